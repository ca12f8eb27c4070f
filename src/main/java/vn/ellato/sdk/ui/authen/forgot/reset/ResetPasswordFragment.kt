/*
 * Shows a screen with three password fields (old, new and retyped) and hands their text to the
 * presenter when confirm is tapped. initView must run before bindEvents and every callback,
 * because it fills the lateinit fields they all read. The presenter then drives the screen back
 * through showProgress, hideProgress, showMessage and showSuccess. Each progress change also hides
 * any earlier error text. On success a dialog is shown whose OK button closes the hosting
 * activity.
 */
package vn.ellato.sdk.ui.authen.forgot.reset

import android.app.AlertDialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.common.annotation.KeepName
import commonutil.hide
import commonutil.show
import vn.ellato.sdk.R
import vn.ellato.sdk.ui.base.BaseFragment

/**
 * Fragment is use for enter new password
 *
 */
@KeepName
class ResetPasswordFragment : BaseFragment<ResetPasswordPresenter>(), ResetPasswordView {

    override fun getLayoutId(): Int = R.layout.fragment_reset_password

    private lateinit var vOldPass: EditText
    private lateinit var vNewPass: EditText
    private lateinit var vConfirmPass: EditText

    private lateinit var vLoading: View
    private lateinit var vError: TextView

    /**
     * Built on first access by SuccessDialogFactory, which reads this fragment's context, so it is
     * first touched only after the fragment is attached.
     */
    private val successPopup: AlertDialog by lazy(SuccessDialogFactory(this))

    override fun createPresenter(): ResetPasswordPresenter {
        return ResetPasswordPresenterImpl()
    }

    override fun initView(view: View) {
        super<BaseFragment>.initView(view)
        vOldPass = view.findViewById(R.id.et_old_password)
        vNewPass = view.findViewById(R.id.et_new_password)
        vConfirmPass = view.findViewById(R.id.et_retype_password)
        vLoading = view.findViewById(R.id.fl_loading)
        vError = view.findViewById(R.id.tv_error)
    }

    override fun bindEvents() {
        super<BaseFragment>.bindEvents()
        vError.hide()
        requireView().findViewById<View>(R.id.bt_close).setOnClickListener(::onCloseClicked)
        requireView().findViewById<View>(R.id.bt_confirm).setOnClickListener(::onConfirmClicked)

        requireView().findViewById<View>(R.id.iv_show_old_password).setOnClickListener(::toggleOldPasswordVisibility)
        requireView().findViewById<View>(R.id.iv_show_new_password).setOnClickListener(::toggleNewPasswordVisibility)
        requireView().findViewById<View>(R.id.iv_show_retype_password).setOnClickListener(::toggleConfirmPasswordVisibility)
    }

    private fun onCloseClicked(view: View?) {
        finish()
    }

    private fun onConfirmClicked(view: View?) {
        submitPasswordChange()
    }

    /**
     * Sends the raw text of all three fields, untrimmed. Whether the new and retyped values match
     * is left to the presenter, which stops before any network call when they differ.
     */
    private fun submitPasswordChange() {
        val oldPassword = vOldPass.text.toString()
        val newPassword = vNewPass.text.toString()
        val retypePassword = vConfirmPass.text.toString()
        (presenter as ResetPasswordPresenterImpl).resetPassword(oldPassword, newPassword, retypePassword)
    }

    override fun resolveString(stringRes: Int): String {
        return getString(stringRes)
    }

    override fun showProgress() {
        vError.hide()
        vLoading.show()
    }

    override fun hideProgress() {
        vError.hide()
        vLoading.hide()
    }

    /**
     * The same lazily built dialog is reused on every call, so it is dismissed before being shown
     * again.
     */
    override fun showSuccess() {
        successPopup.dismiss()
        successPopup.show()
    }

    override fun showMessage(message: String) {
        vError.text = message
        vError.show()
    }

    /**
     * Flips between masked and plain text. A field masked by PasswordTransformationMethod switches
     * to HideReturnsTransformationMethod, and any other state goes back to masked. The two toggles
     * below apply the same rule to their own fields.
     */
    private fun toggleOldPasswordVisibility(view: View?) {
        if (vOldPass.transformationMethod is PasswordTransformationMethod) {
            vOldPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            vOldPass.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun toggleConfirmPasswordVisibility(view: View?) {
        if (vConfirmPass.transformationMethod is PasswordTransformationMethod) {
            vConfirmPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            vConfirmPass.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun toggleNewPasswordVisibility(view: View?) {
        if (vNewPass.transformationMethod is PasswordTransformationMethod) {
            vNewPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            vNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Closes the whole hosting activity, not just this fragment. Both the close button and the
     * success dialog's OK button come through here.
     */
    override fun finish() {
        requireActivity().finish()
    }

    /**
     * Dismisses the dialog before teardown so it is not left on screen after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        successPopup.dismiss()
        super.onDestroy()
    }
}
