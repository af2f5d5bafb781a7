/*
 * Refreshes the products home-screen widget in the background. When a refresh token exists,
 * createWork fetches widget data with it, stores the result and tells the widget which view to
 * show through broadcasts; when no token exists, it sends the widget straight to the auth view.
 * Before the request, it enqueues a log worker and shows the loading view, and onStopped restores
 * the product view so the widget is not left loading. The companion schedules the job as unique
 * periodic work, every 30 minutes on a connected network, and cancels it by the same unique name.
 */
package ru.ralveno.ui.appwidgets.products

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.data.repositories.WidgetRepository
import ru.ralveno.ui.appwidgets.utils.SendWidgetLogsWorker
import ru.ralveno.utils.extractRequestError
import java.util.concurrent.TimeUnit

/**
 * Loads product widget data, saves it to the widget repository and updates the widget state.
 */
class ProductsAppWidgetWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters), KoinComponent {

    private val userRepository: UserRepository by inject()
    private val widgetRepository: WidgetRepository by inject()

    /**
     * Errors are mapped to Result.failure, so the Single never emits an error. A 401 status or a
     * PARSE error shows the auth view, and any other error falls back to the product view.
     */
    override fun createWork(): Single<Result> =
        userRepository.getRefreshToken()?.let { refreshToken ->
            widgetRepository.loadWidgetData(refreshToken)
                .map {
                    // Products are saved before the SHOW_PRODUCT broadcast, so they are already
                    // stored when it is sent.
                    widgetRepository.setWidgetProducts(it)
                    sendWidgetBroadcast(applicationContext, "SHOW_PRODUCT")
                    Result.success()
                }
                .doOnSubscribe {
                    // This runs on subscription, which is once per run of the work and before the
                    // request starts, so the log entry and loading view come first.
                    SendWidgetLogsWorker.enqueue(
                        applicationContext,
                        EventSubType.REQUEST.key,
                        EventCategory.PRODUCT_WIDGET.key
                    )
                    sendWidgetBroadcast(applicationContext, "SHOW_LOADING")
                }
                .onErrorReturn {
                    when {
                        // extractRequestError can return null; the safe call then makes both
                        // checks false, and the else branch is taken.
                        it.extractRequestError()?.getStatusCode() == HTTP_UNAUTHORIZED -> sendWidgetBroadcast(
                            applicationContext,
                            "SHOW_AUTH"
                        )
                        it.extractRequestError()?.errorType == RequestError.RequestErrorType.PARSE -> sendWidgetBroadcast(
                            applicationContext,
                            "SHOW_AUTH"
                        )
                        else -> sendWidgetBroadcast(
                            applicationContext,
                            "SHOW_PRODUCT"
                        )
                    }
                    Result.failure()
                }
        } ?: run {
            // A missing token is not treated as a failure: the widget is switched to the auth view
            // and the run reports success.
            sendWidgetBroadcast(applicationContext, "SHOW_AUTH")
            Single.create<Result> { emitter ->
                emitter.onSuccess(Result.success())
            }
        }

    @Suppress("SameParameterValue")
    private fun sendWidgetBroadcast(context: Context, action: String) {
        // The explicit component targets only ProductsAppWidget, and the ids of every placed
        // instance of it are attached under EXTRA_APPWIDGET_IDS.
        val updateIntent = Intent(context, ProductsAppWidget::class.java).apply {
            this.action = action
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, ProductsAppWidget::class.java))
            )
            // FLAG_RECEIVER_FOREGROUND lets the receiver run at foreground priority.
            addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        }
        context.sendBroadcast(updateIntent)
    }

    override fun onStopped() {
        sendWidgetBroadcast(applicationContext, "SHOW_PRODUCT")
        super.onStopped()
    }

    companion object {

        private const val HTTP_UNAUTHORIZED = 401

        private const val PERIOD_MINUTES = 30L

        private const val PRODUCT_APP_WIDGET_UPDATE_WORK = "PRODUCT_APP_WIDGET_UPDATE_WORK"

        /**
         * Schedule [ProductsAppWidgetWorker] to [context]
         */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                PRODUCT_APP_WIDGET_UPDATE_WORK,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    ProductsAppWidgetWorker::class.java,
                    PERIOD_MINUTES,
                    TimeUnit.MINUTES
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            )
        }

        /**
         * Cancel current work instance [ProductsAppWidgetWorker]
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun cancel(context: Context): Operation {
            // This uses the same unique name as schedule, so it stops that periodic job; the
            // returned Operation lets callers observe when the cancellation completes.
            return WorkManager.getInstance(context)
                .cancelUniqueWork(PRODUCT_APP_WIDGET_UPDATE_WORK)
        }
    }
}
