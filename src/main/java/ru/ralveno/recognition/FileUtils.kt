/*
 * Copies an asset out of the APK onto the device file system, streaming it in 1024-byte chunks and
 * reporting success as a Boolean instead of throwing.
 */
package ru.ralveno.recognition

import android.content.res.AssetManager
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    private val TAG = FileUtils::class.java.simpleName

    /**
     * The method copies a file from the assets folder to the device file system.
     */
    fun copyAssetToFile(manager: AssetManager, assetFilePath: String, outputFilePath: String): Boolean {
        try {
            // Both streams are opened with use, so they are closed even when reading or writing
            // throws; a missing asset or an unwritable output path surfaces as IOException.
            manager.open(assetFilePath).use { assetStream ->
            val outputFile = File(outputFilePath)
            FileOutputStream(outputFile).use { outputStream ->
            val buffer = ByteArray(1024)
            // Copies until read reports no more bytes, which is -1 at the end of the asset.
            while (true) {
                val length = assetStream.read(buffer)
                if (length > 0)
                    outputStream.write(buffer, 0, length)
                else
                    break
            }
            assetStream.close()
            outputStream.close()
            }
            }
            return true
        } catch (e: IOException) {
            // Any I/O failure is logged and turned into a false result.
            Log.e(TAG, e.message, e)
        }

        return false
    }
}
