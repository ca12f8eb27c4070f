/*
 * View contract for the OTP screen, adding a resend countdown and a resend button to the usual
 * progress and message calls.
 */
package vn.ellato.sdk.ui.authen.otp;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.ui.base.BaseView;

public interface OtpView
extends BaseView {
    @NotNull
    public String resolveString(@StringRes int resId);

    public void showProgress();

    public void showMessage(@NotNull String message);

    public void hideProgress();

    public void finish();

    /**
     * Takes a nullable Integer, so callers may pass null as well as a number of seconds.
     */
    public void showCountdown(@Nullable Integer seconds);

    public void showVerifySucceed();
}
