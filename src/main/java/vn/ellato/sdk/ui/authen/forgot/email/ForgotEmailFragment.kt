/*
 * Screen for requesting a password-reset email. The send button passes the raw email text to
 * ForgotEmailPresenterImpl, which calls back into the progress, message and success methods here.
 * Success shows a single lazily built dialog whose OK button pops back to the previous screen. The
 * back button pops the stack, while close finishes the whole activity.
 */
package vn.ellato.sdk.ui.authen.forgot.email

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.annotation.KeepName
import commonutil.hide
import commonutil.show
import vn.ellato.sdk.R
import vn.ellato.sdk.ui.base.BaseFragment

@KeepName
class ForgotEmailFragment : BaseFragment<ForgotEmailPresenter>(), ForgotEmailView {

    @LayoutRes
    private val layoutResId = R.layout.fragment_forgot_password
    private lateinit var vEmail: EditText
    private lateinit var vLoading: View
    private lateinit var vError: TextView

    /**
     * Built on first use; one instance is reused for every success and dismissed again in
     * onDestroy.
     */
    private val sentDialog by lazy {
        AlertDialog.Builder(context)
            .setMessage(R.string.authen_forgot_password_sent_email)
            .setPositiveButton(R.string.all_common_ok) { dialog, _ ->
                dialog.dismiss()
                findNavController().popBackStack()
            }.create()
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun createPresenter(): ForgotEmailPresenter {
        return ForgotEmailPresenterImpl()
    }

    override fun onDestroy() {
        sentDialog.dismiss()
        super.onDestroy()
    }

    override fun initView(root: View) {
        super<BaseFragment>.initView(root)
        vEmail = root.findViewById(R.id.et_email)
        vLoading = root.findViewById(R.id.fl_loading)
        vError = root.findViewById(R.id.tv_error)
    }

    override fun bindEvents() {
        super<BaseFragment>.bindEvents()
        // The error stays hidden until the presenter reports a message.
        vError.hide()
        requireView().findViewById<View>(R.id.bt_back).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<View>(R.id.bt_close).setOnClickListener {
            finish()
        }
        requireView().findViewById<View>(R.id.bt_send_mail).setOnClickListener {
            (presenter as ForgotEmailPresenterImpl).sendResetEmail(vEmail.text.toString())
        }
    }

    override fun resolveString(stringRes: Int): String {
        return getString(stringRes)
    }

    override fun showProgress() {
        vError.hide()
        vLoading.show()
    }

    override fun showMessage(message: String) {
        vError.text = message
        vError.show()
    }

    override fun showSuccess() {
        sentDialog.dismiss()
        sentDialog.show()
    }

    override fun hideProgress() {
        // Hides the error as well as the spinner, so a message must be shown only after this call,
        // which is the order the presenter uses.
        vError.hide()
        vLoading.hide()
    }

    override fun finish() {
        requireActivity().finish()
    }
}
