/*
 * Drives account registration for a RegisterView. register checks the terms flag, starts the
 * sign-up request on the IO dispatcher and passes the pending result to launchRegister.
 * launchRegister awaits that result on the main thread and updates the view. Both methods cast
 * view directly, so a RegisterView must be attached.
 */
package vn.ellato.sdk.ui.authen.register

import app.interactor.AppConstants
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.SdkConstants
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor
import vn.ellato.sdk.domain.interactor.internal.ConfigInteractor
import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.base.BasePresenter

class RegisterPresenterImpl : BasePresenter<RegisterView>(), RegisterPresenter {
    private fun launchRegister(pendingResult: Deferred<WorkResult<AuthenticationInfo>>, isMergeAccount: Boolean) {
        launch {
            val registerView = view as RegisterView
            registerView.showProgress()
            // Suspends on the main dispatcher until the IO task finishes, and cancelling the
            // presenter job cancels both.
            val result = pendingResult.await()
            registerView.apply {
                if (result.isSuccess) {
                    val ui = result.data()
                    if (ui != null) {
                        OegSdk.setCustomerIdAndLogSession(ui.uuid)
                    }
                    val configResult =
                        (AppConstants.configInteractor as ConfigInteractor).getCachedConfig()
                    // Only an explicit true in fullFormMerge takes this branch, so a
                    // failed fetch or null data falls through to the callback path.
                    if (configResult.isSuccess && configResult.data()?.fullFormMerge == true) {
                        navigateToUpdateInfo(if (isMergeAccount) SdkConstants.requestCodeMergeAccount else SdkConstants.requestCodeRegister)
                    } else {
                        val authInfo =
                            (AppConstants.authInteractor as AuthenticationInteractor).getAuthenticationInfo()
                        if (OegSdk.authenticationCallBack != null && authInfo != null) {
                            OegSdk.authenticationCallBack!!.onRegisterResult(WorkResult.success(authInfo))
                        }
                        // The callback is cleared after one use, so a later registration does not
                        // notify it unless it is set again.
                        OegSdk.authenticationCallBack = null
                        (view as RegisterView).hideProgress()
                        showSuccess()
                    }
                } else {
                    // A failed result is expected to carry an error. Codes 2000 to 2002 and 1000
                    // show the server message, or the generic text when that message is null.
                    // Every other code always shows the generic text.
                    hideProgress()
                    when (result.error!!.code) {
                        2000, 2001, 2002 -> showMessage(
                            result.error!!.message ?: resolveString(R.string.authen_error)
                        )
                        1000 -> showMessage(result.error!!.message ?: resolveString(R.string.authen_error))
                        else ->
                            showMessage(resolveString(R.string.authen_error))
                    }
                }
            }
        }
    }

    /**
     * Returns true when the terms flag is false, after showing the terms message, which tells
     * register to stop.
     */
    private fun validateTerms(acceptTerms: Boolean): Boolean {
        val registerView = view as RegisterView
        return if (!acceptTerms) {
            registerView.showMessage(registerView.resolveString(R.string.authen_term_of_service_error))
            true
        } else {
            false
        }
    }


    override fun register(
        fullName: String,
        username: String,
        password: String,
        confirmPassword: String,
        acceptTerms: Boolean,
        isMergeAccount: Boolean
    ) {
        if (validateTerms(acceptTerms)) return
        // Starts at once on the IO dispatcher under the presenter job. isMergeAccount selects
        // mergeGuestAccount through the AuthenticationInteractor cast, and otherwise the plain
        // register call is used.
        val task = async(Dispatchers.IO) {
            if (!isMergeAccount)
                AppConstants.authInteractor.register(fullName, username, password, confirmPassword, null)!!
            else
                (AppConstants.authInteractor as AuthenticationInteractor).mergeGuestAccount(
                    fullName,
                    username,
                    password,
                    confirmPassword
                )
        }
        launchRegister(task, isMergeAccount)
    }

}
