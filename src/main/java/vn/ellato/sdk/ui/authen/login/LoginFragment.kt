/*
 * The login screen, start destination of the authentication graph. Its buttons hand the typed
 * credentials to GoogleFacebookLoginPresenter, start Play Now, Google or Facebook sign-in, or open
 * the register and forgot-password screens. The presenter answers through the LoginView methods:
 * progress, messages and the result, after which the screen closes, and on resume it hides the
 * sign-in options that the stored remote config turns off.
 */
package vn.ellato.sdk.ui.authen.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.annotation.KeepName
import commonutil.hide
import commonutil.show
import vn.ellato.sdk.R
import vn.ellato.sdk.SdkConstants
import vn.ellato.sdk.ui.base.BaseFragment

@KeepName
class LoginFragment : BaseFragment<LoginPresenter>(), LoginView {

    private lateinit var vUsername: EditText
    private lateinit var vPassword: EditText
    private lateinit var vLoading: View
    private lateinit var vError: TextView

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun createPresenter(): LoginPresenter = GoogleFacebookLoginPresenter()

    override fun initView(view: View) {
        super<BaseFragment>.initView(view)
        vUsername = view.findViewById(R.id.et_username)
        vPassword = view.findViewById(R.id.et_password)
        vLoading = view.findViewById(R.id.fl_loading)
        vError = view.findViewById(R.id.tv_error)
    }

    override fun bindEvents() {
        super<BaseFragment>.bindEvents()
        vError.hide()
        requireView().findViewById<View>(R.id.bt_login).setOnClickListener {
            presenter.login(vUsername.text.toString().trim(), vPassword.text.toString())
        }
        requireView().findViewById<View>(R.id.bt_play_now).setOnClickListener { presenter.onPlayNowClick() }
        requireView().findViewById<View>(R.id.bt_login_google).setOnClickListener {
            presenter.initGoogleSignIn(requireContext())
        }
        requireView().findViewById<View>(R.id.bt_login_facebook).setOnClickListener { presenter.onFacebookLoginClick() }
        requireView().findViewById<View>(R.id.bt_register).setOnClickListener { navigateToRegister() }
        requireView().findViewById<View>(R.id.bt_forgot_password).setOnClickListener { navigateToForgotPassword() }
    }

    override fun resolveString(resId: Int): String = getString(resId)

    override fun showProgress() {
        vError.hide()
        vLoading.show()
    }

    override fun showMessage(message: String) {
        vLoading.hide()
        vError.text = message
        vError.show()
    }

    override fun showSuccess() {
        hideProgress()
    }

    override fun hideProgress() {
        vLoading.hide()
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun clearFields() {
        vUsername.text.clear()
        vPassword.text.clear()
    }

    /** The config turns Google sign-in off. */
    override fun hideGoogleLogin() {
        requireView().findViewById<View>(R.id.bt_login_google).hide()
    }

    /** The config turns Facebook sign-in off. */
    override fun hideFacebookLogin() {
        requireView().findViewById<View>(R.id.bt_login_facebook).hide()
    }

    /** Neither Google nor Facebook sign-in is offered, so their section goes. */
    override fun hideSocialLogin() {
        requireView().findViewById<View>(R.id.ll_social).hide()
    }

    /** The config turns Play Now off. */
    override fun hidePlayNow() {
        requireView().findViewById<View>(R.id.bt_play_now).hide()
    }

    /** The config turns the user name and password login off. */
    override fun hideIdPassLogin() {
        requireView().findViewById<View>(R.id.ll_id_pass).hide()
    }

    /**
     * A Google or Facebook account whose email and phone are not verified yet completes its
     * profile first; the result then reaches the game as a registration.
     */
    override fun openUpdateUserInfo() {
        hideProgress()
        findNavController().navigate(
            R.id.action_login_to_update_user_info,
            bundleOf(SdkConstants.requestCodeKey to SdkConstants.requestCodeRegister)
        )
    }

    override fun showEmailError() {
        showMessage(getString(R.string.authen_input_user_name_error))
    }

    override fun navigateToRegister() {
        findNavController().navigate(R.id.action_login_to_register)
    }

    override fun navigateToForgotPassword() {
        findNavController().navigate(R.id.action_login_to_forgot_password)
    }

    override fun navigateToOtp() {
        // No step of the login flow asks for the OTP screen; phone codes are entered from the
        // update-info screen.
    }
}
