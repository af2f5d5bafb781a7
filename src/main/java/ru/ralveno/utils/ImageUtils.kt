/*
 * Stateless helpers that decode, rotate, crop, scale and encode bitmaps. loadJpegFromFile decodes
 * a file, fits it into 1000x1000 with scaleToFit and returns JPEG bytes at quality 90.
 * fixOrientation decodes bytes, rotates them through applyOrientation and rotateBitmap, and
 * returns PNG bytes. rotateBitmap recycles its input, so a bitmap passed to applyOrientation with
 * a rotation value must not be reused.
 */
package ru.ralveno.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import java.io.ByteArrayOutputStream
import org.apache.commons.io.FilenameUtils

object ImageUtils {
    /**
     * Returns null only for a null path. The aspect ratio is kept, so a 3000x2000 photo becomes
     * 1000x666.
     */
    @JvmStatic
    fun loadJpegFromFile(filePath: String?): ByteArray? {
        if (filePath == null) {
            return null
        }
        val bitmap = BitmapFactory.decodeFile(filePath)
        val scaledBitmap = scaleToFit(bitmap, 1000, 1000)
        val baos = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        return baos.toByteArray()
    }

    /**
     * Rotation swaps the dimensions, so a 400x300 image comes back as 300x400.
     */
    @JvmStatic
    fun decodeRotated90(byteArray: ByteArray): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        val width = bitmap.width
        val height = bitmap.height

        val matrix = Matrix()

        matrix.postRotate(90f)

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * Rotates by 270 degrees, then mirrors horizontally about the centre, so the result also has
     * width and height swapped. The pivot uses integer halves: a 5x3 image pivots at (2, 1).
     */
    @JvmStatic
    fun decodeRotated270Mirrored(byteArray: ByteArray): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        val width = bitmap.width
        val height = bitmap.height

        val px = (width / 2).toFloat()
        val py = (height / 2).toFloat()


        val matrix = Matrix()
        matrix.postRotate(270f)
        matrix.postScale(-1f, 1f, px, py)

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    // Crops a centered region spanning 75% of the bitmap's height, 2:3 where the bitmap is wide
    // enough and full width otherwise.
    @JvmStatic
    fun cropCenter(bitmap: Bitmap): Bitmap {
        // For 1000x800: height 600, width 400, top 100, left 300. For 300x800: width 400 is wider
        // than the bitmap, so left is clamped to 0 and width to 300.
        val height = bitmap.height * 0.75
        val width = height / 3 * 2

        val top = (bitmap.height - height) / 2
        val left = (bitmap.width - width) / 2

        return Bitmap.createBitmap(
            bitmap,
            if (left >= 0) left.toInt() else 0,
            top.toInt(),
            minOf(width.toInt(), bitmap.width),
            height.toInt()
        )
    }

    /**
     * Base64.DEFAULT inserts line breaks, so pass Base64.NO_WRAP to get a single-line string.
     */
    fun toBase64(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        base64Mode: Int = Base64.DEFAULT,
    ) : String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(compressFormat, 100, stream)
        val byteArray: ByteArray = stream.toByteArray()
        return Base64.encodeToString(byteArray, base64Mode)
    }

    /**
     * The !! throws if the bytes cannot be decoded. The output is PNG whatever the input format
     * was.
     */
    @JvmStatic
    fun fixOrientation(imageByteArray: ByteArray, imageOrientation: Int): ByteArray {
        val bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
        val correctedBitmap = applyOrientation(bitmap!!, imageOrientation)
        return toPngBytes(correctedBitmap)
    }

    private fun rotateBitmap(img: Bitmap?, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img!!, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.use { it.toByteArray() }
    }

    /**
     * Matches only the listed spellings, so "Jpg" returns false. A null name has no extension and
     * also returns false.
     */
    fun isImageFileName(fileName: String?): Boolean {
        return when (FilenameUtils.getExtension(fileName)) {
            "BMP", "JPG", "PNG", "bmp", "jpg", "png", "JPEG", "jpeg" -> true
            else -> false
        }
    }

    fun scaleToFit(srcBitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // Compares aspect ratios to find the limiting side: for 2000x1000 (ratio 2.0) into
        // 1000x1000 (ratio 1.0), width stays 1000 and height becomes 500. Smaller sources are
        // enlarged the same way.
        val ratio = srcBitmap.width.toFloat() / srcBitmap.height
        var width = maxWidth
        var height = maxHeight

        if (maxWidth.toFloat() / maxHeight > ratio) {
            width = (maxHeight * ratio).toInt()
        } else {
            height = (maxWidth / ratio).toInt()
        }
        return Bitmap.createScaledBitmap(srcBitmap, width, height, true)
    }

    /**
     * Any other value, mirrored orientations included, returns the same bitmap without recycling
     * it.
     */
    fun applyOrientation(img: Bitmap, orientation: Int): Bitmap {
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(img, 270)
            else -> img
        }
    }
}
