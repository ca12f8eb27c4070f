/*
 * View contract for the reset-password screen, with the same members as the forgot-email view:
 * resource string lookup, progress, messages, success and finish.
 */
package vn.ellato.sdk.ui.authen.forgot.reset;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.BaseView;

public interface ResetPasswordView
extends BaseView {
    @NotNull
    public String resolveString(@StringRes int resId);

    public void showProgress();

    public void showMessage(@NotNull String message);

    public void showSuccess();

    public void hideProgress();

    public void finish();
}
