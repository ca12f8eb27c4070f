/*
 * Presenter contract for requesting a password-reset email for a given address.
 */
package vn.ellato.sdk.ui.authen.forgot.email;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface ForgotEmailPresenter
extends MvpPresenter {
    public void sendResetEmail(@NotNull String email);
}
