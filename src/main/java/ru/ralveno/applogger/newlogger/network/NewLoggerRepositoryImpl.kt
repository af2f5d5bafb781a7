/*
 * Implements the repository with three collaborators: the API service for config and uploads, a
 * disk cache holding log messages keyed by their timestamp, and a general cache that keeps the
 * fetched config. Both network calls subscribe on the IO scheduler and deliver results on the
 * Android main thread.
 */
package ru.ralveno.applogger.newlogger.network

import com.lorlatec.falcon.Cache
import com.lorlatec.falcon.models.Duration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Response
import ru.ralveno.applogger.api.AppLoggerApiService
import ru.ralveno.applogger.data.LogDiskCache
import ru.ralveno.applogger.newlogger.model.NewLoggerConfigModel
import ru.ralveno.applogger.newlogger.model.NewLoggerModel

class NewLoggerRepositoryImpl(
    private val api: AppLoggerApiService,
    private val diskCache: LogDiskCache<NewLoggerModel>,
    private val cache: Cache
) : INewLoggerRepository {

    // region Core
    private fun createKey(message: NewLoggerModel) = "${message.timestamp}"
    // endregion

    // region INewLoggerRepository
    override fun fetchConfig(): Observable<NewLoggerConfigModel> {
        // The config is stored in the general cache with a one-hour duration.
        val duration = Duration(1, TimeUnit.HOURS)
        (cache[CONFIG_NEW_LOGGER_KEY] as? NewLoggerConfigModel)?.let {
            return Observable.just(it)
        }

        // On any API error a default NewLoggerConfigModel is emitted instead, and because map runs
        // after onErrorResumeNext, that default is also cached.
        return api.fetchNewLoggerConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.just(NewLoggerConfigModel()))
            .map {
                cache.put(CONFIG_NEW_LOGGER_KEY, it, duration)
                it
            }
    }

    override fun getKeys() = diskCache.getKeys()

    override fun getLogByKey(key: String): NewLoggerModel? = diskCache.getMessage(key)

    override fun putLogToCache(message: NewLoggerModel) {
        // The key is the message timestamp as text, so two messages with equal timestamps map to
        // the same key.
        diskCache.put(createKey(message), message)
    }

    override fun removeLog(message: NewLoggerModel) {
        // The entry is found only because createKey yields the same key that putLogToCache used.
        diskCache.removeMessage(createKey(message))
    }

    override fun removeLogByKey(key: String) {
        diskCache.removeMessage(key)
    }

    override fun sendLogs(
        messages: List<NewLoggerModel>,
        headerMap: Map<String, String>
    ): Observable<Response<Void>> {
        return api.postNewLog(messages, headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    // endregion

    companion object {
        private const val CONFIG_NEW_LOGGER_KEY = "config_new_logger_key"
    }
}
