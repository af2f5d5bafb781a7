/*
 * Decodes images from content URIs in steps that share one BitmapFactory.Options. decodeBounds
 * reads only the dimensions, and calculateInSampleSize picks a power-of-two downscale from them.
 * decodeRotatedBitmap then decodes with those options and undoes the EXIF rotation, so a sample
 * size has to be set on the options before that last step to take effect.
 */
package ru.ralveno.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream

object ImageFileUtils {

    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var sampleSize = 1

        // The factor doubles while both halves still reach the request. A 4000x3000 image for
        // 1000x1000 has halves 2000x1500: it passes at 1, fails at 2 on 750, and returns 2 for a
        // 2000x1500 decode. An image already within both limits keeps 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / sampleSize >= reqHeight
                && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }

    fun decodeRotatedBitmap(cr: ContentResolver,
        uri: Uri,
        options: BitmapFactory.Options,
    ): Bitmap? {
		// Options from decodeBounds arrive with inJustDecodeBounds true. Clearing it makes this
		// decode allocate pixels while keeping any inSampleSize the caller set.
		options.inJustDecodeBounds = false
        var stream: InputStream? = null

        return try {
            val orientation = when (readExifOrientation(cr, uri)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }

            stream = cr.openInputStream(uri)

            stream.let {
                // Returning null here still runs finally, which closes the stream.
                val bitmap = BitmapFactory.decodeStream(it, null, options) ?: return null
                val matrix = Matrix()
                matrix.setRotate(orientation.toFloat())

				// The copy goes through the rotation matrix with filtering. EXIF flips and
				// transposes map to 0 above, so only plain rotations are undone.
				Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
        } catch (e: IOException) {
            null
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
            }
        }
    }

    fun decodeBounds(cr: ContentResolver, uri: Uri): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        var stream: InputStream? = null
		options.inJustDecodeBounds = true

        try {
            stream = cr.openInputStream(uri)
            // With inJustDecodeBounds set, only outWidth, outHeight and outMimeType are filled and
            // no bitmap is allocated. Any failure is ignored and the options are returned as they
            // are.
            BitmapFactory.decodeStream(stream, null, options)
        } catch (e: Exception) {
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
            }
        }

        return options
    }

    fun readExifOrientation(cr: ContentResolver, uri: Uri?): Int {
        return try {
            // A null uri, a null stream or an IOException all yield ORIENTATION_NORMAL. use closes
            // the stream once the tag is read.
            cr.openInputStream(uri ?: return ExifInterface.ORIENTATION_NORMAL)
                ?.use {
                    ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)
                }
                ?: return ExifInterface.ORIENTATION_NORMAL

        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
    }
}
