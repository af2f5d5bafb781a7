/*
 * Stateless bitmap helpers for Base64 conversion, content-URI file size and exact color
 * replacement.
 */
package ru.ralveno.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import java.io.ByteArrayOutputStream

object ImageUtil {

	fun decodeBase64(base64: String): Bitmap? = try {
		// Malformed Base64 makes decode throw IllegalArgumentException, which is caught as null.
		// Bytes that are not an image also give null from decodeByteArray.
		val byteCode = Base64.decode(base64, Base64.NO_WRAP)
		BitmapFactory.decodeByteArray(byteCode, 0, byteCode.size)
	}
	catch (e: Exception) {
		null
	}

	fun encodeToBase64(bitmap: Bitmap): String {
		return ByteArrayOutputStream().use {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, it)
			// JPEG at quality 75 drops alpha, and Base64.DEFAULT breaks the output into lines.
			Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
		}
	}

	/**
	 * return file size in MB
	 */
	fun getFileSizeMb(context: Context, uri: Uri): Float {
		val cursor: Cursor? = context.contentResolver?.query(uri, null, null, null, null)
		cursor?.let { it ->
			val indexSize: Int = it.getColumnIndex(OpenableColumns.SIZE)
			it.moveToFirst()
			val size = it.getFloat(indexSize)
			cursor.close()
			// OpenableColumns.SIZE is in bytes, so 5242880 becomes 5.0.
			return size.div(1024 * 1024) // bytes to mb
		}

		return 0f
	}

	fun replaceColor(src: Bitmap?, oldColor: Int, newColor: Int): Bitmap? {
		if (src == null) {
			return null
		}

		val width = src.width
		val height = src.height
		val pixels = IntArray(width * height)

		src.getPixels(pixels, 0, width, 0, 0, width, height)

		for (x in pixels.indices) {
			// The whole ARGB value must match, alpha included. src is left unchanged; the pixels
			// go into a new bitmap, ARGB_8888 when src has no config.
			if (pixels[x] == oldColor) {
				pixels[x] = newColor
			}
		}

		val config = src.config
		val newBitmap = Bitmap.createBitmap(
			width, height,
			config ?: Bitmap.Config.ARGB_8888
		)

		newBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

		return newBitmap
	}
}
