package ru.ralveno.applogger.oldlogger.interactor

import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

interface IOldLoggerInteractor {
    fun log(message: OldLoggerModel)

    /** Hardware parameters the server allows to be sent with the log records. */
    fun setVisibleHWParams(visibleParams: List<String>)
}
