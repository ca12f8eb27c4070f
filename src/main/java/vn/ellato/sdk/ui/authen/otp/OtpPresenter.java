/*
 * Presenter contract for the OTP screen: request a code for a target, ask for a resend, and submit
 * the typed code.
 */
package vn.ellato.sdk.ui.authen.otp;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface OtpPresenter
extends MvpPresenter {
    public void startVerification(@NotNull String target);

    public void resendOtp();

    public void submitOtp(@NotNull String otp);
}
