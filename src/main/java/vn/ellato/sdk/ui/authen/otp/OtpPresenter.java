/*
 * Presenter contract for the OTP screen: verify a code, ask for a resend, and track the typed
 * code.
 */
package vn.ellato.sdk.ui.authen.otp;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface OtpPresenter
extends MvpPresenter {
    public void verifyOtp(@NotNull String otp);

    public void resendOtp();

    public void submitOtp(@NotNull String otp);
}
