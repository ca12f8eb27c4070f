/*
 * Presenter contract for sign-up. It takes the password twice plus terms-agreement and remember-me
 * flags, but no full name.
 */
package vn.ellato.sdk.ui.authen.register;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface RegisterPresenter
extends MvpPresenter {
    public void register(@NotNull String email, @NotNull String password, @NotNull String confirmPassword, @NotNull String phone, boolean agreedToTerms, boolean rememberMe);
}
