/*
 * Declares queued logging through log and immediate sending through logNow, whose headers default
 * to empty.
 */
package ru.ralveno.applogger.newlogger.interactor

import ru.ralveno.applogger.newlogger.model.NewLoggerModel

interface INewLoggerInteractor {
    fun log(message: NewLoggerModel)
    fun logNow(message: NewLoggerModel, headers: Map<String, String> = emptyMap())
}
