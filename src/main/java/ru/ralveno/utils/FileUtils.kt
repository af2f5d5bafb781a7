/*
 * Bitmap and stream helpers with no shared state. One writes a bitmap as a JPEG to a new file in
 * the app cache directory and returns its path. One drains an input stream into memory, and one
 * decodes a bitmap from a file path.
 */
package ru.ralveno.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

	/**
	 * Saves the bitmap as a JPEG into the cache dir and returns its path,
	 * or an empty string if the file could not be created.
	 */
	fun saveBitmapToCache(context: Context, bitmap: Bitmap): String {
		val myDir = context.cacheDir
		val file: File
		val path: String
		try {
			// A millisecond timestamp in the name, as in temp_file_<millis>.jpg, gives each call
			// its own file.
			file = File(myDir, "temp_file_${System.currentTimeMillis()}.jpg")
			path = file.path
		}
		catch (e: Exception) {
			return ""
		}

		var fileOutputStream: FileOutputStream? = null
		try {
			fileOutputStream = FileOutputStream(file)

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
		}
		catch (e: Exception) {
		}
		finally {
			try {
				fileOutputStream?.close()
			}
			catch (e: IOException) {
			}
		}
		return path
	}

	@Throws(IOException::class)
	fun readAllBytes(inputStream: InputStream): ByteArray {
		val output = ByteArrayOutputStream()
		val buffer = ByteArray(1024)
		var size: Int
		// read returns the count of bytes it filled, or -1 at end of stream. Copying only size
		// bytes keeps a short last read from adding stale buffer bytes. The stream is left open
		// for the caller to close.
		while ((inputStream.read(buffer).also { size = it }) != -1) {
			output.write(buffer, 0, size)
		}
		return output.toByteArray()
	}

	fun loadBitmap(filePath: String): Bitmap? {
		val file = File(filePath)
		if (file.exists().not()) return null

		val options = BitmapFactory.Options()
		options.inPreferredConfig = Bitmap.Config.ARGB_8888
		return BitmapFactory.decodeFile(filePath, options)
	}
}
