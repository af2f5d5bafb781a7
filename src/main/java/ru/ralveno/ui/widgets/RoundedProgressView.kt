/*
 * Draws a horizontal progress bar as a ConstraintLayout. The layout's own background is the track,
 * and its single child view is the filled part; both are GradientDrawables with corners of
 * cornerRadius. The child is pinned to the parent's start, top and bottom, and its width is a
 * percentage of the parent set through a ConstraintSet. A progress change therefore only rewrites
 * that width and can be animated with TransitionManager. Setting cornerRadius,
 * progressBackgroundTint or progressTint rebuilds the affected drawables at once.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import ru.ralveno.coreui.R

/**
 * Progress bar view is constructed using rounded rectangles.
 * @param context view context.
 * @param attrs attributes read from XML.
 */
class RoundedProgressView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /*  Fields  */
    private val progressView: View

    /**
     * Progress in percent, turned into a width fraction by dividing by 100; it is kept so that
     * rebuilding the constraints after a style change keeps the current width.
     */
    private var progressPercent: Float = 0f

    /** The radius of the corners in pixels. */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateBackground()
            applyProgressConstraints(false)
        }

    /** Progress bar background color. */
    var progressBackgroundTint: Int? = Color.parseColor("#DDE1E6")
        set(value) {
            field = value
            updateBackground()
        }

    /** Progress bar color. */
    var progressTint: Int = Color.parseColor("#ED6E00")
        set(value) {
            field = value
            applyProgressConstraints(false)
        }

    init {
        // The view is assigned before readAttributes because the property setters that reading can
        // trigger use progressView.
        progressView = View(context).apply {
            id = generateViewId()
            // Zero width and height mean match-constraint, so the size comes from the constraints:
            // the full parent height and the percent width.
            layoutParams = LayoutParams(0, 0)
        }
        // 0 turns layout optimizations off
        optimizationLevel = 0

        readAttributes(context, attrs)

        setupViews()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.p7).apply {
            try {
                // Values equal to the current ones (and a white background) are treated as not set
                getDimension(R.styleable.q7, cornerRadius).takeIf { it != cornerRadius }?.let { cornerRadius = it }
                getColor(R.styleable.r7, progressBackgroundTint ?: Color.WHITE)
                    .takeIf { it != progressBackgroundTint && it != Color.WHITE }
                    ?.let { progressBackgroundTint = it }
                getColor(R.styleable.s7, progressTint).takeIf { it != progressTint }?.let { progressTint = it }
            } finally {
                recycle()
            }
        }
    }

    private fun updateBackground() {
        if (progressBackgroundTint != null) background = getBackgroundDrawable() else background = null
    }

    /**
     * The fill drawable is rebuilt on every call so that a new tint or radius shows. The
     * ConstraintSet is cloned from the current layout, and only the child's constraints are
     * changed.
     */
    private fun applyProgressConstraints(animate: Boolean) {
        progressView.background = getProgressDrawable()

        if (animate) TransitionManager.beginDelayedTransition(this)
        val set = ConstraintSet().apply {
            clone(this@RoundedProgressView)
            connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(progressView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(progressView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // For example, a progressPercent of 40 gives a width of 0.4 of the parent.
            constrainPercentWidth(progressView.id, progressPercent / 100)
        }

        set.applyTo(this@RoundedProgressView)
    }

    private fun setupViews() {
        // the progress view is the only child
        removeAllViews()

        addView(progressView)

        updateBackground()
        applyProgressConstraints(false)
    }

    private fun getBackgroundDrawable(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(progressBackgroundTint ?: Color.WHITE)
        // GradientDrawable takes an x and a y radius for each of the four corners, so eight equal
        // values round every corner alike.
        cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
    }

    private fun getProgressDrawable(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(progressTint)
        cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
    }

    /**
     * Updates the percentage progress.
     * @param progressPercent percentage progress.
     * @param animate whether to add an animation to view update.
     */
    fun setProgressPercent(progressPercent: Float, animate: Boolean) {
        this.progressPercent = progressPercent
        // The transition must begin before the new constraints are applied, or the width change is
        // not animated.
        if (animate) TransitionManager.beginDelayedTransition(this)
        val set = ConstraintSet().apply {
            clone(this@RoundedProgressView)
            // Only the width percentage changes here; the start, top and bottom connections carry
            // over from the clone. For example, 25 becomes 0.25.
            val progress = if (progressPercent != 0f) progressPercent / 100 else 0f
            constrainPercentWidth(progressView.id, progress)
        }
        set.applyTo(this)
    }
}
