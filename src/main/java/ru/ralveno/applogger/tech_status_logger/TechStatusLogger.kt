/*
 * Posts tech-status logs to the API in the background.
 */
package ru.ralveno.applogger.tech_status_logger

import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.api.AppLoggerApiService
import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.common.ILogger

internal class TechStatusLogger(private val api: AppLoggerApiService) : ILogger<TechStatusLog> {

    override fun logNow(message: TechStatusLog, headerMap: Map<String, String>) {
    }

    /**
     * The request runs on the IO scheduler and any error becomes a normal completion. No
     * subscription is kept, so callers never see failures and cannot cancel the request.
     */
    override fun log(message: TechStatusLog) {
        api.postTechStatusLog(message)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

}
