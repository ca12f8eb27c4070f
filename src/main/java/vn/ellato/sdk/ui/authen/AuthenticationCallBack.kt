/*
 * Callback contract that reports the results of login, registration and password change, each
 * wrapped in a WorkResult.
 */
package vn.ellato.sdk.ui.authen

import vn.ellato.sdk.domain.pojo.AuthenticationInfo
import vn.ellato.sdk.domain.pojo.WorkResult

interface AuthenticationCallBack {

    fun onLoginResult(authenticationResult: WorkResult<AuthenticationInfo>, provider: String?)

    fun onRegisterResult(authenticationResult: WorkResult<AuthenticationInfo>)

    fun onChangePassResult(changePasswordResult: WorkResult<Boolean>)
}
