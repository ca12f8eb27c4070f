/*
 * How the example game (and the SDK's tests) run the SDK's screens under Robolectric: waiting for
 * work that hops to the network and back to the main thread, and showing the activity the SDK
 * started, as the device would.
 */
package example

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Shows the activity the SDK last started. */
    fun <T : Activity> startedActivity(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
