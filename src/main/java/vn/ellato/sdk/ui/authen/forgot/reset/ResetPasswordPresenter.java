/*
 * Presenter contract for setting a new password, given the account email and the OTP code
 * received.
 */
package vn.ellato.sdk.ui.authen.forgot.reset;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface ResetPasswordPresenter
extends MvpPresenter {
    public void resetPassword(@NotNull String email, @NotNull String otp, @NotNull String newPassword);
}
