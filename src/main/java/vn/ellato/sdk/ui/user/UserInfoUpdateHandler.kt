/*
 * Takes the saved user from UpdateUserInfoTask, stores it in the presenter and, by the view's
 * request code, reports success to whichever SDK callback is waiting, then shows the user. The callbacks
 * are static fields on OegSdk and are cleared after use, so each one is notified at most once per
 * update.
 */
package vn.ellato.sdk.ui.user

import app.interactor.AppConstants
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.SdkConstants
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult

/**
 * Handles the result of a user info update operation.
 * Routes to the correct callback based on the request code and shows updated info.
 */
internal class UserInfoUpdateHandler(
    private val ui: UserInfoPresenter
) : (UserInfo) -> Unit {
    fun handleResult(userInfo: UserInfo) {
        // Stored before any branch reads ui.getUserInfo().
        ui.setUserInfo(userInfo)
        when (ui.getView()!!.getRequestCode()) {
            SdkConstants.requestCodeMergeAccount -> {
                // Request code 100 reports only when authentication info exists, but the callback is
                // cleared either way.
                AppConstants.authInteractor.getAuthenticationInfo().let {
                    if ((OegSdk.userCallBack != null) && (it != null)) {
                        OegSdk.userCallBack!!.onUpdateInfoResult(WorkResult.success(ui.getUserInfo()!!))
                    }
                }
                ui.getView()!!.finishWithUserInfo(ui.getUserInfo()!!)
                OegSdk.userCallBack = null
            }
            SdkConstants.requestCodeRegister -> {
                // Request code 101 reports through onRegisterResult with the authentication info, not the
                // user.
                AppConstants.authInteractor.getAuthenticationInfo().let {
                    if ((OegSdk.authenticationCallBack != null) && (it != null)) {
                        OegSdk.authenticationCallBack!!.onRegisterResult(WorkResult.success(it))
                    }
                }
                ui.getView()!!.finishWithUserInfo(ui.getUserInfo()!!)
                OegSdk.authenticationCallBack = null
            }
            SdkConstants.requestCodeUpdateInfo -> {
                // Request code 102 reports without checking authentication info.
                if (OegSdk.userCallBack != null) {
                    OegSdk.userCallBack!!.onUpdateInfoResult(WorkResult.success(ui.getUserInfo()!!))
                }
                ui.getView()!!.finishWithUserInfo(ui.getUserInfo()!!)
                OegSdk.userCallBack = null
            }
            else -> {
                ui.getView()!!.finishWithUserInfo(ui.getUserInfo()!!)
            }
        }
    }

    /**
     * Lets this handler be passed wherever a (UserInfo) -> Unit is expected, such as
     * UpdateUserInfoTask.
     */
    override fun invoke(userInfo: UserInfo) {
        handleResult(userInfo)
    }
}
