/*
 * Renders a static overlay and sets it as the view's background. showOverlay fills a bitmap the
 * size of the measured view with one color. When a focus rectangle is given, it also clears a
 * full-width horizontal band around that rectangle and draws white corner brackets on top. The
 * view must already be measured before the call, because the bitmap takes its size from
 * measuredWidth and measuredHeight, and Bitmap.createBitmap throws on a zero size.
 */
package ru.ralveno.recognition.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

class OverlayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Each call allocates a new bitmap that replaces the previous background. A null rectangle
     * gives a solid overlay with no cutout and no corners.
     */
    fun showOverlay(cameraFocusRect: Rect?, overlayColor: Int) {
        val height = measuredHeight
        val width = measuredWidth
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(overlayColor)
        if (cameraFocusRect != null) {
            val fillPaint = Paint()
            // CLEAR mode makes the covered pixels fully transparent, so whatever lies behind the
            // view shows through instead of the overlay color.
            fillPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
            canvas.drawRect(createCutoutRect(cameraFocusRect, canvas), fillPaint)
            // The corners lie inside the cleared band, so they must be drawn after the clear;
            // drawing them first would erase them.
            drawCorners(canvas, cameraFocusRect)
        }
        val drawable = BitmapDrawable(context.resources, bitmap)
        setBackground(drawable)
    }

    /**
     * Integer division sets the vertical margin. For example, a rectangle 320 wide with top 100
     * and bottom 300 gives a margin of 20, so the band is Rect(0, 80, canvas.width, 320).
     */
    private fun createCutoutRect(cameraFocusRect: Rect, canvas: Canvas): Rect {
        val spareSpace = cameraFocusRect.width() / 16
        return Rect(0, cameraFocusRect.top - spareSpace, canvas.width, cameraFocusRect.bottom + spareSpace)
    }

    /**
     * Each arm is one eighth of the rectangle's width; a 320-wide rectangle gets 40 px arms. The
     * helpers rebuild the right and bottom edges as left+width and top+height instead of reading
     * right and bottom.
     */
    private fun drawCorners(canvas: Canvas, cameraFocusRect: Rect) {
        val p = Paint()
        p.color = Color.WHITE
        p.strokeWidth = 3f
        p.isAntiAlias = true

        val left = cameraFocusRect.left.toFloat()
        val top = cameraFocusRect.top.toFloat()
        val lineLength = (cameraFocusRect.width() / 8).toFloat()
        drawTopLeftCorner(canvas, left, top, lineLength, p)
        drawTopRightCorner(canvas, left, top, lineLength, cameraFocusRect.width(), p)
        drawBottomLeftCorner(canvas, left, top, lineLength, cameraFocusRect.height(), p)
        drawBottomRightCorner(canvas, left, top, lineLength, cameraFocusRect.width(), cameraFocusRect.height(), p)
    }

    private fun drawTopLeftCorner(
        canvas: Canvas,
        left: Float,
        top: Float,
        lineLength: Float,
        p: Paint
    ) {
        canvas.drawLine(left, top, left + lineLength, top, p)
        canvas.drawLine(left, top, left, top + lineLength, p)
    }

    private fun drawTopRightCorner(
        canvas: Canvas,
        left: Float,
        top: Float,
        lineLength: Float,
        width: Int,
        p: Paint
    ) {
        // Both arms start at the top-right point (left+width, top): one runs left along the top
        // edge and one runs down.
        canvas.drawLine(left + width - lineLength, top, left + width, top, p)
        canvas.drawLine(left + width, top, left + width, top + lineLength, p)
    }

    private fun drawBottomLeftCorner(
        canvas: Canvas,
        left: Float,
        top: Float,
        lineLength: Float,
        height: Int,
        p: Paint
    ) {
        // Both arms meet at the bottom-left point (left, top+height): one runs up along the left
        // edge and one runs right along the bottom.
        canvas.drawLine(left, top + height - lineLength, left, top + height, p)
        canvas.drawLine(left, top + height, left + lineLength, top + height, p)
    }

    private fun drawBottomRightCorner(
        canvas: Canvas,
        left: Float,
        top: Float,
        lineLength: Float,
        width: Int,
        height: Int,
        p: Paint
    ) {
        canvas.drawLine(left + width, top + height - lineLength, left + width, top + height, p)
        canvas.drawLine(left + width - lineLength, top + height, left + width, top + height, p)
    }

    companion object
}
