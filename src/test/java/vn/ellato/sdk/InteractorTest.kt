/*
 * Calls AuthenticationInteractor directly with no signed-in session and checks that each failure
 * comes back as a WorkResult carrying its own code.
 */
package vn.ellato.sdk

import app.interactor.AppConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.ellato.sdk.domain.interactor.internal.AuthenticationInteractor

@RunWith(RobolectricTestRunner::class)
class InteractorTest {
    /**
     * A getter, so each use reads AppConstants.authInteractor as it stands after freshSdk has run.
     */
    private val auth get() = AppConstants.authInteractor as AuthenticationInteractor

    @Test
    fun inputAndServerFailuresCarryTheirCodes() {
        SdkTestSupport.freshSdk()
        // The second and third arguments differ, and the test expects that mismatch to be reported
        // as 2002.
        val mismatch = runBlocking { auth.changePassword("a", "b", "c") }
        assertEquals(2002, mismatch.error()!!.code)
        // Merging needs the guest session it extends; without one the call fails with 3000.
        val noSession = runBlocking { auth.mergeGuestAccount("", "hoa", "pass", "pass") }
        assertEquals(3000, noSession.error()!!.code)
        // Requests that need a session answer 1000 with the server's message.
        val unauthorized = runBlocking { auth.requestVerificationEmail() }
        assertEquals(1000, unauthorized.error()!!.code)
        assertEquals("Please sign in again", unauthorized.error()!!.message)
        // The failed request leaves no session stored.
        assertNull(OegSdk.getAuthenticationInfo())
    }
}
