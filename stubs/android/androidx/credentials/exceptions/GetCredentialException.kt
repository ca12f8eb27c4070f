/*
 * Stand-in for androidx.credentials' GetCredentialException family (sign-in service, not
 * reachable here).
 */
package androidx.credentials.exceptions

abstract class GetCredentialException(val type: String, message: CharSequence?) : Exception(message?.toString())

class NoCredentialException(message: CharSequence?) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message)
