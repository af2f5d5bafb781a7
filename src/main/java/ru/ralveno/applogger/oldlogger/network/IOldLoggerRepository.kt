/*
 * Declares how old-logger messages are stored and sent: cached entries are read, written and
 * removed by string key, while batches are posted and configuration is fetched as Observables.
 */
package ru.ralveno.applogger.oldlogger.network

import io.reactivex.Observable
import retrofit2.Response
import ru.ralveno.applogger.api.model.Configuration
import ru.ralveno.applogger.api.model.DeviceInfo
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

internal interface IOldLoggerRepository {
    fun getLogByKey(key: String): OldLoggerModel?
    fun removeLogByKey(key: String)
    fun removeLog(message: OldLoggerModel)
    fun putLogToCache(message: OldLoggerModel)
    fun sendLogs(messages: List<OldLoggerModel>): Observable<Response<Void>>
    fun fetchConfiguration(deviceInfo: DeviceInfo): Observable<Configuration>
    fun getKeys(): List<String>
}
