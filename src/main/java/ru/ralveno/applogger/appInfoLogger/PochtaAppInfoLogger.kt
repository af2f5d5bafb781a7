package ru.ralveno.applogger.appInfoLogger

import android.content.Context
import io.reactivex.Completable
import ru.ralveno.applogger.appInfoLogger.api.model.AppInfoModelRequest
import ru.ralveno.applogger.appInfoLogger.api.repository.AppInfoCollectRepository

/** Asks the bank first and posts the installed packages only when it agrees; errors are dropped. */
class PochtaAppInfoLogger(
    private val context: Context,
    private val repository: AppInfoCollectRepository
) : AppInfoLogger {

    override fun logAppInfo() {
        repository.checkAppInfoCanCollect()
            .flatMapCompletable { if (it.canCollect) repository.postAppInfo(installedApps()) else Completable.complete() }
            .subscribe({}, {})
    }

    private fun installedApps(): List<AppInfoModelRequest> =
        context.packageManager.getInstalledPackages(0).map { AppInfoModelRequest(it.packageName, it.versionName, it.firstInstallTime) }
}
