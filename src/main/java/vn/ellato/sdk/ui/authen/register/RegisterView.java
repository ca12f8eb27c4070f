/*
 * View contract for the registration screen, with progress, messages, success, finish and field
 * errors.
 */
package vn.ellato.sdk.ui.authen.register;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.BaseView;

public interface RegisterView
extends BaseView {
    @NotNull
    public String resolveString(@StringRes int resId);

    public void showProgress();

    public void showMessage(@NotNull String message);

    public void showSuccess();

    public void hideProgress();

    public void finish();

    /**
     * Continues to the full profile form; the request code says who gets the result.
     */
    public void navigateToUpdateInfo(int requestCode);
}
