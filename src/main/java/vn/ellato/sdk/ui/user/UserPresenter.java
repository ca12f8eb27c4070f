/*
 * Declares the account presenter paired with UserView, covering user-info loading, sign-in,
 * sign-up, password reset and logout on top of the MvpPresenter lifecycle and view-attachment
 * calls.
 */
package vn.ellato.sdk.ui.user;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;
import vn.ellato.sdk.ui.base.BaseView;

public interface UserPresenter extends MvpPresenter {

  void loadUserInfo();

  /**
   * saveUserInfo and signUp take the same four non-null arguments, in the same order.
   */
  void saveUserInfo(
    @NotNull String mobileNo,
    @NotNull String password,
    @NotNull String token,
    @NotNull String nonce);

  void signUp(
    @NotNull String mobileNo,
    @NotNull String password,
    @NotNull String token,
    @NotNull String nonce);

  /**
   * Unlike saveUserInfo and signUp, the third argument here is otp rather than token.
   */
  void resetPassword(
    @NotNull String mobileNo,
    @NotNull String password,
    @NotNull String otp,
    @NotNull String nonce);

  void logout();

  /**
   * attachView accepts any BaseView, not only a UserView.
   */
  @Override
  void attachView(@NotNull BaseView baseView);

  @Override
  void onViewReady();

  @Override
  void onResume();

  @Override
  void onPause();

  @Override
  void onStart();

  @Override
  void initialize();

  @Override
  void onStop();

  @Override
  void onDestroy();

}
