/*
 * Declares the logger facade that accepts three message model types, an immediate send for
 * new-style messages with optional headers, and a list of visible hardware parameter names.
 */
package ru.ralveno.applogger.common

import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

interface IAppLogger {
    fun log(message: TechStatusLog)
    fun log(message: NewLoggerModel)
    fun log(message: OldLoggerModel)
    fun logNow(message: NewLoggerModel, headerMap: Map<String, String> = emptyMap())
    fun setVisibleHWParams(visibleParams: List<String>)
}
