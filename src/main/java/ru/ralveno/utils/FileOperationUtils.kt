package ru.ralveno.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.annotation.StringRes
import ru.ralveno.utils.app.AppFileProvider
import java.io.File

/** Shares or opens a local file through the app's file provider, with a chooser titled [titleResId]. */
class FileOperationUtils(private val context: Context) {

    fun shareFile(filePath: String, fileMimeType: FileMimeType, @StringRes titleResId: Int) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = fileMimeType.type
            putExtra(Intent.EXTRA_STREAM, AppFileProvider.getFileUri(context, File(filePath)))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startChooser(intent, titleResId)
    }

    fun openFile(filePath: String, @StringRes titleResId: Int) {
        val file = File(filePath)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(AppFileProvider.getFileUri(context, file), mime)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startChooser(intent, titleResId)
    }

    private fun startChooser(intent: Intent, titleResId: Int) {
        try {
            context.startActivity(
                Intent.createChooser(intent, context.getString(titleResId)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
        }
    }
}
