/*
 * Stand-in for androidx.credentials' CredentialManager (sign-in service, not reachable here). The
 * device's saved credentials are the ones the host registers with addDeviceCredential; a request
 * gets the first one of a type it asks for, and none throws NoCredentialException.
 */
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

class CredentialManager private constructor() {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val types = request.credentialOptions.map { it.type }
        val credential = synchronized(deviceCredentials) { deviceCredentials.firstOrNull { it.type in types } }
            ?: throw NoCredentialException("No credential available")
        return GetCredentialResponse(credential)
    }

    suspend fun clearCredentialState(request: ClearCredentialStateRequest) {
        // Forgets which account was picked; the device keeps its saved credentials.
    }

    companion object {
        private val deviceCredentials = mutableListOf<Credential>()

        fun create(context: Context) = CredentialManager()

        fun addDeviceCredential(credential: Credential) {
            synchronized(deviceCredentials) { deviceCredentials.add(credential) }
        }

        fun removeDeviceCredentials() {
            synchronized(deviceCredentials) { deviceCredentials.clear() }
        }
    }
}
