/*
 * Shows the OTP entry screen for the target string passed under KEY_TARGET. Binding asks the
 * presenter to start verification for that target, records each finished code entry, and submits
 * it when confirm is tapped. Resend taps are ignored while countDownTimer is positive.
 * showCountdown runs ResendCountdown in a MainScope job and replaces any earlier job. The lateinit
 * views are assigned in initView, so bindEvents and onViewCreated must run after it or they throw
 * UninitializedPropertyAccessException.
 */
package vn.ellato.sdk.ui.authen.otp

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.annotation.KeepName
import com.kevinschildhorn.otpview.OTPView
import commonutil.hide
import commonutil.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import vn.ellato.sdk.R
import vn.ellato.sdk.ui.base.BaseFragment

@KeepName
class VerifyOtpFragment : BaseFragment<OtpPresenter>(), OtpView {
    companion object {
        const val KEY_TARGET_NAME = "KEY_TARGET"
    }

    override fun getLayoutId(): Int = R.layout.fragment_verify_otp

    override fun createPresenter(): OtpPresenter {
        return VerifyOtpPresenter()
    }

    private var timerJob: Job? = null
    /**
     * Starts at 300. While this value is above zero, the resend listener returns without calling
     * the presenter.
     */
    internal var countdownSeconds = 60 * 5
    /**
     * Holds only the last entry the OTP view reported as finished. Confirm submits it as-is,
     * including the empty string if nothing was finished.
     */
    private var otpCode = ""
    private lateinit var vError: TextView
    private lateinit var vLoading: View
    internal lateinit var vResend: TextView
    private lateinit var vOtpView: OTPView

    private val verifiedDialog: AlertDialog by lazy { SucceedDialogCreator(this).createDialog() }

    override fun initView(view: View) {
        super<BaseFragment>.initView(view)
        vOtpView = view.findViewById(R.id.otv_otp)
        vLoading = view.findViewById(R.id.fl_loading)
        vError = view.findViewById(R.id.tv_error)
        vResend = view.findViewById(R.id.tv_resend)
    }

    override fun bindEvents() {
        super<BaseFragment>.bindEvents()
        // A missing key yields an empty target, which is both sent to startVerification and displayed.
        // requireArguments throws when the fragment has no arguments bundle.
        val phone = requireArguments().getString(KEY_TARGET_NAME, "")
        presenter.startVerification(phone)
        vError.hide()
        requireView().findViewById<View>(R.id.bt_back).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<View>(R.id.bt_close).setOnClickListener {
            finish()
        }
        requireView().findViewById<TextView>(R.id.tv_target).text =
            requireArguments().getString(KEY_TARGET_NAME, "")
        vOtpView.setOnFinishListener {
            otpCode = it
        }
        vResend.setOnClickListener {
            if (countdownSeconds > 0) return@setOnClickListener
            presenter.resendOtp()
        }
        requireView().findViewById<TextView>(R.id.tv_subtitle).text =
            getString(R.string.authen_verify_otp_subtitle_phone)
        requireView().findViewById<View>(R.id.bt_confirm).setOnClickListener {
            presenter.submitOtp(otpCode)
        }
    }

    override fun resolveString(stringRes: Int): String {
        return requireContext().getString(stringRes)
    }

    override fun showProgress() {
        vError.hide()
        vLoading.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var otpWidth = 0
        // The view is refitted whenever its laid-out width changes. For example, a first layout at
        // 1080 fits to 1080, a later layout at 1080 is skipped, and one at 720 refits. While the
        // width is 0, every layout pass calls fitToWidth again.
        vOtpView.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            if (otpWidth == 0 || otpWidth != right - left) {
                otpWidth = right - left
                vOtpView.fitToWidth(otpWidth)
            }
        }
    }

    override fun hideProgress() {
        vError.hide()
        vLoading.hide()
    }

    override fun finish() {
        requireActivity().finish()
    }


    override fun showCountdown(timeLeftInSeconds: Int?) {
        if(timeLeftInSeconds != null){
            // Cancelling first keeps two countdowns from updating the resend label at the same
            // time.
            timerJob?.cancel()
            // MainScope is not bound to this fragment's lifecycle, so onDestroy has to cancel this
            // job itself.
            timerJob = MainScope().launch {
                ResendCountdown(this@VerifyOtpFragment, timeLeftInSeconds).runOn(this)
            }
        }else{
            // A null time means no countdown is running, so the plain resend label is restored.
            vResend.text = getString(R.string.all_common_resend)
        }
    }

    override fun showVerifySucceed() {
        verifiedDialog.dismiss()
        verifiedDialog.show()
    }

    override fun onDestroy() {
        verifiedDialog.dismiss()
        timerJob?.cancel()
        super.onDestroy()
    }

    /**
     * showProgress and hideProgress both hide this error text, so a message stays visible only
     * until the next progress change.
     */
    override fun showMessage(message: String) {
        vError.text = message
        vError.show()
    }

}
