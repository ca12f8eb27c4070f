/*
 * Declares what the profile screen's view offers its presenter: loading and message feedback,
 * filling the form, marking the email or phone verified, the verification-email and below-18
 * dialogs, the OTP screen, and closing itself.
 */
package vn.ellato.sdk.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.domain.pojo.UserInfo;
import vn.ellato.sdk.ui.base.BaseView;

public interface UserView extends BaseView {

  @NotNull
  String getLocalizedString(@StringRes int stringResId, @NotNull String defaultValue);

  /**
   * Callers may omit the argument, in which case an empty string is formatted into the resource.
   */
  @NotNull
  default String getLocalizedString(@StringRes int stringResId) {
    return getLocalizedString(stringResId, "");
  }

  /**
   * Returns a plain int; no range for the request code is declared here.
   */
  int getRequestCode();

  void showLoading();

  void showMessage(@NotNull String message);

  /**
   * finishWithUserInfo and setUserInfo both take a non-null UserInfo, so callers must have one before
   * either call.
   */
  void finishWithUserInfo(@NotNull UserInfo userInfo);

  void hideLoading();

  void finish();

  void setUserInfo(@NotNull UserInfo userInfo);

  void showVerificationEmailSent();

  void openVerifyOtp();

  void markEmailVerified();

  void markPhoneVerified();

  /**
   * Exposed separately so the presenter decides when form input is discarded.
   */
  void showBelowAgeDialog();

  @Override
  int getLayoutId();

  /**
   * savedInstanceState and container are nullable, so creation must work without them.
   */
  @NotNull
  @Override
  View createView(
    @Nullable Bundle savedInstanceState,
    @NotNull LayoutInflater inflater,
    @Nullable ViewGroup container);

  @Override
  void initView(@NotNull View view);

  @Override
  void bindEvents();

}
