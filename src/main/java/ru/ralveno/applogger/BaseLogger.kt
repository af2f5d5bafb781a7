/*
 * Builds old-format event messages for a screen and passes them to the IAppLogger that Koin
 * injects on first use. Each function returns the message it logged, so callers can read fields
 * such as its timestamp.
 */
package ru.ralveno.applogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

internal object BaseLogger : KoinComponent {

    val appLogger: IAppLogger by inject()

    /**
     * The builder receives screenId and a null second argument, and the message is marked as a
     * non-error event with error code 0.
     */
    private fun getBaseAppLogMessageBuilder(eventId: String, screenId: String): AppLogMessageBuilder {
        return AppLogMessageBuilder(screenId, null)
            .setName(eventId)
            .setErrorCode(0)
            .setError(false)
    }

    fun logEventFromScreen(eventId: String, screenId: String): OldLoggerModel {
        val message = getBaseAppLogMessageBuilder(eventId, screenId).build()
        appLogger.log(message)
        return message
    }

    /**
     * Same as logEventFromScreen, but the message also carries the start time of an earlier event,
     * so the receiver gets both ends of a span.
     */
    fun logEventFromScreenWithStartEventTime(eventId: String, screenId: String, startEventTimeStamp: Long): OldLoggerModel {
        val message = getBaseAppLogMessageBuilder(eventId, screenId)
            .setStartEventTimeStamp(startEventTimeStamp)
            .build()
        appLogger.log(message)
        return message
    }
}
