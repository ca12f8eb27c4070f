/*
 * Returns the auth interactor's requestVerificationEmail result unchanged as the step SendVerificationEmailTask awaits;
 * any exception it throws reaches that task's catch.
 */
package vn.ellato.sdk.ui.user

import kotlinx.coroutines.CoroutineScope
import app.interactor.AppConstants
import vn.ellato.sdk.domain.pojo.WorkResult

/**
 * Calls the auth interactor and returns its integer result.
 * Run by SendVerificationEmailTask.
 */
internal class SendVerificationEmailCoroutine {
    suspend fun CoroutineScope.runSuspend(): WorkResult<Int> {
        return AppConstants.authInteractor.requestVerificationEmail()!!
    }
}
