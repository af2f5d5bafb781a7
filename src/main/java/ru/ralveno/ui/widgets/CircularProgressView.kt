/*
 * Draws a round progress indicator: a stroked arc starts at a rotation angle and covers a fraction
 * of the circle, and a track arc in a second color fills the rest. Colors, gradient ends, start
 * angle, fraction and stroke width come from styled attributes in the constructor. Setters can
 * change them later and repaint the view. A gradient needs the view's width, so one set before
 * layout is only flagged and gets built on the next draw. Progress changes either jump straight to
 * the new fraction or run a decelerating animation that writes each frame into the same field
 * onDraw reads.
 */
package ru.ralveno.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import kotlin.math.max
import kotlin.math.min

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val arcPaint = Paint()
    private val trackPaint = Paint()
    /**
     * Only this field value feeds the track offsets in onDraw. The stroke width given to both
     * paints is the init block's local value, taken from the attribute or from R.dimen.b.
     */
    private var strokeWidth = resources.getDimension(R.dimen.a)
    private var activeColor = 0
    private var normalColor = 0
    private var gradientPending = false
    private var gradientStart = 0
    private var gradientEnd = 0
    private var angle = 0f
    /**
     * Fraction of the full circle covered by the progress arc; onDraw multiplies it by 360, and
     * progress multiplies it by 100.
     */
    private var arcProportion = 0f
    /**
     * Built on the first draw and reused by every later draw.
     */
    private var arcBounds: RectF? = null
    private var rectInset = 0f

    init {
        val themeColor = resolveThemeColor(context)
        // The default track color is the theme color at alpha 100 of 255.
        val normalColor = Color.argb(100, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0)
        activeColor = attributes.getColor(R.styleable.l1, themeColor)
        this.normalColor = attributes.getColor(R.styleable.m1, normalColor)
        gradientStart = attributes.getColor(R.styleable.o1, 0)
        gradientEnd = attributes.getColor(R.styleable.p1, 0)
        angle = attributes.getFloat(R.styleable.r1, 0f)
        arcProportion = attributes.getFloat(R.styleable.q1, 0f)
        var strokeWidth = attributes.getDimension(R.styleable.n1, 0f)
        attributes.recycle()
        // A missing or zero attribute falls back to R.dimen.b.
        if (strokeWidth == 0f) {
            strokeWidth = resources.getDimension(R.dimen.b)
        }
        // Runs before the gradient is set, because setActiveColor clears any shader on the arc
        // paint.
        setActiveColor(activeColor)
        setNormalColor(this.normalColor)
        if (gradientStart != 0 && gradientEnd != 0) {
            setGradientColors(gradientStart, gradientEnd)
        }
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.strokeWidth = strokeWidth
        trackPaint.isAntiAlias = true
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        // Half the stroke, so that the arc bounds inset the stroke's centre line and the whole
        // stroke stays inside the view.
        rectInset = strokeWidth / 2
    }

    /**
     * Horizontal gradient from gradientStart at the right edge to gradientEnd at x = 0, mirrored
     * beyond that span.
     */
    private fun createGradient(): LinearGradient = LinearGradient(
        width.toFloat(),
        0f,
        0f,
        0f,
        gradientStart,
        gradientEnd,
        Shader.TileMode.MIRROR
    )

    /**
     * Returns the raw data of theme attribute R.attr.b, which the constructor uses as a color
     * integer.
     */
    private fun resolveThemeColor(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.b, typedValue, true)
        return typedValue.data
    }

    /**
     * Zero counts as unset, so a fully transparent color cannot serve as a gradient end.
     */
    private fun hasGradientColors(): Boolean =
        gradientStart != 0 && gradientEnd != 0

    private fun applyAnimatedProgress(progressView: CircularProgressView, animation: ValueAnimator) {
        progressView.arcProportion = animation.animatedValue as Float
        progressView.invalidate()
    }

    fun animateArcProportion(proportion: Float, withAnimation: Boolean) {
        if (!withAnimation) {
            arcProportion = proportion
            invalidate()
            return
        }
        // Each animated call starts a new animator from 0, not from the current fraction.
        val animator = ValueAnimator.ofFloat(0f, proportion).apply {
            interpolator = DecelerateInterpolator()
            // Larger fractions run longer: 0.6 gives 500 + 300 = 800 ms.
            duration = 500L + (proportion * 500L).toLong()
            addUpdateListener { valueAnimator -> applyAnimatedProgress(this@CircularProgressView, valueAnimator) }
        }
        animator.start()
    }

    fun setGradientColors(colorFrom: Int, colorTo: Int) {
        if (colorFrom == 0 || colorTo == 0) {
            return
        }
        gradientStart = colorFrom
        gradientEnd = colorTo
        // Before layout the width is 0 and the gradient would have no span, so building it is left
        // to onDraw.
        if (width == 0) {
            gradientPending = true
        } else {
            arcPaint.shader = createGradient()
            invalidate()
        }
    }

    /**
     * Whole percent, truncated: 0.456 gives 45.
     */
    val progress: Int
        get() = (arcProportion * 100).toInt()

    fun setGradientColorsRes(colorFrom: Int, colorTo: Int) {
        setGradientColors(ContextCompat.getColor(context, colorFrom), ContextCompat.getColor(context, colorTo))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (arcBounds == null) {
            arcBounds = RectF(
                0f + rectInset,
                0f + rectInset,
                width - rectInset,
                height - rectInset
            )
        }
        val bounds = arcBounds ?: return
        // Builds a gradient that setGradientColors deferred, now that the width is known.
        if (gradientPending) {
            gradientPending = false
            if (hasGradientColors()) {
                arcPaint.shader = createGradient()
            }
        }
        // Example with strokeWidth 10 and fraction 0.25: the sweep is 90 and the track starts at
        // angle + 100. It spans 270 − 20 = 250 degrees and ends at angle + 350, leaving a gap of
        // strokeWidth on each side of the arc.
        val sweep = 360f * arcProportion
        // Equals 2 × strokeWidth for any sweep of at least 2 degrees, less for tinier sweeps, and
        // 0 at zero progress.
        val sweptArc = min(2f, sweep) * strokeWidth
        // The track fills the rest of the circle, starting just past the progress arc
        canvas.drawArc(
            bounds,
            angle + sweep + strokeWidth,
            max(0f, 360f * (1 - arcProportion) - sweptArc),
            false,
            trackPaint
        )
        // Drawn after the track, so the progress arc sits on top where their round caps overlap.
        canvas.drawArc(bounds, angle, 360f * arcProportion, false, arcPaint)
    }

    fun setActiveColor(@ColorInt color: Int) {
        // Clears any gradient so the flat color shows. gradientStart, gradientEnd and the pending
        // flag stay as they are, so a gradient deferred before layout is still applied on the next
        // draw.
        arcPaint.shader = null
        activeColor = color
        arcPaint.color = color
        invalidate()
    }

    fun setActiveColorRes(@ColorRes color: Int) {
        setActiveColor(ContextCompat.getColor(context, color))
    }

    fun setAngle(angle: Float) {
        this.angle = angle
        invalidate()
    }

    /**
     * Jumps straight to the fraction without animation.
     */
    fun setArcProportion(proportion: Float) {
        animateArcProportion(proportion, false)
    }

    fun setNormalColor(@ColorInt color: Int) {
        normalColor = color
        trackPaint.color = color
        invalidate()
    }

    fun setNormalColorRes(@ColorRes color: Int) {
        setNormalColor(ContextCompat.getColor(context, color))
    }
}
