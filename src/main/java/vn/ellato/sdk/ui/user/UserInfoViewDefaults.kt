/*
 * Default behaviour that UserView implementations can delegate to: a localized-string lookup whose
 * argument defaults to empty, plus forwarding of view creation, attachment and teardown to
 * ViewHelper.
 */
package vn.ellato.sdk.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import vn.ellato.sdk.ui.base.ViewHelper

object UserInfoViewDefaults {
    /**
     * Callers may omit arg, in which case an empty string is formatted into the resource.
     */
    fun getLocalizedString(
        userView: UserView,
        @StringRes stringRes: Int,
        arg: String = ""
    ) = userView.getLocalizedString(stringRes, arg)

    fun createView(
        userView: UserView,
        savedInstanceState: Bundle?,
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View = ViewHelper.createView(userView, savedInstanceState, layoutInflater, container)

    fun onViewCreated(userView: UserView, view: View) {
        ViewHelper.attachView(userView, view)
    }

    fun onDestroyView(userView: UserView) {
        ViewHelper.onCreate(userView)
    }
}
