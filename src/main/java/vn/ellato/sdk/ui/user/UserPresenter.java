/*
 * Declares the profile presenter paired with UserView, covering the email verification check, the
 * profile save, email and phone verification and the reload after a verified phone, on top of the
 * MvpPresenter lifecycle and view-attachment calls.
 */
package vn.ellato.sdk.ui.user;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;
import vn.ellato.sdk.ui.base.BaseView;

public interface UserPresenter extends MvpPresenter {

  void checkEmailVerified();

  /**
   * saveUserInfo, verifyEmail and verifyPhone take the same four non-null arguments, in the same
   * order.
   */
  void saveUserInfo(
    @NotNull String name,
    @NotNull String birthday,
    @NotNull String email,
    @NotNull String phone);

  void verifyEmail(
    @NotNull String name,
    @NotNull String birthday,
    @NotNull String email,
    @NotNull String phone);

  void verifyPhone(
    @NotNull String name,
    @NotNull String birthday,
    @NotNull String email,
    @NotNull String phone);

  void onPhoneVerified();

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
