/*
 * Presenter contract for changing the password, given the current password, the new one and its
 * confirmation.
 */
package vn.ellato.sdk.ui.authen.forgot.reset;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.MvpPresenter;

public interface ResetPasswordPresenter
extends MvpPresenter {
    public void resetPassword(@NotNull String currentPassword, @NotNull String newPassword, @NotNull String confirmPassword);
}
