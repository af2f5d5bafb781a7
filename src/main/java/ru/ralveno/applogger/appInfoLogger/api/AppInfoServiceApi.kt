package ru.ralveno.applogger.appInfoLogger.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.ralveno.applogger.appInfoLogger.api.model.AppInfoModelRequest
import ru.ralveno.applogger.appInfoLogger.api.model.CheckAppInfoModelResponse

/** Used by PochtaAppInfoCollectRepository; paths beside the logger's useractivityservice ones. */
interface AppInfoServiceApi {

    @GET("useractivityservice/api/v1/appInfo/check")
    fun checkAppCanCollectInfo(): Single<CheckAppInfoModelResponse>

    @POST("useractivityservice/api/v1/appInfo")
    fun postAppInfo(@Body items: List<AppInfoModelRequest>): Completable
}
