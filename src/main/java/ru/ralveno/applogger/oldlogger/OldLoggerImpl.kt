/*
 * Adapts the old-logger interactor to ILogger by forwarding log calls and visible HW params to it;
 * logNow does nothing, so this logger never sends immediately.
 */
package ru.ralveno.applogger.oldlogger

import ru.ralveno.applogger.common.ILogger
import ru.ralveno.applogger.oldlogger.interactor.IOldLoggerInteractor
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

class OldLoggerImpl(private val interactor: IOldLoggerInteractor) : ILogger<OldLoggerModel> {
    override fun log(message: OldLoggerModel) {
        interactor.log(message)
    }

    fun setVisibleHWParams(visibleParams: List<String>) {
        interactor.setVisibleHWParams(visibleParams)
    }

    override fun logNow(message: OldLoggerModel, headerMap: Map<String, String>) {
        //empty
    }
}
