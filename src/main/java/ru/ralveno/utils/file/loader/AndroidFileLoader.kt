/*
 * Reads an image behind a content Uri through the ContentResolver into memory. It returns the
 * bytes together with a display name, a MIME type and the EXIF orientation as
 * FileLoader.ImageData.
 */
package ru.ralveno.utils.file.loader

import android.content.Context
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import java.io.IOException

import ru.ralveno.utils.extensions.getFileName

class AndroidFileLoader(context: Context) : FileLoader {

    /**
     * Only the application context is kept, not the context passed in.
     */
    private val appContext = context.applicationContext

    @Throws(IOException::class)
    override fun loadImageData(uri: Uri): FileLoader.ImageData {
        val mimeType = appContext.contentResolver.getType(uri)
        val fileName = appContext.getFileName(uri) ?: "Неизвестный файл"
        // A null stream becomes an IOException, whereas a null name falls back to a fixed label.
        val inputStream = appContext.contentResolver.openInputStream(uri) ?: throw IOException("Read file null")
        val bytes = inputStream.use { it.readBytes() }

        // A second stream is opened because readBytes consumed the first one. If the stream cannot
        // be opened or the tag is absent, the orientation is 0.
        val orientation = appContext.contentResolver.openInputStream(uri)?.use { inputStream ->
            ExifInterface(inputStream)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        } ?: 0

        return FileLoader.ImageData(fileName, bytes, mimeType, orientation)
    }
}
