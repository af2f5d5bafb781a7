/*
 * Backs the repository with a disk cache and an API service. Cache calls run synchronously on the
 * caller's thread. Network calls return Observables that do their work on the IO scheduler and
 * deliver results on the Android main thread.
 */
package ru.ralveno.applogger.oldlogger.network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import ru.ralveno.applogger.api.AppLoggerApiService
import ru.ralveno.applogger.api.model.Configuration
import ru.ralveno.applogger.api.model.DeviceInfo
import ru.ralveno.applogger.data.LogDiskCache
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

internal class OldLoggerRepositoryImpl(
    private val api: AppLoggerApiService,
    private val cache: LogDiskCache<OldLoggerModel>
) : IOldLoggerRepository {

    /**
     * The key joins the timestamp with the message hash, so messages with equal timestamps get separate cache keys.
     */
    private fun createKey(message: OldLoggerModel): String {
        return "${message.timestamp}_${message.hashCode()}"
    }

    override fun getKeys(): List<String> {
        return cache.getKeys()
    }

    override fun fetchConfiguration(deviceInfo: DeviceInfo): Observable<Configuration> =
        api.fetchConfiguration(deviceInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getLogByKey(key: String): OldLoggerModel? {
        return cache.getMessage(key)
    }

    override fun putLogToCache(message: OldLoggerModel) {
        cache.put(createKey(message), message)
    }

    override fun removeLogByKey(key: String) {
        cache.removeMessage(key)
    }

    /**
     * The key is rebuilt the same way putLogToCache builds it, so the entry is found only if the
     * message still has the timestamp and hash code it had when stored.
     */
    override fun removeLog(message: OldLoggerModel) {
        cache.removeMessage(createKey(message))
    }

    /**
     * The whole list goes out in one postLog call. Nothing is removed from the cache here;
     * dropping sent entries is left to removeLog or removeLogByKey.
     */
    override fun sendLogs(messages: List<OldLoggerModel>): Observable<Response<Void>> {
        return api.postLog(messages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
