/*
 * Presenter contract for the login screen, covering email and password login, Google sign-in setup
 * with a Context, register and forgot-password clicks, email validation, the last email and
 * logout.
 */
package vn.ellato.sdk.ui.authen.login;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface LoginPresenter
extends MvpPresenter {
    public void login(@NotNull String email, @NotNull String password);

    public void onForgotPasswordClick();

    public void onPlayNowClick();

    public void initGoogleSignIn(@NotNull Context context);

    public void onFacebookLoginClick();

    /**
     * Unlike the other string parameters here, the email may be null.
     */
    public void loginWithGoogleToken(@Nullable String email);

    public void loginWithFacebookToken(@NotNull String email);

    public void onLogoutClick();
}
