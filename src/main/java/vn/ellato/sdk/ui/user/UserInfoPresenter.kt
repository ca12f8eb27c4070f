/*
 * Holds a cached UserInfo and checks a profile form (birthday, name, email, phone) before passing
 * it to an UpdateUserInfoTask, together with a handler picked by the public entry point that was
 * called. Each background job is a helper object built around this presenter and run inside
 * launch. Those helpers reach back through the companion functions to read or replace the cached
 * info, send the verification email or mark the email as verified. Every path uses the view with !!, so a
 * view must be attached before any entry point runs.
 */
package vn.ellato.sdk.ui.user

import commonutil.parseIsoDate
import kotlinx.coroutines.launch
import vn.ellato.sdk.R
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.ui.base.BasePresenter
import vn.ellato.sdk.ui.base.BaseView
import java.util.Calendar
import java.util.Date

class UserInfoPresenter : BasePresenter<UserView>(), UserPresenter {
    /**
     * Stays null until a helper stores a value through setUserInfo; verifyEmail and verifyPhone
     * return early while it is null.
     */
    private var userInfo: UserInfo? = null

    override fun attachView(view: BaseView) {
        super<BasePresenter>.attachView(view)
    }

    override fun onViewReady() {
        super<BasePresenter>.onViewReady()
        // After the base detach, shows the cached info if there is any, otherwise starts the
        // private load with afterPhoneVerified false.
        if (userInfo != null) {
            view!!.setUserInfo(userInfo!!)
        } else {
            loadUserInfo(afterPhoneVerified = false)
        }
    }

    override fun onPhoneVerified() {
        loadUserInfo(afterPhoneVerified = true)
    }

    override fun saveUserInfo(name: String, birthday: String, email: String, phone: String) {
        // Continues only when email and phone are both filled in and neither is unverified on the
        // cached info; with no cached info, validateAndSubmit shows the guest login error.
        if (email.isNotBlank() && userInfo?.emailVerified != false && phone.isNotBlank() && userInfo?.phoneVerified != false) {
            validateAndSubmit(birthday, name, email, phone, UserInfoUpdateHandler(this))
        } else {
            view!!.showMessage(view!!.getLocalizedString(R.string.user_info_not_complete))
        }
    }

    override fun verifyEmail(name: String, birthday: String, email: String, phone: String) {
        if (userInfo == null) return
        // Submits only when an email is entered and the cached email is not verified yet;
        // otherwise it returns without any message.
        if (email.isNotBlank() && !userInfo!!.emailVerified) {
            validateAndSubmit(birthday, name, email, phone, VerifyEmailHandler(this))
        }
    }

    override fun checkEmailVerified() {
        // This runs CheckEmailStatusTask, while the private loadUserInfo
        // runs FetchUserInfoCoroutine.
        val requestHandler = CheckEmailStatusTask(this@UserInfoPresenter)
        launch {
            requestHandler.runSuspend(this)
        }
    }

    override fun verifyPhone(name: String, birthday: String, email: String, phone: String) {
        if (userInfo == null) return
        // Works like verifyEmail but for an unverified phone, using VerifyPhoneHandler.
        if (phone.isNotBlank() && !userInfo!!.phoneVerified) {
            validateAndSubmit(birthday, name, email, phone, VerifyPhoneHandler(this))
        }
    }

    private fun loadUserInfo(afterPhoneVerified: Boolean = false) {
        val requestHandler = FetchUserInfoCoroutine(this@UserInfoPresenter, afterPhoneVerified)
        launch {
            requestHandler.runSuspend(this)
        }
    }

    private fun validateAndSubmit(
        birthday: String,
        name: String,
        email: String,
        phone: String,
        callback: (UserInfo) -> Unit
    ) {
        // The checks run in order and stop at the first failure, so at most one message is shown.
        if (birthday.isBlank()) {
            view!!.showMessage(view!!.getLocalizedString(R.string.user_birthdate_not_inputted))
            return
        }
        val date: Date = birthday.parseIsoDate()
        val birthYear = Calendar.getInstance()
        birthYear.time = date
        // The user must be at least 18 years old
        birthYear.add(Calendar.YEAR, 18)
        // Someone born 17 years ago gets a date one year ahead of now, which is not before now, so
        // the form is cleared and no message is shown; before is strict, so a date exactly equal
        // to now also fails.
        if (!birthYear.before(Calendar.getInstance())) {
            view!!.showBelowAgeDialog()
            return
        }
        if (name.isBlank()) {
            view!!.showMessage(
                view!!.getLocalizedString(
                    R.string.all_missing_required_field,
                    view!!.getLocalizedString(R.string.user_full_name)
                )
            )
            return
        }
        if (email.isBlank()) {
            view!!.showMessage(
                view!!.getLocalizedString(
                    R.string.all_missing_required_field,
                    view!!.getLocalizedString(R.string.all_email)
                )
            )
            return
        }
        if (phone.isBlank()) {
            view!!.showMessage(
                view!!.getLocalizedString(
                    R.string.all_missing_required_field,
                    view!!.getLocalizedString(R.string.all_phone_number)
                )
            )
            return
        }
        // Reached only after all field checks pass; with no cached info, a guest login error is
        // shown.
        if (userInfo == null) {
            view!!.showMessage(view!!.getLocalizedString(R.string.user_guest_login_error))
            return
        }
        val updater =
            UpdateUserInfoTask(this@UserInfoPresenter, callback, email, phone, name, birthday)
        launch {
            with(updater) { runSuspend() }
        }
    }

    private fun sendVerificationEmail() {
        val requestHandler = SendVerificationEmailTask(this@UserInfoPresenter)
        launch {
            with(requestHandler) { runSuspend() }
        }
    }

    private fun setEmailVerified() {
        // Marks the cached info's email as verified through copy; if nothing is cached it stays
        // null, but the verified email is still shown.
        userInfo = userInfo?.copy(emailVerified = true)
        view!!.markEmailVerified()
    }

    /**
     * The internal functions let helper classes in this module read and write the private cache
     * and call the private methods.
     */
    internal fun setUserInfo(info: UserInfo?) {
        userInfo = info
    }

    internal fun getUserInfo(): UserInfo? {
        return userInfo
    }

    internal fun triggerSendVerificationEmail() {
        sendVerificationEmail()
    }

    internal fun triggerSetEmailVerified() {
        setEmailVerified()
    }
}
