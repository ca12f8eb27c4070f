/*
 * Shows the registration form as a non-cancelable dialog and routes almost every view operation to
 * the default implementations in RegisterBaseFragment. The fragment itself supplies what those
 * defaults need: root view, activity, context, resources, presenter and nav controller. A
 * RegisterPresenterImpl drives the form. Closing goes through finish, which dismisses the dialog and
 * then fires dismissCallback, and results reach the caller only through resultCallback.
 */
package vn.ellato.sdk.ui.authen

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.annotation.KeepName
import vn.ellato.sdk.R
import vn.ellato.sdk.ui.authen.register.RegisterBaseFragment
import vn.ellato.sdk.ui.authen.register.RegisterPresenter
import vn.ellato.sdk.ui.authen.register.RegisterPresenterImpl
import vn.ellato.sdk.ui.authen.register.RegisterView
import vn.ellato.sdk.ui.base.BaseDialogFragment

@KeepName
internal class MergeAccountDialogFragment : BaseDialogFragment<RegisterPresenter>(), RegisterView, RegisterBaseFragment {

    /**
     * Fixed at true, so finish always takes the dismiss branch and isMergeAccount always reports
     * true.
     */
    private val dialogMode = true

    /**
     * The view fields override properties declared by RegisterBaseFragment; an interface cannot
     * hold state, so this class stores them for the interface's default methods to read and fill.
     */
    override var fullNameField: EditText? = null

    override var accountField: EditText? = null

    override var passwordField: EditText? = null

    override var confirmPasswordField: EditText? = null

    override var termsCheckBox: CheckBox? = null

    override var loadingView: View? = null
    override var errorView: TextView? = null

    override var succeedDialog: AlertDialog? = null
    /**
     * Invoked after the screen has been closed by [finish].
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Receives the request code passed to [navigateToUpdateInfo].
     */
    var resultCallback: ((Int) -> Unit)? = null

    /*================================================================
     * Lifecycle section
     *===============================================================*/

    @LayoutRes
    private val layoutResId = R.layout.fragment_register

    /**
     * Returns a new RegisterPresenterImpl on every call.
     */
    override fun createPresenter(): RegisterPresenter {
        return RegisterPresenterImpl()
    }

    /**
     * The success dialog is dismissed before the base teardown so it is not left showing after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        dismissSucceedDialog()
        super.onDestroy()
    }

    override fun initView(view: View) {
        bindViews(view)
    }

    override fun bindEvents() {
        // Calls the RegisterBaseFragment default rather than BaseDialogFragment's, and the
        // delegating overrides below follow the same pattern.
        super<RegisterBaseFragment>.bindEvents()
    }

    /*================================================================
     * View section
     *===============================================================*/

    override fun resolveString(@StringRes stringRes: Int): String {
        return super<RegisterBaseFragment>.resolveString(stringRes)
    }

    override fun showProgress() {
        super<RegisterBaseFragment>.showProgress()
    }

    override fun showMessage(message: String) {
        super<RegisterBaseFragment>.showMessage(message)
    }

    override fun showSuccess() {
        super<RegisterBaseFragment>.showSuccess()
    }

    override fun finish() {
        if (!dialogMode) {
            requireActivity().finish()
        } else {
            dismiss()
        }
        // The callback runs after dismiss has been requested, so the caller hears about it once
        // the dialog is already closing.
        dismissCallback?.invoke()
    }

    override fun hideProgress() {
        super<RegisterBaseFragment>.hideProgress()
    }

    /**
     * The request code goes only to resultCallback; when no callback is set, the result is
     * dropped.
     */
    override fun navigateToUpdateInfo(requestCode: Int) {
        resultCallback?.invoke(requestCode)
    }

    override val rootView: ViewGroup get() {
        // requireView throws outside the view's lifetime, and the cast requires the layout root to
        // be a ViewGroup.
        return requireView() as ViewGroup
    }

    override val hostActivity: Activity get() {
        return requireActivity()
    }

    override val hostContext: Context get() {
        return requireContext()
    }

    override val hostResources: Resources get() {
        return resources
    }

    override val registerPresenter: RegisterPresenter get() {
        // Exposes the dialogPresenter held by BaseDialogFragment so the RegisterBaseFragment defaults
        // can reach the presenter.
        return dialogPresenter
    }

    override val navController: NavController get() {
        return findNavController()
    }

    override val fragmentArguments: Bundle? get() {
        return arguments
    }

    override fun requireFullNameField(): EditText {
        return fullNameField!!
    }

    override fun requireAccountField(): EditText {
        return accountField!!
    }

    override fun requirePasswordField(): EditText {
        return passwordField!!
    }

    override fun requireConfirmPasswordField(): EditText {
        return confirmPasswordField!!
    }

    override fun requireTermsCheckBox(): CheckBox {
        return termsCheckBox!!
    }

    override fun requireLoadingView(): View {
        return loadingView!!
    }

    override fun requireErrorView(): TextView {
        return errorView!!
    }

    override fun requireSucceedDialog(): AlertDialog {
        return succeedDialog!!
    }

    override fun dismissSucceedDialog() {
        super<RegisterBaseFragment>.dismissSucceedDialog()
    }

    override val isMergeAccount get() = dialogMode

    override fun bindViews(root: View) {
        super<RegisterBaseFragment>.bindViews(root)
    }

    override fun bindPasswordToggles() {
        super<RegisterBaseFragment>.bindPasswordToggles()
    }

    override fun bindRegisterButton() {
        super<RegisterBaseFragment>.bindRegisterButton()
    }

    override fun getLayoutId(): Int {
        // The dialog reuses the register screen layout, fragment_register.
        return layoutResId
    }

    init {
        // showsDialog makes the fragment render as a dialog, and isCancelable false blocks
        // back-press and outside-touch dismissal, leaving finish as the way to close it.
        showsDialog = true
        isCancelable = false
    }
}
