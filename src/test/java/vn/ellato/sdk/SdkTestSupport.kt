/*
 * What the tests share: the backend stand-in emptied and the SDK initialised and signed out, and
 * reading the error line a screen shows.
 */
package vn.ellato.sdk

import android.app.Activity
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import example.Host
import example.Host.idleUntil

object SdkTestSupport {
    fun freshSdk(): BackendServer {
        val backend = BackendServer.start()
        backend.reset()
        check(OegSdk.init(Host.app))
        OegSdk.logout()
        OegSdk.authenticationCallBack = null
        OegSdk.userCallBack = null
        OegSdk.iabCallBack = null
        BillingClient.userPays = false
        return backend
    }

    /** Waits for the screen's error line and returns what it says. */
    fun shownError(activity: Activity): String {
        val error = activity.findViewById<TextView>(R.id.tv_error)
        idleUntil { error.visibility == View.VISIBLE }
        return error.text.toString()
    }
}
