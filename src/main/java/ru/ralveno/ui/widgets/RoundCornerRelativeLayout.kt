/*
 * Clips the children of a RelativeLayout to a path that is rebuilt on each size change as a
 * rectangle of the view's full size with corners of cornerRadius. dispatchDraw saves the canvas,
 * clips it, draws the children and then restores it, so the clip does not affect drawing outside
 * the children.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A [RelativeLayout] that clips its children to a rounded rectangle of its own size.
 */
class RoundCornerRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var cornerRadius: Float = 0f

    private var clipPath: Path = Path()

    override fun dispatchDraw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipPath.reset()
        clipPath.addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }
}
