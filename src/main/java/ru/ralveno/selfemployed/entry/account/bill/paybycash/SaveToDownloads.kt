/*
 * Puts a local file into the device's Downloads, then posts a notification that opens the system
 * downloads view. Before Android 10 it delegates to Downloader, which copies on a background
 * thread, and returns early, so no notification is posted. From Android 10 it inserts a MediaStore
 * Downloads row and copies the bytes on the calling thread.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileInputStream

import ru.ralveno.selfemployed.R

fun saveToDownloads(uri: Uri, context: Context, shareFileName: String = "image.webp", mimeType: String = "image/png") {
    // Поддержка версий ниже 10
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // The last path segment becomes the target name, so /a/b/check.png is saved as check.png.
        val fileName = uri.path?.split("/")?.last() ?: return
        Downloader.copyInBackground(uri.path, fileName, mimeType, context.applicationContext)
        return
    } else {
        val file = File(uri.path ?: return)
        val contentValues = ContentValues().apply {
            // get fields from downloaded file to put them
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        // If the insert returns null nothing is copied, yet the notification below is still
        // posted.
        context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)?.also {
            context.contentResolver.openOutputStream(it)?.use {
                FileInputStream(file).use { inputStream ->
                    inputStream.copyTo(it)
                }
            }
        }
    }

    // notification about finished download
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Channels exist only from Android 8; the builder below uses the same id.
        val channel = NotificationChannel("Download_Channel", "Download Channel", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "Download channel"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    val intent = Intent().apply { action = DownloadManager.ACTION_VIEW_DOWNLOADS }
    val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    // shareFileName is used only as the title; the saved file keeps its own name.
    val builder = NotificationCompat.Builder(context, "Download_Channel")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(shareFileName)
        .setContentText("Кликните для просмотра")
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    // Without the notification permission the file is still saved but no notice appears; the fixed
    // id 135 makes each new notice replace the last one.
    if (ContextCompat.checkSelfPermission(context,"android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
        NotificationManagerCompat.from(context).notify(135,builder.build())
    }
}
