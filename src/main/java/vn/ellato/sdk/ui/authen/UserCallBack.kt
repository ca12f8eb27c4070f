/*
 * Single-method callback that reports the outcome of a user info update as a WorkResult of
 * UserInfo.
 */
package vn.ellato.sdk.ui.authen

import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult

interface UserCallBack {

    /**
     * Result callback of user info updating.
     * @param updateInfoResult Result of updating user info
     */
    fun onUpdateInfoResult(updateInfoResult: WorkResult<UserInfo>)
}
