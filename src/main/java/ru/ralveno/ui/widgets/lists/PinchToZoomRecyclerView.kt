/*
 * Draws the RecyclerView's children scaled and shifted, giving pinch zoom between 1x and 3x, a
 * double tap that toggles between 1x and 1.5x, and panning while zoomed. Each touch event goes
 * first to the base RecyclerView, then to a `ScaleGestureDetector` and a `GestureDetector`. Their
 * listeners update `scale` and the pan limits, while the move branch of `onTouchEvent` shifts the
 * translation within those limits. `dispatchDraw` applies the translation and then the scale
 * before the children are drawn. The pan limits depend on `viewWidth` and `viewHeight`, which are
 * set in `onMeasure`.
 */
package ru.ralveno.ui.widgets.lists

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class PinchToZoomRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {


    /**
     * Most negative pan allowed, computed as `viewWidth - viewWidth * scale`; at width 1000 and
     * scale 2 it is -1000, which lets the right edge of the content reach the right edge of the
     * view, with the translation kept within [min, 0].
     */
    private var minTranslateX: Float = 0f
    private var minTranslateY: Float = 0f
    /**
     * Position at the previous event, so each move adds only the delta since that event.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    private var translateX: Float = 0f
    private var translateY: Float = 0f
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    /**
     * -1 means no pointer is tracked; otherwise it holds the id of the pointer whose coordinates
     * feed `lastTouchX` and `lastTouchY`.
     */
    private var activePointerId = -1
    private var scale: Float = 1f
    /**
     * `defaultScale` and `doubleTapScale` are the two values that a double tap alternates between.
     */
    private var defaultScale: Float = 1f
    private var doubleTapScale: Float = 1.5f
    private var scaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null


    init {
        // In the layout editor preview the detectors stay null, and the null-safe calls in
        // `onTouchEvent` skip them.
        if (!isInEditMode)
            context.run {
                scaleDetector = ScaleGestureDetector(this, ScaleListener())
                gestureDetector = GestureDetector(this, GestureListener())
            }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // At scale 1 any leftover pan is discarded; the exact compare holds because the `max(1f,
        // …)` clamp in `onScale` yields exactly 1f.
        if (scale == 1f) {
            translateX = 0f
            translateY = 0f
        }
        // Translating before scaling maps a child point x to `translateX + scale * x`; for
        // example, at scale 2 with translateX -500, x = 300 is drawn at 100.
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        canvas.restore()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are taken from the measure specs before `super` runs, and the pan limits are later
        // computed from them.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The base class handles scrolling first; its result is ignored, and returning true keeps
        // the rest of the gesture coming to this view.
        super.onTouchEvent(ev)
        val action = ev.action
        // Both detectors see the event before the pan is applied, so a pinch updates the scale and
        // the limits first.
        scaleDetector?.onTouchEvent(ev)
        gestureDetector?.onTouchEvent(ev)

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x: Float = ev.x
                val y: Float = ev.y
                lastTouchX = x
                lastTouchY = y
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                    MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x: Float = ev.getX(pointerIndex)
                val y: Float = ev.getY(pointerIndex)
                val dx: Float = x - lastTouchX
                val dy: Float = y - lastTouchY
                translateX += dx
                translateY += dy
                // Clamps the translation to [minTranslate, 0]; at width 1000 and scale 1.5 the
                // minimum is -500, so -480 moved by -40 gives -520, which is clamped to -500.
                if (translateX > 0) translateX = 0f
                else if (translateX < minTranslateX) translateX = minTranslateX

                if (translateY > 0) translateY = 0f
                else if (translateY < minTranslateY) translateY = minTranslateY

                lastTouchX = x
                lastTouchY = y
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = -1
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                    MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)
                // When the tracked pointer lifts, tracking moves to the other pointer (index 1 if
                // index 0 lifted, otherwise 0), and `lastTouchX`/`lastTouchY` are reset to its
                // position so the next move does not jump.
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    lastTouchY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
        }
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is multiplied in and the result clamped to [1, 3]; for example, 2.8 × 1.2
            // = 3.36 becomes 3, and the limits are then recomputed from the new scale.
            scale *= detector.scaleFactor
            scale = max(1f, min(scale, 3f))
            minTranslateX = viewWidth - viewWidth * scale
            minTranslateY = viewHeight - viewHeight * scale
            invalidate()
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Uses exact equality, so only a scale of exactly 1.5 goes back to 1; any other scale,
            // such as 2.4, goes to 1.5.
            scale = if (scale == doubleTapScale) defaultScale else doubleTapScale
            minTranslateX = viewWidth - viewWidth * scale
            minTranslateY = viewHeight - viewHeight * scale
            invalidate()
            return false
        }
    }

    companion object {

    }
}
