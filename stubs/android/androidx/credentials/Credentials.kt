/*
 * Stand-in for androidx.credentials (Credential Manager, a sign-in service not reachable here):
 * the credential and request types the login screen uses.
 */
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

/**
 * The data bundle stays empty in this stub, whereas the library's PasswordCredential stores the id
 * and password in it.
 */
class PasswordCredential(val id: String, val password: String) :
    Credential("android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())

class PublicKeyCredential(val authenticationResponseJson: String) :
    Credential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", Bundle())

abstract class CredentialOption(val type: String)

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = mutableListOf<CredentialOption>()

        fun addCredentialOption(option: CredentialOption) = apply { options.add(option) }

        fun build() = GetCredentialRequest(options.toList())
    }
}

class GetCredentialResponse(val credential: Credential)

class ClearCredentialStateRequest
