/*
 * Checks that the new and retyped passwords match, then runs the password change on the IO
 * dispatcher and reports the outcome to the attached ResetPasswordView. A mismatch shows a
 * localized error at once and makes no call. Otherwise the change is started with async before the
 * UI coroutine shows progress. launch then awaits the result and picks one of three outcomes:
 * success, the server message for error code 1000, or a generic error.
 */
package vn.ellato.sdk.ui.authen.forgot.reset

import app.interactor.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.base.BasePresenter
import vn.ellato.sdk.ui.base.BaseView

/**
 * Implement of Reset password feature
 *
 */
internal class ResetPasswordPresenterImpl : BasePresenter<ResetPasswordView>(), ResetPasswordPresenter {

    override fun attachView(view: BaseView) {
        super<BasePresenter>.attachView(view)
    }

    override fun resetPassword(currentPassword: String, newPassword: String, confirmPassword: String) {
        // The texts are compared exactly as typed, so "abc" against "abc " counts as a mismatch.
        if (newPassword != confirmPassword) {
            (view as ResetPasswordView?)?.showMessage(
                (view as ResetPasswordView?)?.resolveString(R.string.authen_input_password_verify_error) ?: ""
            )
            return
        }
        // Starting the call here lets it run on IO while the launched coroutine below updates the
        // view and suspends only at await.
        val call = async(Dispatchers.IO) {
            (AppConstants.authInteractor as AuthenticationInteractor).changePassword(
                currentPassword,
                newPassword,
                confirmPassword
            )
        }
        launch {
            (view!! as ResetPasswordView).run {
                showProgress()
                val result = call.await()
                hideProgress()
                // Error code 1000 shows the server's own message when it has one and falls back to
                // the generic error text otherwise. Every other failure shows only the generic
                // text.
                if (result.isSuccess()) {
                    showSuccess()
                    OegSdk.authenticationCallBack?.onChangePassResult(WorkResult.success(true))
                    OegSdk.authenticationCallBack = null
                } else if (result.error?.code == 1000) {
                    (this@ResetPasswordPresenterImpl.view!! as ResetPasswordView).hideProgress()
                    (this@ResetPasswordPresenterImpl.view!! as ResetPasswordView).showMessage(
                        result.error?.message
                            ?: (this@ResetPasswordPresenterImpl.view!! as ResetPasswordView).resolveString(R.string.all_common_error)
                    )
                } else {
                    (this@ResetPasswordPresenterImpl.view!! as ResetPasswordView).hideProgress()
                    (this@ResetPasswordPresenterImpl.view!! as ResetPasswordView).showMessage(
                        (this@ResetPasswordPresenterImpl.view!! as ResetPasswordView).resolveString(R.string.all_common_error)
                    )
                }
            }
        }
    }
}
