/*
 * Inflates the success layout into a plain AlertDialog and wires its done button. Closing the
 * dialog also hands RESULT_OK to the previous screen and leaves the fragment, so one tap ends the
 * whole OTP flow.
 */
package vn.ellato.sdk.ui.authen.otp

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import commonutil.setPreviousResult
import vn.ellato.sdk.R

/**
 * Builds the dialog shown once the OTP is verified. Its done button dismisses
 * the dialog, sets the previous result and pops back.
 */
internal class SucceedDialogCreator(private val fragment: VerifyOtpFragment) {
    fun createDialog(): AlertDialog {
        val layoutInflater = fragment.layoutInflater
        // The fragment's root view is passed only to produce layout parameters. Because
        // attachToRoot is false, the inflated view belongs to the dialog, not to the fragment's
        // hierarchy.
        val dialogView = layoutInflater.inflate(
            R.layout.layout_verify_otp_succeed,
            fragment.view as? ViewGroup,
            false
        )
        val dialog = AlertDialog.Builder(fragment.context)
            .setView(dialogView)
            .create()
        val button = dialogView.findViewById<View>(R.id.bt_done)
        button.setOnClickListener { onDoneClicked(dialog, fragment, it) }
        return dialog
    }

    private fun onDoneClicked(dialog: AlertDialog, fragment: VerifyOtpFragment, view: View) {
        // The dialog is dismissed first, so it is already closed when the result is set and the
        // fragment is popped.
        dialog.dismiss()
        fragment.setPreviousResult(Activity.RESULT_OK)
        fragment.findNavController().popBackStack()
    }
}
