/*
 * Declares the contract for new-logger storage and transport: fetching the logger config, keyed
 * access to cached log messages, removal by message or key, and batched upload with optional
 * headers.
 */
package ru.ralveno.applogger.newlogger.network

import io.reactivex.Observable
import retrofit2.Response
import ru.ralveno.applogger.newlogger.model.NewLoggerConfigModel
import ru.ralveno.applogger.newlogger.model.NewLoggerModel

interface INewLoggerRepository {
    fun fetchConfig(): Observable<NewLoggerConfigModel>
    fun getKeys(): List<String>
    fun getLogByKey(key: String): NewLoggerModel?
    fun putLogToCache(message: NewLoggerModel)
    fun removeLog(message: NewLoggerModel)
    fun removeLogByKey(key: String)
    fun sendLogs(
        messages: List<NewLoggerModel>,
        headerMap: Map<String, String> = emptyMap()
    ): Observable<Response<Void>>
}
