/*
 * What the tests share: a fresh backend stand-in and SDK state per test, waiting for work that
 * ends on the main thread, and starting the activity the SDK asked for.
 */
package vn.ellato.sdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object SdkTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the backend stand-in with nothing in it and an SDK that is initialised and signed out. */
    fun freshSdk(): BackendServer {
        val backend = BackendServer.start()
        backend.reset()
        check(OegSdk.init(app))
        OegSdk.logout()
        OegSdk.authenticationCallBack = null
        OegSdk.userCallBack = null
        OegSdk.iabCallBack = null
        idleUntil { true }
        return backend
    }

    /** Runs the main looper until [done] holds, for work that hops to IO and back. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Builds and shows the activity the SDK last started. */
    fun <T : Activity> startedActivity(type: Class<T>): ActivityController<T> {
        val intent = shadowOf(app).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup()
    }
}
