/*
 * Implements the registration view as default interface methods built on the host access that
 * FragmentDelegate declares, so the fragment class only supplies storage and lookups. bindViews
 * must run first: it fills the nullable view fields and builds the success dialog, and every
 * require accessor used later depends on those fields. bindEvents then wires the password toggles,
 * the register button, the terms link and the back and close buttons. A register click sends the
 * trimmed field values, the checkbox state and isMergeAccount to the presenter. The presenter
 * answers through showProgress, showMessage, showSuccess, hideProgress and navigateToUpdateInfo.
 */
package vn.ellato.sdk.ui.authen.register

import android.app.AlertDialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.google.android.gms.common.annotation.KeepName
import commonutil.hide
import commonutil.show
import vn.ellato.sdk.R
import vn.ellato.sdk.SdkConstants

@KeepName
internal interface RegisterBaseFragment : RegisterView, FragmentDelegate {
    /**
     * Passed to the presenter alongside the checkbox state when registering; the implementing
     * class sets its value.
     */
    val isMergeAccount: Boolean

    /**
     * These fields stay null until bindViews runs; the require accessors below return them as
     * non-null.
     */
    var fullNameField: EditText?
    var accountField: EditText?
    var passwordField: EditText?
    var confirmPasswordField: EditText?
    var termsCheckBox: CheckBox?
    var loadingView: View?
    var errorView: TextView?
    var succeedDialog: AlertDialog?

    fun requireFullNameField(): EditText
    fun requireAccountField(): EditText
    fun requirePasswordField(): EditText
    fun requireConfirmPasswordField(): EditText
    fun requireTermsCheckBox(): CheckBox
    fun requireLoadingView(): View
    fun requireErrorView(): TextView
    fun requireSucceedDialog(): AlertDialog

    override fun resolveString(@StringRes stringRes: Int): String {
        return hostResources.getString(stringRes)
    }

    override fun showProgress() {
        requireErrorView().hide()
        requireLoadingView().show()
    }

    /**
     * The message goes into the same view that showProgress and hideProgress hide.
     */
    override fun showMessage(message: String) {
        requireErrorView().text = message
        requireErrorView().show()
    }

    override fun showSuccess() {
        // Dismisses the one dialog built in bindViews before showing it again, so repeated success
        // reports reuse the same instance.
        requireSucceedDialog().dismiss()
        requireSucceedDialog().show()
    }

    override fun hideProgress() {
        requireErrorView().hide()
        requireLoadingView().hide()
    }

    override fun finish() {
        hostActivity.finish()
    }

    override fun navigateToUpdateInfo(requestCode: Int) {
        // The request code reaches the update-info destination in the arguments bundle under the
        // key KEY_REQUEST_CODE.
        navController.navigate(R.id.action_register_to_update_info, bundleOf(SdkConstants.requestCodeKey to requestCode))
    }

    fun bindViews(view: View) {
        fullNameField = view.findViewById(R.id.et_full_name)
        accountField = view.findViewById(R.id.et_account)
        passwordField = view.findViewById(R.id.et_password)
        confirmPasswordField = view.findViewById(R.id.et_confirm_password)
        termsCheckBox = view.findViewById(R.id.cb_term_of_service)
        loadingView = view.findViewById(R.id.fl_loading)
        errorView = view.findViewById(R.id.tv_error)
        // The OK button closes the dialog and also finishes the host activity, so confirming
        // success leaves the whole registration flow.
        succeedDialog = AlertDialog.Builder(hostContext)
            .setMessage(R.string.authen_common_succeed)
            .setPositiveButton(R.string.all_common_ok) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .create()
    }

    override fun bindEvents() {
        bindPasswordToggles()
        bindRegisterButton()

        val termOfServiceCheck = rootView.findViewById<TextView>(R.id.tv_term_of_service_check)
        // The terms text is parsed from HTML, and LinkMovementMethod makes any links in it
        // clickable.
        termOfServiceCheck.text = HtmlCompat.fromHtml(hostResources.getString(R.string.authen_accept_term_of_service), HtmlCompat.FROM_HTML_MODE_LEGACY)
        termOfServiceCheck.movementMethod = LinkMovementMethod.getInstance()

        // The error view starts hidden until showMessage fills it.
        requireErrorView().hide()
        requireTermsCheckBox().buttonTintList = ContextCompat.getColorStateList(hostContext, R.color.checkbox_tint)

        // Back returns to the previous navigation destination, while close finishes the host
        // activity outright.
        rootView.findViewById<View>(R.id.bt_back).setOnClickListener { navController.popBackStack() }
        rootView.findViewById<View>(R.id.bt_close).setOnClickListener { finish() }
    }

    override fun dismissSucceedDialog() {
        requireSucceedDialog().dismiss()
    }

    // Each toggle switches its field between hidden and plain text; the icon is selected while the text is shown.
    fun bindPasswordToggles() {
        rootView.findViewById<View>(R.id.iv_show_password).setOnClickListener { button ->
            if (requirePasswordField().transformationMethod is PasswordTransformationMethod) {
                requirePasswordField().transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requirePasswordField().transformationMethod = PasswordTransformationMethod.getInstance()
            }
            button.isSelected = requirePasswordField().transformationMethod is HideReturnsTransformationMethod
        }

        rootView.findViewById<View>(R.id.iv_show_confirm_password).setOnClickListener { button ->
            if (requireConfirmPasswordField().transformationMethod is PasswordTransformationMethod) {
                requireConfirmPasswordField().transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requireConfirmPasswordField().transformationMethod = PasswordTransformationMethod.getInstance()
            }
            button.isSelected = requireConfirmPasswordField().transformationMethod is HideReturnsTransformationMethod
        }
    }

    fun bindRegisterButton() {
        // Values are trimmed, so leading and trailing spaces in any of the four text fields never
        // reach the presenter.
        rootView.findViewById<View>(R.id.bt_register).setOnClickListener {
            (registerPresenter as RegisterPresenterImpl).register(
                requireFullNameField().text.toString().trim(),
                requireAccountField().text.toString().trim(),
                requirePasswordField().text.toString().trim(),
                requireConfirmPasswordField().text.toString().trim(),
                requireTermsCheckBox().isChecked,
                isMergeAccount
            )
        }
    }
}
