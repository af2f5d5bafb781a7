/*
 * Acts on download-complete broadcasts only when their id matches the download id the interactor
 * holds. A match with an APK uri publishes a successful status, and a match without one cancels
 * the download. Either way the receiver then unregisters, while broadcasts for other downloads
 * leave it registered.
 */
package ru.ralveno.update_app.broadcast

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.update_app.domain.AppUpdateInteractor

class AppUpdateBroadcast : BroadcastReceiver(), KoinComponent {

    private val interactor: AppUpdateInteractor by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // A missing id extra becomes -1.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        val currentDownloadId = interactor.getDownloadId()
        // For example, a stored id of 42 matches only a broadcast carrying 42. A null stored id
        // means no tracked download.
        if (currentDownloadId != null && downloadId == currentDownloadId) {
            val uri = interactor.getApkUri()
            if (uri != null) {
                interactor.publishStatus(DownloadManager.STATUS_SUCCESSFUL)
            } else {
                interactor.cancelDownload()
            }
            context.unregisterReceiver(this)
        }
    }
}
