/*
 * Sends each kind of log model to its own ILogger: old-format messages, new-format messages
 * (queued through log or sent at once with extra headers through logNow), and tech-status logs.
 * The loggers are passed in the constructor, and the class only delegates to them.
 */
package ru.ralveno.applogger

import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.common.ILogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.oldlogger.OldLoggerImpl
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

internal class AppLoggerImpl(
    private val oldLogger: ILogger<OldLoggerModel>,
    private val newLogger: ILogger<NewLoggerModel>,
    private val techStatusLogger: ILogger<TechStatusLog>
) : IAppLogger {

    override fun log(message: OldLoggerModel) = oldLogger.log(message)

    override fun logNow(message: NewLoggerModel, headerMap: Map<String, String>) = newLogger.logNow(message, headerMap)

    /**
     * Takes effect only when oldLogger is an OldLoggerImpl; with any other ILogger the call does
     * nothing and reports nothing.
     */
    override fun setVisibleHWParams(visibleParams: List<String>) {
        (oldLogger as? OldLoggerImpl)?.setVisibleHWParams(visibleParams)
    }

    override fun log(message: NewLoggerModel) = newLogger.log(message)

    override fun log(message: TechStatusLog) = techStatusLogger.log(message)
}
