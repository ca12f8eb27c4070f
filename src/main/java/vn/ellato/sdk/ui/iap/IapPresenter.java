/*
 * Declares the presenter side of a purchase screen paired with IapView, adding product loading and
 * activity-result forwarding to the lifecycle and view-attachment calls of MvpPresenter.
 */
package vn.ellato.sdk.ui.iap;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.ui.base.MvpPresenter;
import vn.ellato.sdk.ui.base.BaseView;

public interface IapPresenter extends MvpPresenter {

  void launchPurchase();

  /**
   * The data Intent is nullable, so implementations must handle a result that carries no Intent.
   */
  void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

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
