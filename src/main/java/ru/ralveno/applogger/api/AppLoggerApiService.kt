/*
 * Declares the Retrofit endpoints: posting batches of old-format logs, starting a session to get a
 * Configuration, reading the new logger's settings, posting batches of new-format events, and
 * posting one tech-status log. The relative paths are resolved against the base URL set in
 * ApiCreator.
 */
package ru.ralveno.applogger.api

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ru.ralveno.applogger.api.model.Configuration
import ru.ralveno.applogger.api.model.DeviceInfo
import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.newlogger.model.NewLoggerConfigModel
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

interface AppLoggerApiService {

    /**
     * Observable<Response<Void>> emits the response even for non-2xx statuses, so callers must
     * check its status code themselves.
     */
    @POST("log/log")
    fun postLog(@Body message: List<OldLoggerModel>): Observable<Response<Void>>

    @POST("log/start-session")
    fun fetchConfiguration(@Body info: DeviceInfo?): Observable<Configuration>

    @GET("useractivityservice/api/v1/logging/settings/")
    fun fetchNewLoggerConfig(): Observable<NewLoggerConfigModel>

    /**
     * Kotlin callers may leave out headerMap. Its empty default then adds no headers.
     */
    @POST("useractivityservice/api/v1/event/")
    fun postNewLog(
        @Body messages: List<NewLoggerModel>,
        @HeaderMap headerMap: Map<String, String> = emptyMap()
    ): Observable<Response<Void>>

    /**
     * Completable completes on a 2xx status and signals an error on any other status.
     */
    @POST("vtborchestrator/api/v1/techStatus")
    fun postTechStatusLog(@Body log: TechStatusLog): Completable
}
