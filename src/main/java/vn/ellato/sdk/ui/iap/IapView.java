/*
 * Declares what the purchase screen's view offers its presenter: loading, error and
 * purchase-outcome feedback, the merge prompt, closing, and read access to the selected product id and
 * GameData.
 */
package vn.ellato.sdk.ui.iap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.domain.pojo.GameData;
import vn.ellato.sdk.ui.base.BaseView;

public interface IapView extends BaseView {

  void showLoading();

  void showError(@NotNull String message);

  void showSuccessAlert();

  void hideLoadingView();

  /**
   * stringResId must be a string resource id, and both defaultValue and the returned string are
   * declared non-null.
   */
  @NotNull
  String getLocalizedString(@StringRes int stringResId, @NotNull String defaultValue);

  /**
   * Callers may omit the argument, in which case an empty string is formatted into the resource.
   */
  @NotNull
  default String getLocalizedString(@StringRes int stringResId) {
    return getLocalizedString(stringResId, "");
  }

  void closeScreen();

  /**
   * The result is declared non-null, so an empty selection still has to be reported as a string.
   */
  @NotNull
  String getSelectedProductId();

  @NotNull
  GameData getGameData();

  void showMergeAccountPrompt();

  @Override
  int getLayoutId();

  /**
   * Bundle and container are nullable, so the view must be built without saved state or a parent.
   */
  @NotNull
  @Override
  View createView(
    @Nullable Bundle bundle,
    @NotNull LayoutInflater inflater,
    @Nullable ViewGroup container);

  @Override
  void initView(@NotNull View view);

  @Override
  void bindEvents();

}
