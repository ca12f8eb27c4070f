/*
 * Sends the password-reset email request on the IO dispatcher and reports its outcome to the
 * attached ForgotEmailView.
 */
package vn.ellato.sdk.ui.authen.forgot.email

import app.interactor.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.ui.base.BasePresenter
import vn.ellato.sdk.ui.base.BaseView

class ForgotEmailPresenterImpl : BasePresenter<ForgotEmailView>(), ForgotEmailPresenter {

    override fun attachView(view: BaseView) {
        super<BasePresenter>.attachView(view)
    }

    override fun sendResetEmail(email: String) {
        // async starts the request on Dispatchers.IO at once, so it runs while the launched
        // coroutine below shows progress.
        val taskAsync = async(Dispatchers.IO) {
            (AppConstants.authInteractor as AuthenticationInteractor).sendPasswordResetEmail(email)
        }
        launch {
            // The view must still be attached when the coroutine starts; a null view throws here.
            val emailView = getView()!!
            emailView.showProgress()
            val sendResult = taskAsync.await()
            emailView.hideProgress()
            if (sendResult.isSuccess()) {
                emailView.showSuccess()
            } else {
                // The error may be null on failure, and that case falls through to the generic
                // message.
                val error = sendResult.error

                // Errors with code 1000 show their own message when one is present
                if (error != null && error.code == 1000) {
                    // hideProgress hides the error view too, so it has to run before showMessage.
                    emailView.hideProgress()
                    emailView.showMessage(
                        error.message ?: emailView.resolveString(R.string.all_common_error)
                    )
                } else {
                    emailView.hideProgress()
                    emailView.showMessage(emailView.resolveString(R.string.all_common_error))
                }
            }
        }
    }
}
