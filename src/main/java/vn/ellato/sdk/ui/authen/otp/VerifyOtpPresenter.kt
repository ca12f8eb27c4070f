/*
 * Turns screen events into coroutines on the presenter's own scope. Starting verification and
 * resending both launch RequestOtpTask, and each OTP entry launches a VerifyOtpTask.
 */
package vn.ellato.sdk.ui.authen.otp

import kotlinx.coroutines.launch
import vn.ellato.sdk.ui.base.BasePresenter
import vn.ellato.sdk.ui.base.BaseView

internal class VerifyOtpPresenter : BasePresenter<OtpView>(), OtpPresenter {

    private var target: String = ""

    override fun attachView(view: BaseView) {
        super<BasePresenter>.attachView(view)
    }

    override fun startVerification(target: String) {
        this.target = target
        requestOtp()
    }

    override fun resendOtp() {
        requestOtp()
    }

    override fun submitOtp(inputtedOtp: String) {
        // Each call launches a separate coroutine and nothing here cancels an earlier one, so
        // several checks can run at once.
        launch { VerifyOtpTask(this@VerifyOtpPresenter, inputtedOtp).runOn(this) }
    }

    private fun requestOtp() {
        launch { RequestOtpTask(this@VerifyOtpPresenter).runOn(this) }
    }
}
