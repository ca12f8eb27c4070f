/*
 * Builds the success dialog for ResetPasswordFragment and serves as the initializer passed to
 * Kotlin's lazy, so invoke runs once, on first access. The OK button dismisses the dialog and then
 * closes the owner's activity through finish.
 */
package vn.ellato.sdk.ui.authen.forgot.reset

import android.app.AlertDialog
import android.content.DialogInterface
import vn.ellato.sdk.R

/**
 * Class use to create a AlertDialog to show change password message
 *
 */
class SuccessDialogFactory(private val owner: ResetPasswordFragment) : () -> AlertDialog {

    override fun invoke(): AlertDialog {
        return AlertDialog.Builder(owner.context)
            .setMessage(R.string.authen_reset_password_succeed)
            .setPositiveButton(R.string.all_common_ok, ::onOkClicked)
            .create()
    }

    private fun onOkClicked(dialogInterface: DialogInterface, index: Int) {
        dialogInterface.dismiss()
        owner.finish()
    }
}
