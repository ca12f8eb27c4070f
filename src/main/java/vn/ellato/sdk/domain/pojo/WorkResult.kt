/*
 * Carries an operation's outcome: data on success, otherwise an SdkError.
 */
package vn.ellato.sdk.domain.pojo

import vn.ellato.sdk.domain.interactor.SdkError

data class WorkResult<T> internal constructor(
    internal val data: T? = null,
    internal val error: SdkError? = null
) {

    /**
     * A result with null data counts as failure, even without an error.
     */
    fun isSuccess(): Boolean = data != null

    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = isSuccess()

    fun data(): T? = data

    fun error(): SdkError? = error

    companion object {
        fun <T> success(data: T) = WorkResult(data = data)
        fun <T> failure(code: Int,errorMessage:String) = WorkResult<T>(error = SdkError(code = code, errorMessage = errorMessage))
        /**
         * A throwable with no message gives an empty errorMessage.
         */
        fun <T> failure(code: Int,cause: Throwable) = WorkResult<T>(error = SdkError(code = code, errorMessage = cause.message ?: "", cause = cause))
        fun <T> failure(code: Int,errorMessage:String,cause: Throwable) = WorkResult<T>(error = SdkError(code = code, errorMessage = errorMessage, cause = cause))
        fun <T> fromCode(code: Int, message: String) = failure<T>(code, message)
    }
}
