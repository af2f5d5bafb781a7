/*
 * Glide bitmap transformation that crops an image to its centred square and paints that square as
 * an anti-aliased circle. The circle is drawn on an ARGB_8888 bitmap taken from the pool or newly
 * created. transform ignores the requested output size and delegates to cropToCircle, while getId
 * supplies the transformation's cache key.
 */
package ru.ralveno.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import kotlin.math.min

class CircleTransform(context: Context) :
    BitmapTransformation(context) {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        return cropToCircle(pool, toTransform)
    }

    private fun cropToCircle(
        pool: BitmapPool,
        sourceBitmap: Bitmap?
    ): Bitmap? {
        if (sourceBitmap == null) return null
        // The side is the shorter edge, and the offsets centre the crop. For example, a 300x200
        // source gives size 200, x 50 and y 0, which keeps the middle 200x200.
        val size = min(sourceBitmap.width, sourceBitmap.height)
        val x = (sourceBitmap.width - size) / 2
        val y = (sourceBitmap.height - size) / 2
        val squaredBitmap = Bitmap.createBitmap(sourceBitmap, x, y, size, size)
        val bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        // CLAMP only applies outside the square bitmap, and the circle stays inside it.
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true
        // Centre and radius are both half the side, so the circle touches all four edges.
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        return bitmap
    }

    override fun getId(): String = CircleTransform::class.java.name
}
