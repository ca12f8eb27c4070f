/*
 * Whenever the email text changes, deactivates the verify-email button and restores its confirm
 * label, so an edited address needs verifying again; the other callbacks do nothing.
 */
package vn.ellato.sdk.ui.user

import android.text.Editable
import android.text.TextWatcher
import vn.ellato.sdk.R

class EmailChangeWatcher(private val fragment: UpdateUserInfoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.verifyEmailButton.isActivated = false
        fragment.verifyEmailButton.text = fragment.getString(R.string.all_confirm_authen)
    }
}
