package ru.ralveno.applogger.oldlogger.interactor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ru.ralveno.applogger.api.model.Configuration
import ru.ralveno.applogger.api.model.DeviceInfo
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.applogger.oldlogger.network.IOldLoggerRepository

/**
 * Used by AppLoggerModule and OldLoggerImpl, like NewLoggerInteractorImpl: messages are
 * cached on disk and sent in batches once the service's configuration enables logging, at most once per
 * its period; a batch that fails to go stays cached.
 */
internal class OldLoggerInteractorImpl(
    private val repository: IOldLoggerRepository,
    context: Context
) : IOldLoggerInteractor {

    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val publisher: PublishSubject<Long> = PublishSubject.create()
    private var configuration: Configuration? = null
    @Volatile private var visibleParams: List<String> = emptyList()

    init {
        repository.fetchConfiguration(deviceInfo(context))
            .subscribe({ config ->
                configuration = config
                publisher
                    .throttleFirst(config.period.toLong(), TimeUnit.SECONDS)
                    .subscribe({ if (config.isLoggingEnabled) sendLogs() }, {})
            }, {})
    }

    @SuppressLint("HardwareIds")
    private fun deviceInfo(context: Context): DeviceInfo {
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        val hwId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return DeviceInfo(version, Build.MODEL, hwId, Build.VERSION.RELEASE, "false", null, Build.DISPLAY)
    }

    private fun sendLogs() {
        executor.execute {
            val keys = repository.getKeys()
            val logs = keys.mapNotNull { key ->
                repository.getLogByKey(key) ?: null.also { repository.removeLogByKey(key) }
            }
            if (logs.isNotEmpty()) {
                repository.sendLogs(logs)
                    .subscribe({ executor.execute { keys.forEach { repository.removeLogByKey(it) } } }, {})
            }
        }
    }

    override fun log(message: OldLoggerModel) {
        executor.execute {
            configuration?.let { config ->
                if (config.sessionId.isNotEmpty()) message.sessionId = config.sessionId
                config.objectives?.let { message.apply(it) }
            }
            repository.putLogToCache(message)
            publisher.onNext(System.currentTimeMillis())
        }
    }

    override fun setVisibleHWParams(visibleParams: List<String>) {
        this.visibleParams = visibleParams
    }
}
