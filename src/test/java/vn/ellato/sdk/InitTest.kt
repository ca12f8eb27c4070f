/*
 * Checks OegSdk.init with the host app: it answers true and later stores the backend's config, and
 * it answers false under a resource qualifier where the host leaves a value out.
 */
package vn.ellato.sdk

import app.provider.DataSources
import backend.BackendServer
import example.Host
import example.Host.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class InitTest {
    @Test
    fun initAcceptsTheHostConfigAndStoresTheRemoteConfig() {
        val backend = BackendServer.start()
        backend.reset()
        backend.setConfig("fullFormMerge", true)
        assertTrue(OegSdk.init(Host.app))
        // init returns before the remote config is stored, so the test idles until fullFormMerge
        // appears.
        idleUntil { DataSources.localDataSource.config?.fullFormMerge == true }
        backend.reset()
    }

    @Test
    @Config(qualifiers = "mcc999")
    fun initAnswersFalseWhenTheHostLeavesAValueOut() {
        assertFalse(OegSdk.init(Host.app))
    }
}
