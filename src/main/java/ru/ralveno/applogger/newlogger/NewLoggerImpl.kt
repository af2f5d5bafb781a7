/*
 * Exposes the logger interface for NewLoggerModel by passing each call, unchanged, to the injected
 * interactor, which does all caching, batching and sending.
 */
package ru.ralveno.applogger.newlogger

import ru.ralveno.applogger.common.ILogger
import ru.ralveno.applogger.newlogger.interactor.INewLoggerInteractor
import ru.ralveno.applogger.newlogger.model.NewLoggerModel

class NewLoggerImpl(private val interactor: INewLoggerInteractor) : ILogger<NewLoggerModel> {

    override fun log(message: NewLoggerModel) {
        interactor.log(message)
    }

    override fun logNow(message: NewLoggerModel, headerMap: Map<String, String>) {
        interactor.logNow(message, headerMap)
    }
}
