/*
 * View contract for the login screen, offering progress and messages, the user name error and
 * hiding the sign-in options the config turns off. It also covers navigation to the profile form,
 * register, forgot password or the OTP screen.
 */
package vn.ellato.sdk.ui.authen.login;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.BaseView;

public interface LoginView
extends BaseView {
    @NotNull
    public String resolveString(@StringRes int resId);

    public void showProgress();

    public void showMessage(@NotNull String message);

    public void showSuccess();

    public void hideProgress();

    public void hideSocialLogin();

    public void finish();

    public void hideIdPassLogin();

    public void openUpdateUserInfo();

    /**
     * Generic login failure, separate from the field-specific email and password errors.
     */
    public void hidePlayNow();

    public void showEmailError();

    public void hideGoogleLogin();

    public void hideFacebookLogin();

    public void clearFields();

    public void navigateToRegister();

    public void navigateToForgotPassword();

    public void navigateToOtp();
}
