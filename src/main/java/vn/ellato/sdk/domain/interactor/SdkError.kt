/*
 * The error a failed WorkResult carries: a result code, the message to show and what caused it.
 */
package vn.ellato.sdk.domain.interactor

class SdkError(
    val code: Int,
    val errorMessage: String,
    override val cause: Throwable? = null
) : Exception(errorMessage, cause)
