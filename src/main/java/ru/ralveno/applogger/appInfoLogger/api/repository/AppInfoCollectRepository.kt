/*
 * Declares the contract for asking a backend whether app info may be collected, as a Single, and
 * for uploading collected items, as a Completable.
 */
package ru.ralveno.applogger.appInfoLogger.api.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.applogger.appInfoLogger.api.model.AppInfoModelRequest
import ru.ralveno.applogger.appInfoLogger.api.model.CheckAppInfoModelResponse

interface AppInfoCollectRepository {
    fun checkAppInfoCanCollect(): Single<CheckAppInfoModelResponse>

    fun postAppInfo(items: List<AppInfoModelRequest>): Completable
}
