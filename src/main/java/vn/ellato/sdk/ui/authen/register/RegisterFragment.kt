/*
 * Hosts the registration screen as a fragment that stores the bound views and exposes Fragment
 * services through the FragmentDelegate properties, while the behaviour comes from
 * RegisterBaseFragment's default methods. initView binds the views, createPresenter supplies a new
 * RegisterPresenterImpl, and the success dialog is dismissed when the fragment is destroyed.
 */
package vn.ellato.sdk.ui.authen.register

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
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.annotation.KeepName
import vn.ellato.sdk.R
import vn.ellato.sdk.ui.base.BaseFragment

@KeepName
internal open class RegisterFragment : BaseFragment<RegisterPresenter>(), RegisterView, RegisterBaseFragment {
    override fun getLayoutId(): Int = R.layout.fragment_register
    /**
     * Fixed at false here, so every register call sends false as its last argument.
     */
    override val isMergeAccount: Boolean = false

    override var fullNameField: EditText? = null
    override var accountField: EditText? = null
    override var passwordField: EditText? = null
    override var confirmPasswordField: EditText? = null
    override var termsCheckBox: CheckBox? = null
    override var loadingView: View? = null
    override var errorView: TextView? = null
    override var succeedDialog: AlertDialog? = null

    /**
     * The host getters are evaluated on each access and rely on Fragment require calls, which
     * throw IllegalStateException when no view, activity or context is attached.
     */
    override val rootView: ViewGroup
        get() = requireView() as ViewGroup

    override val hostActivity: Activity
        get() = requireActivity()

    override val hostContext: Context
        get() = requireContext()

    override val hostResources: Resources
        get() = resources

    override val registerPresenter: RegisterPresenter
        get() = presenter

    override val navController: NavController
        get() = findNavController()

    override val fragmentArguments: Bundle?
        get() = arguments

    override fun initView(view: View) {
        bindViews(view)
    }

    override fun bindEvents() {
        super<RegisterBaseFragment>.bindEvents()
    }

    override fun createPresenter(): RegisterPresenter = RegisterPresenterImpl()

    /**
     * Dismisses the dialog before destruction so it does not remain showing after the fragment is
     * gone.
     */
    override fun onDestroy() {
        dismissSucceedDialog()
        super.onDestroy()
    }

    /**
     * Each accessor throws NullPointerException if it is called before initView has bound the
     * views.
     */
    override fun requireFullNameField(): EditText = fullNameField!!

    override fun requireAccountField(): EditText = accountField!!

    override fun requirePasswordField(): EditText = passwordField!!

    override fun requireConfirmPasswordField(): EditText = confirmPasswordField!!

    override fun requireTermsCheckBox(): CheckBox = termsCheckBox!!

    override fun requireLoadingView(): View = loadingView!!

    override fun requireErrorView(): TextView = errorView!!

    override fun requireSucceedDialog(): AlertDialog = succeedDialog!!
}
