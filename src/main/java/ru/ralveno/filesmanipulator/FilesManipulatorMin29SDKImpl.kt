/*
 * Writes an input stream into a file named by the caller inside the app's external cache directory
 * and returns a file Uri pointing at it. An existing file with the same name is removed first, so
 * each save replaces earlier content.
 */
package ru.ralveno.filesmanipulator

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream

class FilesManipulatorMin29SDKImpl(
    private val context: Context
) : IFilesManipulator {

    override fun saveFile(fileName: String, inputStream: InputStream): Uri {
        val downloadFilePath: File? = context.externalCacheDir

        val pdfFile = File(downloadFilePath, fileName)

        if (pdfFile.exists()) {
            pdfFile.delete()
        }

        // Both streams are closed by use, including the caller's input stream, even when copying
        // throws.
        pdfFile.outputStream().use { output ->
            inputStream.use { input ->
                input.copyTo(output)
            }
        }

        return Uri.fromFile(pdfFile)
    }
}
