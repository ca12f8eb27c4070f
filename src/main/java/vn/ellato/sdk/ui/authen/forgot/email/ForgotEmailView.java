/*
 * View contract for the reset-email screen, offering string lookup by resource id, a progress
 * indicator, message or success display, and finish.
 */
package vn.ellato.sdk.ui.authen.forgot.email;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.BaseView;

public interface ForgotEmailView
extends BaseView {
    @NotNull
    public String resolveString(@StringRes int resId);

    public void showProgress();

    public void showMessage(@NotNull String message);

    public void showSuccess();

    public void hideProgress();

    public void finish();
}
