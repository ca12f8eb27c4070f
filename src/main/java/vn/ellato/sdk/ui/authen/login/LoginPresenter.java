/*
 * Presenter contract for the login screen, covering user name and password login, Play Now, Google
 * sign-in setup with a Context and login with its ID token, Facebook login with its access token,
 * and the forgot-password and logout clicks.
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
     * Unlike the other string parameters here, the ID token may be null.
     */
    public void loginWithGoogleToken(@Nullable String googleIdToken);

    public void loginWithFacebookToken(@NotNull String accessToken);

    public void onLogoutClick();
}
