/*
 * Wraps product lookup, purchase verification and local storage of purchases looked up by sku.
 * getStoreProductId asks the remote source for product info and returns the product's packageName,
 * its id in the store. The three stored-purchase methods only write, read and
 * delete PurchaseRecord entries in the local store. Server-reported failures return code 1000 with the
 * response's error message, and thrown exceptions return 3000.
 */
package vn.ellato.sdk.domain.interactor.internal

import com.google.gson.Gson
import app.interactor.AppConstants
import app.provider.DataSources
import vn.ellato.sdk.data.local.LocalDataStore
import vn.ellato.sdk.data.remote.UserRemoteDataSource
import domain.model.PurchaseRecord
import vn.ellato.sdk.domain.pojo.GameData
import vn.ellato.sdk.domain.pojo.PurchaseInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import domain.repository.PurchaseRepository

class PurchaseInteractor : PurchaseRepository {

    override suspend fun getStoreProductId(productId: String): WorkResult<String> {
        return try {
            val response =
                (DataSources.remoteDataSource as UserRemoteDataSource).getProductToPurchase(productId)
            // A missing status counts as success, so only an explicit non-success value fails.
            if (response.status == null || response.status.equals("success", true)) {
                WorkResult.success(response.product.packageName)
            } else {
                WorkResult.failure(1000, response.errorMessage())
            }
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    override suspend fun verifyPurchase(
        sessionToken: String,
        data: GameData,
        params: PurchaseInfo
    ): WorkResult<Boolean> {
        return try {
            // The whole GameData is serialized with Gson and sent along with productId and
            // purchaseToken from params.
            val payload = Gson().toJson(data)
            val response = (DataSources.remoteDataSource as UserRemoteDataSource).sendIapToServer(payload, params.productId, params.purchaseToken)
            // Here a null status is not success, because equals on a null receiver with a non-null
            // argument returns false.
            if (response.status.equals("success", true)) {
                WorkResult.success(true)
            } else {
                // Only the error value "TransactionAlreadyProcessed" gives 409; every other
                // non-success response gives 1000.
                val code = if (response.error == AppConstants.TRANSACTION_ALREADY_PROCESSED) AppConstants.CODE_CONFLICT else AppConstants.CODE_SERVER_ERROR
                WorkResult.failure(code, response.errorMessage())
            }
        } catch (e: Exception) {
            WorkResult.failure(3000, e.message.orEmpty())
        }
    }

    /**
     * The stored entity is what findStoredPurchase reads back and removeStoredPurchase deletes for the same
     * sku.
     */
    override fun storePurchase(purchase: PurchaseRecord) {
        (DataSources.localDataSource as LocalDataStore).savePurchase(purchase.toEntity())
    }

    override fun findStoredPurchase(sku: String): PurchaseRecord? {
        // Fills a default instance from the stored entity
        return PurchaseRecord()
            .fromEntity((DataSources.localDataSource as LocalDataStore).getPurchase(sku))
    }

    override fun removeStoredPurchase(sku: String) {
        (DataSources.localDataSource as LocalDataStore).deletePurchase(sku)
    }

}
