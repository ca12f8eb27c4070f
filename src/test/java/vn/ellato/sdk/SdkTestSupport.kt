/*
 * What the tests share: the backend stand-in emptied and the SDK initialised and signed out.
 */
package vn.ellato.sdk

import backend.BackendServer
import com.android.billingclient.api.BillingClient
import example.Host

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
}
