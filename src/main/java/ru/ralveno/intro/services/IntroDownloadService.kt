/*
 * Runs a foreground service that receives start or cancel intents built by its companion
 * factories, each carrying an intro id. It tracks running Rx subscriptions in one map and stops
 * itself once that map is empty. The plain id keys the interactor's removeIntro subscription, and
 * "r"-prefixed ids key downloadIntro subscriptions. Every callback removes its own entry and then
 * calls stopIfIdle. onDestroy disposes whatever is still in the map.
 */
package ru.ralveno.intro.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor

class IntroDownloadService : Service() {

    private val interactor: IntroInteractor by inject()
    /**
     * Keys are either the bare intro id or "r" plus the id, so both tasks for one intro can
     * coexist.
     */
    private val downloads = mutableMapOf<String, Disposable>()

    override fun onCreate() {
        super.onCreate()
        // Started via startForegroundService, the service must call startForeground soon after
        // creation, so it is done here before any intent is handled.
        startForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        downloads.values.forEach { it.dispose() }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        handleIntent(intent)
        // If the process is killed, the system restarts the service and hands the last intent to
        // onStartCommand again.
        return Service.START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?) = null

    /**
     * A missing EXTRA_START_DOWNLOAD reads as false and takes the cancel branch.
     */
    private fun handleIntent(intent: Intent) {
        val startDownload = intent.getBooleanExtra(EXTRA_START_DOWNLOAD, false)
        // An intent without an id returns here, before the map is changed or stopIfIdle is called.
        val introId = intent.getStringExtra(EXTRA_INTRO_ID) ?: return

        if (startDownload) {
            startDownload(introId)
        } else {
            cancel(introId)
        }
    }

    private fun startDownload(introId: String) {
        // A repeated start for an id that is already tracked subscribes nothing new and only
        // rechecks idleness.
        if (!downloads.containsKey(introId)) {
            val task = interactor.removeIntro(introId)
                .subscribe({
                    downloads.remove(introId)
                    stopIfIdle()
                }) {
                    downloads.remove(introId)
                    // On error, the entry is removed and the "r"-keyed downloadIntro task for the
                    // same id is started.
                    observeCompletion(introId)
                }

            downloads[introId] = task
        }

        stopIfIdle()
    }

    private fun cancel(introId: String) {
        // Disposes any running task for the id, then removes it from the map, even when no entry
        // exists.
        downloads[introId]?.dispose()
        downloads.remove(introId)
        observeCompletion(introId)
        stopIfIdle()
    }

    private fun observeCompletion(introId: String) {
        if (!downloads.containsKey("r$introId")) {
            val task = interactor.downloadIntro(introId)
                .onErrorComplete()
                .subscribe {
                    downloads.remove("r$introId")
                    stopIfIdle()
                }

            downloads["r$introId"] = task
        }
    }

    private fun startForegroundNotification() {
        // Notification channels exist only on API 26 and above, and IMPORTANCE_NONE keeps this
        // channel silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.g),
                NotificationManager.IMPORTANCE_NONE
            )

            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(this.getText(R.string.f))
            .setContentText(this.getText(R.string.e))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(false)
            .setSmallIcon(R.drawable.b)
            .build()

        // From API 33 the three-argument overload passes the data sync foreground type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.startForeground(NOTIFICATION_ID, notification)
        } else {
            this.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        }
    }

    private fun stopIfIdle() {
        if (downloads.isEmpty()) stopSelf()
    }

    companion object {
        private const val NOTIFICATION_ID = 310793
        private const val CHANNEL_ID = "IntroDownloadChannel"

        private const val EXTRA_INTRO_ID = "intro_id"
        private const val EXTRA_START_DOWNLOAD = "intro_start_download"

        /**
         * ContextCompat uses startForegroundService on API 26+ and plain startService below.
         */
        fun startForegroundService(context: Context, intent: Intent) {
            ContextCompat.startForegroundService(context, intent)
        }

        fun createStartIntent(context: Context, introId: String): Intent {
            return Intent(context, IntroDownloadService::class.java).apply {
                putExtra(EXTRA_INTRO_ID, introId)
                putExtra(EXTRA_START_DOWNLOAD, true)
            }
        }

        fun createCancelIntent(context: Context, introId: String): Intent {
            return Intent(context, IntroDownloadService::class.java).apply {
                putExtra(EXTRA_INTRO_ID, introId)
                putExtra(EXTRA_START_DOWNLOAD, false)
            }
        }
    }
}
