/*
 * Draws a translucent backdrop over its whole area and erases one spotlight hole in it, either a
 * rounded rectangle or a circle, so the content underneath shows through. Each public focus call
 * first cancels the running animator. unFocus then widens the current hole out to the screen
 * bounds, and only when that finishes does the new shape shrink from screen size to its target.
 * The fields overlayRect, circleCenter and circleRadius hold the hole being drawn: each animator
 * update writes them and invalidates, and onDraw reads them.
 */
package ru.ralveno.ui.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import ru.ralveno.R

class OverlayBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    @ColorRes backgroundColor: Int = R.color.transparent_smoke_90
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundPaintLazy = lazy { createPaint(context, backgroundColor) }
    private val shapePaintLazy = lazy { createClearPaint() }

    private val backgroundPaint by backgroundPaintLazy
    private val shapePaint by shapePaintLazy

    /**
     * Screen size comes from display metrics, is read once on first use, and is the fully open
     * size that holes start from and return to, independent of this view's own width and height.
     */
    private val screenHeightLazy = lazy { measureScreenHeight(context) }
    private val screenWidthLazy = lazy { measureScreenWidth(context) }
    private val screenHeight by screenHeightLazy
    private val screenWidth by screenWidthLazy

    private var overlayRect: RectF? = null
    private var circleCenter: PointF? = null
    /**
     * Starts at 0f while circleCenter is null, so no circle is drawn, and unFocus finishes at once
     * unless a rectangle exists.
     */
    private var circleRadius: Float? = 0f
    /**
     * Used for both corner radii of the rectangle hole at draw time; setOverlayRectCornerRadius
     * does not invalidate, so a new value shows on the next redraw.
     */
    private var cornerRadius = 10f
    private var currentAnimator: ValueAnimator? = null

    init {
        // FrameLayout skips onDraw by default; clearing this flag lets the overlay paint itself.
        setWillNotDraw(false)
        // The offscreen layer makes the CLEAR paint erase only this view's pixels, so the hole
        // reveals what lies beneath instead of a black area.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun startCircleAnimation(targetX: Float, targetY: Float, targetRadius: Float) {
        // Clearing the rectangle leaves the circle as the only hole.
        overlayRect = null
        circleCenter = PointF(targetX, targetY)
        circleRadius = 0f
        // The radius shrinks from the screen height to the target, for example 2000 down to 120 px
        // over 450 ms, so the circle closes in on the point.
        val paramRadius = PropertyValuesHolder.ofFloat(PROPERTY_CIRCLE_RADIUS, screenHeight, targetRadius)
        currentAnimator = ValueAnimator().apply {
            interpolator = FastOutSlowInInterpolator()
            duration = CIRCLE_ANIMATION_DURATION
            setValues(paramRadius)
            addUpdateListener { animator -> onCircleAnimationUpdate(animator) }
            start()
        }
    }

    private fun onCircleAnimationUpdate(animator: ValueAnimator) {
        circleRadius = animator.getAnimatedValue(PROPERTY_CIRCLE_RADIUS) as Float
        invalidate()
    }

    private fun startRectAnimation(top: Float, start: Float, end: Float, bottom: Float) {
        // Nulling both circle fields leaves the rectangle as the only hole.
        circleCenter = null
        circleRadius = null
        // Each edge starts at the screen border and moves inward; with a 2000 px tall screen and a
        // target top of 300 and bottom of 500, the vertical span narrows from 0..2000 to 300..500.
        val paramTop = PropertyValuesHolder.ofFloat(PROPERTY_TOP, 0f, top)
        val paramBottom = PropertyValuesHolder.ofFloat(PROPERTY_BOTTOM, screenHeight, bottom)
        val paramStart = PropertyValuesHolder.ofFloat(PROPERTY_START, 0f, start)
        val paramEnd = PropertyValuesHolder.ofFloat(PROPERTY_END, screenWidth, end)
        currentAnimator = ValueAnimator().apply {
            interpolator = FastOutSlowInInterpolator()
            duration = SPOTLIGHT_ANIMATION_DURATION
            setValues(paramTop, paramBottom, paramStart, paramEnd)
            addUpdateListener { onRectAnimationUpdate(it) }
            start()
        }
        invalidate()
    }

    private fun onRectAnimationUpdate(it: ValueAnimator) {
        val top = it.getAnimatedValue(PROPERTY_TOP) as Float
        val bottom = it.getAnimatedValue(PROPERTY_BOTTOM) as Float
        val start = it.getAnimatedValue(PROPERTY_START) as Float
        val end = it.getAnimatedValue(PROPERTY_END) as Float
        overlayRect = RectF(start, top, end, bottom)
        invalidate()
    }

    private fun createClearPaint(): Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private fun createPaint(context: Context, @ColorRes colorRes: Int) = Paint().apply {
        color = ContextCompat.getColor(context, colorRes)
    }

    private fun measureScreenHeight(context: Context) =
        context.resources.displayMetrics.heightPixels.toFloat()

    private fun measureScreenWidth(context: Context) =
        context.resources.displayMetrics.widthPixels.toFloat()

    /**
     * Animates the current hole back to fully open, then calls animationFinish from
     * onAnimationEnd. A circle is checked before a rectangle, and with no hole the callback runs
     * at once, which is how the first focus call starts straight away.
     */
    private fun unFocus(animationFinish: () -> Unit) {
        val currentCenter = circleCenter
        val currentRadius = circleRadius
        val currentRect = overlayRect
        when {
            currentCenter != null && currentRadius != null -> {
                val paramRadius =
                    PropertyValuesHolder.ofFloat(PROPERTY_CIRCLE_RADIUS, currentRadius, screenHeight)
                currentAnimator = ValueAnimator().apply {
                    interpolator = FastOutSlowInInterpolator()
                    duration = UNFOCUS_DURATION

                    setValues(paramRadius)
                    addUpdateListener { onUnFocusCircleUpdate(it) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            animationFinish()
                        }
                    })
                    start()
                }
            }
            currentRect == null -> {
                animationFinish()
            }
            else -> {
                // Edges move back to the screen borders, mirroring startRectAnimation.
                val paramTop = PropertyValuesHolder.ofFloat(PROPERTY_TOP, currentRect.top, 0f)
                val paramBottom =
                    PropertyValuesHolder.ofFloat(PROPERTY_BOTTOM, currentRect.bottom, screenHeight)
                val paramStart = PropertyValuesHolder.ofFloat(PROPERTY_START, currentRect.left, 0f)
                val paramEnd = PropertyValuesHolder.ofFloat(PROPERTY_END, currentRect.right, screenWidth)
                currentAnimator = ValueAnimator().apply {
                    interpolator = FastOutSlowInInterpolator()
                    duration = UNFOCUS_DURATION
                    setValues(paramTop, paramBottom, paramStart, paramEnd)
                    addUpdateListener { onUnFocusRectUpdate(it) }

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            animationFinish()
                        }
                    })
                    start()
                }
            }
        }
    }

    private fun onUnFocusCircleUpdate(animator: ValueAnimator) {
        circleRadius = animator.getAnimatedValue(PROPERTY_CIRCLE_RADIUS) as Float
        invalidate()
    }

    private fun onUnFocusRectUpdate(it: ValueAnimator) {
        val top = it.getAnimatedValue(PROPERTY_TOP) as Float
        val bottom = it.getAnimatedValue(PROPERTY_BOTTOM) as Float
        val start = it.getAnimatedValue(PROPERTY_START) as Float
        val end = it.getAnimatedValue(PROPERTY_END) as Float

        overlayRect = RectF(start, top, end, bottom)
        invalidate()
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also dispatches
     * onAnimationEnd, which would otherwise run a stale animationFinish and start the previously
     * requested focus.
     */
    private fun cancelCurrentAnimation() {
        currentAnimator?.removeAllListeners()
        currentAnimator?.removeAllUpdateListeners()
        currentAnimator?.cancel()
    }

    fun focusOnCircle(targetX: Float, targetY: Float, targetRadius: Float) {
        cancelCurrentAnimation()
        // The new circle begins only after the old hole has opened, so the two never animate
        // together.
        unFocus { startCircleAnimation(targetX, targetY, targetRadius) }
    }

    fun focusOnRect(start: Float, top: Float, end: Float, bottom: Float) {
        cancelCurrentAnimation()
        // Arguments are reordered to match startRectAnimation's top-first signature.
        unFocus { startRectAnimation(top, start, end, bottom) }
    }

    fun setOverlayRectCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The backdrop fills the view's bounds, and the shapes below then clear pixels from it.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        overlayRect?.let {
            canvas.drawRoundRect(it, cornerRadius, cornerRadius, shapePaint)
        }
        circleCenter?.let { center ->
            circleRadius?.let { radius ->
                canvas.drawCircle(center.x, center.y, radius, shapePaint)
            }
        }
    }

    companion object {
        /**
         * A refocus with an existing hole takes about 700 ms: 250 to open the old hole plus 450 to
         * shrink to the new one.
         */
        private const val UNFOCUS_DURATION = 250L
        private const val SPOTLIGHT_ANIMATION_DURATION = 450L
        private const val CIRCLE_ANIMATION_DURATION = 450L
        private const val PROPERTY_CIRCLE_RADIUS = "radius"
        private const val PROPERTY_TOP = "top"
        private const val PROPERTY_BOTTOM = "bottom"
        private const val PROPERTY_START = "start"
        private const val PROPERTY_END = "end"
    }
}
