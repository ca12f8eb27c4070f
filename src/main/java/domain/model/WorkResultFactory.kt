/*
 * Builds WorkResult values: success wraps the data, and each failure wraps an SdkError with a
 * code, message and optional cause.
 */
package domain.model

import vn.ellato.sdk.domain.interactor.SdkError
import vn.ellato.sdk.domain.pojo.WorkResult

object WorkResultFactory {
    fun <T> success(data: T) = WorkResult(data = data)
    fun failure(code: Int,errorMessage:String) = WorkResult(error = SdkError(code = code, errorMessage = errorMessage))
    /**
     * A throwable with no message gives an empty errorMessage.
     */
    fun failure(code: Int,cause: Throwable) = WorkResult(error = SdkError(code = code, errorMessage = cause.message ?: "", cause = cause))
    fun failure(code: Int,errorMessage:String,cause: Throwable) = WorkResult(error = SdkError(code = code, errorMessage = errorMessage, cause = cause))
}
