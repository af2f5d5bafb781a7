/*
 * Implements the app info repository by passing both calls straight to the API service and
 * subscribing them on RxJava's IO scheduler, so the work starts off the caller's thread. Results
 * and errors pass through unchanged, with no caching or retry.
 */
package ru.ralveno.applogger.appInfoLogger.api.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.appInfoLogger.api.AppInfoServiceApi
import ru.ralveno.applogger.appInfoLogger.api.model.AppInfoModelRequest
import ru.ralveno.applogger.appInfoLogger.api.model.CheckAppInfoModelResponse

class PochtaAppInfoCollectRepository(
    private val apiService: AppInfoServiceApi
) : AppInfoCollectRepository {
    override fun checkAppInfoCanCollect(): Single<CheckAppInfoModelResponse> =
        apiService
            .checkAppCanCollectInfo()
            .subscribeOn(Schedulers.io())

    override fun postAppInfo(items: List<AppInfoModelRequest>): Completable =
         apiService.postAppInfo(items)
            .subscribeOn(Schedulers.io())
}
