/*
 * Builds a changed copy of the presenter's current user from the four constructor strings, saves
 * that copy through the user interactor and returns the save's WorkResult. UpdateUserInfoTask runs
 * it inside async and awaits it.
 */
package vn.ellato.sdk.ui.user

import kotlinx.coroutines.CoroutineScope
import app.interactor.AppConstants
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult

/**
 * Coroutine that updates user information.
 *
 * Gets the current user's UserInfo, modifies fields, and saves via UserInteractor.
 */
internal class UpdateUserInfoCoroutine(
    private val ui: UserInfoPresenter,
    private val email: String,
    private val phone: String,
    private val fullName: String,
    private val birthday: String
) {
    suspend fun CoroutineScope.runSuspend(): WorkResult<UserInfo> {
        // Throws NullPointerException when the presenter holds no user, and the awaiting task's
        // catch turns that into a message.
        val user = ui.getUserInfo()!!
        val newUser = user.copy(
            email = email,
            phone = phone,
            fullName = fullName,
            birthday = birthday
        )
        return AppConstants.userInteractor.saveUser(newUser)!!
    }
}
