/*
 * Presenter contract for sign-up. It takes the full name, the user name, the password twice, the
 * terms checkbox and whether a guest account is being merged.
 */
package vn.ellato.sdk.ui.authen.register;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface RegisterPresenter
extends MvpPresenter {
    public void register(@NotNull String fullName, @NotNull String username, @NotNull String password, @NotNull String confirmPassword, boolean acceptTerms, boolean isMergeAccount);
}
