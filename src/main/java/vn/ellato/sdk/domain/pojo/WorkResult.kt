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

    fun data(): T? = data

    fun error(): SdkError? = error

    companion object
}
