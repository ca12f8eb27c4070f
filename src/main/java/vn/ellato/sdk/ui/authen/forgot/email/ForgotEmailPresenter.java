/*
 * Presenter contract for requesting a password-reset email for a given address.
 */
package vn.ellato.sdk.ui.authen.forgot.email;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.BasePresenter2;

public interface ForgotEmailPresenter
extends BasePresenter2 {
    public void sendResetEmail(@NotNull String email);
}
