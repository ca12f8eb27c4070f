/*
 * Runs one user update from the UI: shows loading, awaits UpdateUserInfoCoroutine in a child
 * async, then either passes the saved user to the handler or shows an error message. Every path,
 * thrown exceptions included, hides loading before a message or handler runs.
 */
package vn.ellato.sdk.ui.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.pojo.UserInfo

/**
 * Orchestrates update user information: shows loading, launches coroutine,
 * handles result and errors, passes the updated user to the handler.
 */
internal class UpdateUserInfoTask(
    private val ui: UserInfoPresenter,
    private val handler: (UserInfo) -> Unit,
    private val email: String,
    private val phone: String,
    private val fullName: String,
    private val birthday: String
) {
    suspend fun CoroutineScope.runSuspend() {
        try {
            ui.getView()!!.showLoading()
            val result = async {
                with(UpdateUserInfoCoroutine(ui, email, phone, fullName, birthday)) {
                    runSuspend()
                }
            }.await()
            // result.data!! throws if a successful result carries no data, and that throw lands in
            // the catch below.
            if (result.isSuccess) {
                ui.getView()!!.hideLoading()
                handler(result.data!!)
            } else {
                // Both branches hide loading and fall back to the localized common error when the
                // result has no message.
                val errorMessage = if (result.error?.code == 1000) {
                    ui.getView()!!.hideLoading()
                    result.error?.message ?: ui.getView()!!.getLocalizedString(R.string.all_common_error)
                } else {
                    ui.getView()!!.hideLoading()
                    result.error()?.message ?: ui.getView()!!.getLocalizedString(R.string.all_common_error)
                }
                ui.getView()!!.showMessage(errorMessage)
            }
        } catch (e: Exception) {
            // Any exception ends here, including the one from a missing user in
            // UpdateUserInfoCoroutine.
            ui.getView()!!.hideLoading()
            ui.getView()!!.showMessage(e.message ?: ui.getView()!!.getLocalizedString(R.string.all_common_error))
            Timber.e("Get User Info Error", e)
        }
    }
}
