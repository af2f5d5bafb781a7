/*
 * Moves a local file into the shared Downloads collection and posts a notification that opens it.
 * saveFile picks the route by API level. From Q on, a MediaStore Downloads entry is written
 * without any permission. Below Q, WRITE_EXTERNAL_STORAGE is requested first and the file is
 * copied into the public Downloads folder. Both routes run on the io scheduler, delete the source
 * afterwards, and post on the channel created at construction.
 */
package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import ru.ralveno.selfemployed.R
import ru.ralveno.utils.app.AppFileProvider

class FileSaver(private val context: FragmentActivity) {
    private val permissions = RxPermissions(context)
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Notifications are built with this id, so it must match the channel registered in
     * createNotificationChannel.
     */
    private val channelId = "Download_Channel"

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Oreo, and earlier versions use the builder's
        // priority instead. Registering the same id again on each construction does not create
        // duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                channelId,
                "Download Channel",
                importance
            ).apply {
                description = "Download channel"
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The file work runs only when the returned Completable is subscribed. A denied permission
     * ends in an error instead of a write. mimeType feeds the view intent and, on Q and later, the
     * MediaStore entry.
     */
    fun saveFile(filePath: String, mimeType: String = "image/jpeg"): Completable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            scheduleMediaStoreSave(filePath, mimeType)
        } else {
            requestStoragePermission().flatMapCompletable { granted ->
                if (granted) {
                    scheduleCopyToDownloads(filePath, mimeType)
                } else {
                    Completable.error(Exception("Отказано в предоставлении разрешения"))
                }
            }
        }
    }

    private fun requestStoragePermission(): Observable<Boolean> {
        return permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun scheduleCopyToDownloads(filePath: String, mimeType: String): Completable {
        // fromAction defers the copy to subscription time, and subscribeOn moves it off the
        // calling thread, so thrown exceptions surface as onError.
        return Completable.fromAction {
            copyFileToDownloads(filePath, mimeType)
        }.subscribeOn(Schedulers.io())
    }

    private fun scheduleMediaStoreSave(filePath: String, mimeType: String): Completable {
        return Completable.fromAction {
            saveViaMediaStore(filePath, mimeType)
        }.subscribeOn(Schedulers.io())
    }

    @Throws(Exception::class)
    private fun copyFileToDownloads(filePath: String, mimeType: String) {
        val sourceFile = File(filePath)
        if (!sourceFile.exists()) {
            throw IOException("Исходный файл не существует")
        }

        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The destination keeps the source name, so a same-named file already in Downloads is
        // overwritten by the copy below.
        val destFile = File(downloadsDir, sourceFile.name)

        try {
            sourceFile.copyTo(destFile, overwrite = true)
            // The provider URI is taken for the destination before the source is deleted, so the
            // notification opens the new copy.
            val fileUri = AppFileProvider.getFileUri(context, destFile)
            deleteFile(sourceFile)
            showDownloadNotification(sourceFile.name, fileUri, mimeType)
        } catch (e: IOException) {
            // Only IOExceptions are wrapped with a context message; other exceptions propagate as
            // thrown.
            throw IOException("Не удалось сохранить файл", e)
        }
    }

    /**
     * Best-effort removal: the delete result and any exception are discarded, so a leftover source
     * does not fail the save.
     */
    private fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
        }
    }

    @Throws(Exception::class)
    private fun saveViaMediaStore(filePath: String, mimeType: String) {
        val sourceFile = File(filePath)
        if (!sourceFile.exists()) {
            throw IOException("Исходный файл не существует")
        }

        val filename = sourceFile.name
        // The entry stays pending (hidden from other apps) until its content is written
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        // Inserting into the Downloads collection needs no storage permission on Q and later. A
        // null URI means no row was created.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("Не удалось создать файл")

        try {
            resolver.openOutputStream(uri)?.use { outputStream ->
                FileInputStream(sourceFile).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            // Clearing first means the update touches only IS_PENDING and leaves the name and type
            // as inserted. Setting it to 0 publishes the entry.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            deleteFile(sourceFile)
            showDownloadNotification(filename, uri, mimeType)
        } catch (e: IOException) {
            throw IOException("Не удалось сохранить файл", e)
        }
    }

    private fun showDownloadNotification(fileName: String, uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.B)
            .setContentTitle("Файл успешно скачан")
            .setContentText("Кликните для просмотра")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // Without the notification permission, the notification is silently skipped, but the file
        // is still saved.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // The id comes from the file name, so saving another file with the same name replaces
            // its earlier notification instead of stacking.
            notificationManager.notify(fileName.hashCode(), notification)
        }
    }
}
