/*
 * Each invoke creates a new AlertDialog that shows the below-18 layout, and its done button closes
 * that dialog.
 */
package vn.ellato.sdk.ui.user

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import vn.ellato.sdk.R

/**
 * Factory for the Below Age dialog.
 */
class BelowAgeDialogFactory(
    private val fragment: UpdateUserInfoFragment
) : () -> AlertDialog {

    override fun invoke(): AlertDialog {
        // Passing false keeps the inflated view out of the fragment's hierarchy, because setView
        // attaches it to the dialog; the parent only supplies layout params.
        val view = fragment.layoutInflater.inflate(
            R.layout.layout_below_18_years_old,
            fragment.view as? ViewGroup,
            false
        )

        val dialog = AlertDialog.Builder(fragment.context)
            .setView(view)
            .create()

        view.findViewById<View>(R.id.bt_done).setOnClickListener {
            dismissBelowAgeDialog(dialog, it)
        }
        return dialog
    }

    /**
     * @param dialog The dialog instance.
     * @param view The view that was clicked.
     */
    private fun dismissBelowAgeDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

}
