/*
 * Each invoke creates a new AlertDialog that shows the authen_verify_email message, with a single
 * OK button whose only action is to dismiss the dialog.
 */
package vn.ellato.sdk.ui.user

import android.app.AlertDialog
import android.content.DialogInterface
import vn.ellato.sdk.R

/**
 * Factory for the Verify Email dialog.
 */
class VerifyEmailDialogFactory (
    private val fragment: UpdateUserInfoFragment
) : () -> AlertDialog {

    override fun invoke(): AlertDialog {
        // The builder needs a non-null context, so invoke must run while the fragment is attached.
        return AlertDialog.Builder(fragment.context)
            .setMessage(R.string.authen_verify_email)
            .setPositiveButton(R.string.all_common_ok) { dialogInterface, which ->
                dismissOnOk(dialogInterface, which)
            }
            .create()
    }

    /**
     * @param dialog A dialog interface of positive button.
     * @param which The clicked button.
     */
    private fun dismissOnOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
