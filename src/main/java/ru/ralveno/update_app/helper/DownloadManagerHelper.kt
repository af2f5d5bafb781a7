/*
 * Starts the system download of an update APK into the app's external Downloads directory. It then
 * records the download id and publishes STATUS_PENDING through the interactor, so status observers
 * and getDownloadId can follow the download.
 */
package ru.ralveno.update_app.helper

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import ru.ralveno.update_app.domain.AppUpdateInteractor
import java.io.File

class DownloadManagerHelper(
    private val context: Context,
    private val appUpdateInteractor: AppUpdateInteractor,
) {
    fun enqueueDownload(uri: Uri, updateVersion: String) {
        // The file name is keyed by version; for example, version 2.1.0 gives
        // 2.1.0_exampleapp.apk. A leftover file of that name is removed before the new request is
        // made.
        val fileName = "${updateVersion}_exampleapp.apk"
        val existedFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        if(existedFile.exists()) existedFile.delete()

        val request = DownloadManager.Request(uri)
            .setTitle("Пример Финанс")
            .setDescription("Загрузка обновления...")
            .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
            )
            .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(request)
        // This saved id is what AppUpdateInteractor later uses to query status, progress and the
        // local file.
        appUpdateInteractor.saveDownloadId(downloadId)
        appUpdateInteractor.publishStatus(DownloadManager.STATUS_PENDING)
    }
}
