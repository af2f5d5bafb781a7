/*
 * Sends app-widget analytics events in the background through WorkManager. enqueue packs a log
 * type and a category into input data and schedules one-time unique work that waits for a network
 * connection. doWork reads both values, fails if either is missing, and builds a click event.
 * REQUEST events go through logRequest's date check, ON and OFF events are logged directly, and
 * any other type finishes without logging. The repository and logger come from Koin.
 */
package ru.ralveno.ui.appwidgets.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.repositories.WidgetRepository
import ru.ralveno.utils.text.DateUtils

class SendWidgetLogsWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    companion object {

        private const val APP_WIDGETS_LOG_TYPE = "APP_WIDGETS_LOG_TYPE"
        private const val APP_WIDGETS_LOG_CATEGORY = "APP_WIDGETS_LOG_CATEGORY"
        private const val APP_WIDGETS_LOGS_WORK = "APP_WIDGETS_LOGS_WORK"

        fun enqueue(context: Context, logType: String, categoryType: String) {

            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val logsWorkRequest =
                OneTimeWorkRequestBuilder<SendWidgetLogsWorker>()
                    .setConstraints(constraints)
                    .setInputData(
                        Data.Builder()
                            .putString(APP_WIDGETS_LOG_TYPE, logType)
                            .putString(APP_WIDGETS_LOG_CATEGORY, categoryType)
                            .build()
                    )
                    .build()

            // REPLACE cancels an unfinished job with the same name, so rapid calls keep only the
            // latest event.
            WorkManager.getInstance(context).enqueueUniqueWork(
                APP_WIDGETS_LOGS_WORK,
                ExistingWorkPolicy.REPLACE,
                logsWorkRequest
            )
        }
    }

    private val widgetRepository: WidgetRepository by inject()
    private val appLogger: IAppLogger by inject()

    /**
     * Logs only when now is after the stored widget update date plus one day. If that date is
     * 10:00 one day, a request at 09:00 the next day is not logged. Widgets are cleared whether or
     * not the event was logged.
     */
    private fun logRequest(message: NewLoggerModel) {
        val lastWidgetDataSentDate = widgetRepository.getWidgetUpdateDate()
        val currentDate = Date()
        if (DateUtils.Compare.isAfterNullable(
                currentDate,
                DateUtils.addDays(
                    date = lastWidgetDataSentDate,
                    day = 1
                )
            )
        ) {
            appLogger.log(message)
        }
        widgetRepository.clearWidgets()
    }

    private fun logMessage(message: NewLoggerModel) {
        appLogger.log(message)
    }

    override fun doWork(): Result {

        val widgetsCategory = inputData.getString(APP_WIDGETS_LOG_CATEGORY)

        val widgetsLogType = inputData.getString(APP_WIDGETS_LOG_TYPE)

        // A missing key ends the work as failed, with no retry.
        if (widgetsLogType == null || widgetsCategory == null) {
            return Result.failure()
        }

        val logMessage = NewLoggerModel(
            type = EventType.CLICK.key,
            subType = widgetsLogType,
            category = widgetsCategory
        )

        // This reads the same key as widgetsLogType, so it holds the same non-null value.
        val logType = inputData.getString(APP_WIDGETS_LOG_TYPE)

        if (logType == EventSubType.REQUEST.key) {
            logRequest(logMessage)
        } else if (logType == EventSubType.ON.key || logType == EventSubType.OFF.key) {
            logMessage(logMessage)
        }

        // Work also succeeds when the type matched no branch and nothing was logged.
        return Result.success()
    }
}
