/*
 * Caches log messages and uploads them in batches, or sends a single message at once. Each log
 * call caches its message on a single-thread executor and then emits a tick. Once the config
 * arrives, those ticks are throttled so that an upload starts at most once per period. All cache
 * reads, writes and removals in this class run as tasks on that executor, in the order they were
 * submitted. After an upload, sent messages are removed from the cache on success and written to
 * it again on failure.
 */
package ru.ralveno.applogger.newlogger.interactor

import android.util.Log
import com.google.gson.Gson
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.newlogger.network.INewLoggerRepository

class NewLoggerInteractorImpl(
    private val repository: INewLoggerRepository,
) : INewLoggerInteractor {

    /**
     * A single worker thread runs this class's tasks one at a time, in submission order.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * A PublishSubject passes on only ticks emitted after the throttled subscription exists, so
     * messages logged before the config arrives stay cached until a later log call triggers an
     * upload.
     */
    private val publisher: PublishSubject<Long> = PublishSubject.create()

    init {
        // The config is fetched once per instance, and its error is swallowed, so if it fails or
        // never emits, no batch upload ever starts.
        repository.fetchConfig()
            .subscribe({ config ->
                // Cached logs are sent at most once per configured period
                publisher
                    .throttleFirst(config.period, TimeUnit.SECONDS)
                    .subscribe({ if (config.enabled) { sendLogs() } }, {})
            }, {})
    }

    private fun deleteLogs(messages: List<NewLoggerModel>) {
        executor.execute {
            messages.forEach { repository.removeLog(it) }
        }
    }

    private fun reSaveLogs(messages: List<NewLoggerModel>) {
        executor.execute {
            messages.forEach { repository.putLogToCache(it) }
        }
    }

    /**
     * Cached keys whose lookup yields no message are removed rather than sent: for keys a and b
     * where b yields null, only a's message is uploaded and b's key is deleted.
     */
    private fun sendLogs() {
        executor.execute {
            val keys = repository.getKeys()
            if (keys.isNotEmpty()) {
                val logs = mutableListOf<NewLoggerModel>()
                keys.forEach { key ->
                    val message = repository.getLogByKey(key)
                    if (message != null) logs.add(message) else repository.removeLogByKey(key)
                }
                if (logs.isNotEmpty()) {
                    // Both outcome callbacks hand their work back to the executor instead of
                    // running it on the callback's thread.
                    repository.sendLogs(logs)
                        .subscribe({ deleteLogs(logs) }, { reSaveLogs(logs) })
                }
            }
        }
    }

    override fun log(message: NewLoggerModel) {
        Gson().toJson(message)
        executor.execute {
            repository.putLogToCache(message)
            publisher.onNext(System.currentTimeMillis())
        }
    }

    /**
     * Skips the cache and the throttle, and only writes the result to logcat, so a failed send is
     * not retried.
     */
    override fun logNow(message: NewLoggerModel, headers: Map<String, String>) {
        repository.sendLogs(listOf(message), headers)
            .subscribe(
                { Log.i("SEND_LOG_ONE", it.body().toString()) },
                { Log.i("SEND_LOG_ONE", it.message, it) }
            )
    }
}
