/*
 * Holds bitmap helpers for decoding, cropping, rotating, watermarking and saving images, plus
 * string builders for image URLs. The file pipeline starts at compressImage and runs through
 * processImage. It decodes with decodeScaledBitmap or BitmapFactory, straightens the image by its
 * EXIF tag through fixOrientation and rotateBitmap, deletes the source and writes a PNG through
 * saveBitmap. The other public methods stand alone, and the object keeps no state between calls.
 */
package ru.lantero.Prometheus.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

@Deprecated("")
object ImageUtils {

    /**
     * Samples the image down by a power of two. In hard mode it then crops a centred square and
     * scales it to requiredSize on each side. Only FileNotFoundException is caught, and it leads
     * to null.
     */
    private fun decodeScaledBitmap(f: File, requiredSize: Int, hard: Boolean): Bitmap? {
        try {
            val o = BitmapFactory.Options()
            // This first pass reads only the image dimensions, not the pixels.
            o.inJustDecodeBounds = true
            FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o) }
            var scale = 1
            // The loop doubles scale while both sides stay at or above requiredSize, and the step
            // below backs off once. For 1000x800 with a requiredSize of 300, scale goes 1, 2, 4
            // (250 < 300 stops it), then back to 2, so the decode gives 500x400.
            while (o.outWidth / scale >= requiredSize && o.outHeight / scale >= requiredSize) {
                scale *= 2
            }
            if (scale > 1) {
                scale /= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            val bitmap = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o2) }
            if (hard) {
                val smallestSide: Bitmap?
                smallestSide = if ((bitmap?.width ?: 0) >= (bitmap?.height ?: 0)) {
                    // For a landscape or square image, this keeps a square as tall as the image,
                    // taken from the horizontal middle. A 500x400 image is cropped from x = 250 -
                    // 200 = 50, giving 400x400, which is then scaled to 300x300.
                    if (bitmap != null) Bitmap.createBitmap(bitmap,
                        bitmap.width / 2 - bitmap.height / 2,
                        0,
                        bitmap.height,
                        bitmap.height) else null
                } else {
                    if (bitmap != null) Bitmap.createBitmap(bitmap,
                        0, bitmap.height / 2 - bitmap.width / 2,
                        bitmap.width,
                        bitmap.width) else null
                }
                return if (smallestSide != null) Bitmap.createScaledBitmap(smallestSide, requiredSize, requiredSize, true) else null
            } else {
                return bitmap
            }
        } catch (e: FileNotFoundException) {
        }
        return null
    }

    /**
     * A BitmapDrawable hands back its own bitmap rather than a copy. Any other drawable is drawn
     * onto a new ARGB_8888 bitmap of its intrinsic size, and null gives null.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = if (drawable != null) Bitmap.createBitmap(drawable.intrinsicWidth, drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888) else null
        val canvas = if (bitmap != null) Canvas(bitmap) else null
        canvas?.let { drawable?.setBounds(0, 0, it.width, it.height) }
        canvas?.let { drawable?.draw(it) }
        return bitmap
    }

    /**
     * Returns false for a null bitmap or for an IOException while creating or writing the file.
     * The finally block attempts to close the stream in every case.
     */
    private fun saveBitmap(fileOut: File, bitmap: Bitmap?): Boolean {
        if (bitmap == null) {
            return false
        }
        var stream: FileOutputStream? = null
        try {
            fileOut.createNewFile()
            stream = FileOutputStream(fileOut)
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream)
            return true
        } catch (e: IOException) {
            return false
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                // ignore
            }

        }
    }

    /**
     * The order of steps matters: decode, rotate by EXIF, delete the source only once a bitmap
     * exists, then save. When input and output share a path, a failed decode therefore leaves the
     * file untouched. A size of 0 or less decodes at full size, an EXIF read error keeps the
     * unrotated bitmap, and a missing source returns false.
     */
    private fun processImage(imagePath: String, imageOut: String, deleteSrc: Boolean, size: Int, hardResize: Boolean): Boolean {
        val sourceFile = File(imagePath)
        val targetFile = File(imageOut)
        if (sourceFile.exists()) {
            var bitmap: Bitmap?
            if (size > 0) {
                bitmap = decodeScaledBitmap(sourceFile, size, hardResize)
            } else {
                bitmap = BitmapFactory.decodeFile(imagePath)
            }

            try {
                val uri = Uri.fromFile(sourceFile)
                bitmap = fixOrientation(bitmap, uri)
            } catch (e: IOException) {
                // ignored
            }

            if (deleteSrc && bitmap != null) {
                sourceFile.delete()
            }
            return saveBitmap(targetFile, bitmap)
        }
        return false
    }

    /**
     * Recycles img after building the rotated copy, so callers must use only the returned bitmap
     * from then on.
     */
    private fun rotateBitmap(img: Bitmap?, degree: Int): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = if (img != null) Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true) else null
        img?.recycle()
        return rotatedImg
    }

    /**
     * Draws src, then places the watermark in the top-right corner, 20 px from the top and right
     * edges. With text, a band over the bottom quarter is filled with the parsed colour, and the
     * text is centred across the full width. For h = 800 the band spans 600 to 800, and the text
     * starts at 625.
     */
    fun addWatermark(src: Bitmap, watermark: Bitmap, text: String?): Bitmap {
        val w = src.width
        val h = src.height
        val pad = 20
        val left = (w - watermark.width.toFloat() - pad).toFloat()
        val top = pad.toFloat()

        // A null config falls back to ARGB_8888.
        val config = src.config ?: Bitmap.Config.ARGB_8888
        val result = Bitmap.createBitmap(w, h, config)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, Matrix(), null)
        canvas.drawBitmap(watermark, left, top, null)

        if (text != null && text.isNotEmpty()) {
            val bgPaint = Paint()
            bgPaint.color = Color.parseColor("#99000000")
            val textBgRect = Rect(0, h - h / 4, w, h)
            canvas.drawRect(textBgRect, bgPaint)

            val textPaint = TextPaint()
            textPaint.color = Color.WHITE
            textPaint.textSize = 25f
            textPaint.isAntiAlias = true
            textPaint.isUnderlineText = false

            val staticLayout = StaticLayout(text,
                textPaint,
                canvas.width,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false)

            canvas.save()
            canvas.translate(0f, (h - textBgRect.height()).toFloat() + 25)
            staticLayout.draw(canvas)
            canvas.restore()
        }

        return result
    }

    /**
     * No separator is added after imageLocation, so it must end with one. For example, "base/", 64
     * and "n" give "base/64x64/n.png", and a null name becomes the text null.
     */
    fun buildImageUrl(imageName: String?, size: Int, imageLocation: String): String {
        return imageLocation + "$size" + "x" + "$size" + "/" + imageName + ".png"
    }

    /**
     * dbo2Url must carry its trailing separator. For example, "u/", "t" and "i" give
     * "u/static/t/i".
     */
    fun buildStaticUrl(templateName: String, imageName: String, dbo2Url: String): String {
        return dbo2Url + "static/" + templateName + "/" + imageName
    }


    /**
     * Сохраняет изображение в PNG в папку изображений приложения и возвращает его Uri
     */
    fun saveShareImage(context: Context, bmp: Bitmap): Uri? {
        // Any exception leaves result null. The millisecond timestamp gives each call its own file
        // name in the app's external pictures folder.
        var stream: FileOutputStream? = null
        var result: Uri? = null
        try {
            val filePath = "share_goal_" + System.currentTimeMillis() + ".png"
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filePath)
            stream = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.close()
            result = Uri.fromFile(file)
        } catch (e: Exception) {

        } finally {
            try {
                stream?.close()
            } catch (ignored: Throwable) {
            }

        }
        return result
    }

    /**
     * Decoding with these options scales by the device density divided by 640. On a 480 dpi
     * screen, a 100 px source decodes to 75 px.
     */
    fun getDecodeOptions(context: Context): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        val r = context.resources
        options.inDensity = 640
        options.inTargetDensity = r.displayMetrics.densityDpi
        options.inScaled = true
        return options
    }

    fun scaleBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        // The scale factors are target over source for each axis. Resizing 200x100 to 100x100 uses
        // 0.5 and 1.0, so the aspect ratio is not kept, and filtering is off.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
    }

    /**
     * Возвращает нашу картника со скругленными краями
     *
     * @param bitmap - исходное изображение
     * @param roundPx - радиус скругления
     * @return обработанное изображение
     */
    fun getRoundedBitmap(bitmap: Bitmap, roundPx: Int): Bitmap {
        val roundedCornerBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedCornerBitmap)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPxF = roundPx.toFloat()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRoundRect(rectF, roundPxF, roundPxF, paint)
        // SRC_IN keeps source pixels only where the rounded rectangle was painted, so the corners
        // stay transparent from the clear fill above.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return roundedCornerBitmap
    }

    /**
     * Overwrites the file in place. Avatars get a 300x300 centred square crop, and other images
     * are re-encoded at full size.
     */
    fun compressImage(imagePath: String, avatar: Boolean): Boolean {
        return processImage(imagePath,
            imagePath,
            true,
            if (avatar) 300 else 0,
            true)
    }

    /**
     * Rotates around the centre into a bitmap of the original size. On a non-square image, angles
     * that are not multiples of 180 push parts outside the frame, and those parts are cut off. A
     * null drawable gives null.
     */
    fun rotateDrawable(drawable: Drawable?, angle: Int): Bitmap? {
        val arrowBitmap = drawableToBitmap(drawable)
        val arrowBitmapCopy = if (arrowBitmap != null) Bitmap.createBitmap(arrowBitmap.width, arrowBitmap.height, Bitmap.Config.ARGB_8888) else null
        val canvas = if (arrowBitmapCopy != null) Canvas(arrowBitmapCopy) else null
        canvas?.rotate(angle.toFloat(), (arrowBitmap!!.width / 2).toFloat(), (arrowBitmap.height / 2).toFloat())
        canvas?.drawBitmap(arrowBitmap!!, 0f, 0f, null)
        return arrowBitmapCopy
    }

    /**
     * Handles only the three plain rotation tags, and rotating recycles img. A null path or any
     * other tag returns img unchanged, and a file that cannot be read throws IOException from
     * ExifInterface.
     */
    @Throws(IOException::class)
    fun fixOrientation(img: Bitmap?, selectedImage: Uri): Bitmap? {
        val ei = when (selectedImage.path) {
            null -> null
            else -> ExifInterface(selectedImage.path!!)
        }

        val orientation: Int?
        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        } else {
            orientation = null
        }

        if (orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return rotateBitmap(img, 90)
        } else if (orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return rotateBitmap(img, 180)
        } else if (orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return rotateBitmap(img, 270)
        }
        return img
    }
}
