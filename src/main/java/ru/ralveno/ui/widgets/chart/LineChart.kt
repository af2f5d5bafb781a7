/*
 * Draws a horizontal bar split into coloured segments by building one plain child View per
 * ChartData entry and placing them with a ConstraintSet. Every change to data or cornerRadius, and
 * to emptyColor when there is no data, rebuilds all children through updateSegments. Each
 * segment's width is its percent taken as a fraction of the chart width, and segments are chained
 * left to right so they sit side by side. The first and last segments get drawables rounded on
 * their outer side, while a lone segment or the empty placeholder is rounded on all four corners.
 */
package ru.ralveno.ui.widgets.chart

import android.util.AttributeSet
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.graphics.drawable.DrawableCompat

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {
    
    
    private lateinit var firstDrawable: Lazy<Drawable>
    private  lateinit var lastDrawable: Lazy<Drawable>
    /**
     * Placeholder colour, shown as one full-width segment when data is null or empty; the setter
     * rebuilds only then, because otherwise the colour is not on screen.
     */
    var emptyColor: Int? = null
        set(value) {
            field = value
            if (data.isNullOrEmpty()) {
                updateSegments()
            }
        }
    var data: List<ChartData>? = null
        set(value) {
            field = value
            updateSegments()
        }
    /**
     * The radius is read when each drawable is created, so a change takes effect only through a
     * full rebuild.
     */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateSegments()
        }
    
    
    /**
     * Adds one segment pinned to all four parent edges, so it is centred and stretched to full
     * height, with its width set as a fraction of the parent; for example, percent 40 gives 0.4 of
     * the chart width.
     */
    private fun addSegment(@ColorInt color: Int, percent: Float, constraintSet: ConstraintSet) {
        with(View(context)) {
            id = View.generateViewId()
            // Zero sizes mean match-constraint, so the ConstraintSet decides the width and height.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
            background = getRoundedDrawable()
            DrawableCompat.setTint(background, color)
            
            constraintSet.connect(id, START, PARENT_ID, START)
            constraintSet.connect(id, TOP, PARENT_ID, TOP)
            constraintSet.connect(id, BOTTOM, PARENT_ID, BOTTOM)
            constraintSet.connect(id, END, PARENT_ID, END)
            constraintSet.constrainPercentWidth(id, percent / 100f)
            
            addView(this)
        }
    }
    
    private fun updateSegments() {
        // All old segments are dropped first, so each update starts from an empty layout and new
        // view ids.
        removeAllViews()
        
        val constraintSet = ConstraintSet().apply {
            clone(this@LineChart)
        }
        
        // An empty list is treated the same as null; this leads to the placeholder, or to no
        // segments at all if emptyColor is null.
        val data = data?.takeIf { it.isNotEmpty() }
        if (data == null) {
            // Пустой график
            emptyColor?.let {
                addSegment(it, 100f, constraintSet)
            }
        }
        else if (data.size == 1) {
            // A single entry gets the fully rounded drawable, since it is both the first and the
            // last segment.
            addSegment(data.first().color, data.first().percent, constraintSet)
        }
        else {
            data.forEachIndexed { index, item ->
                val lastSegment = data.size - 1
                
                with(View(context)) {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(0, 0)
                    background = when (index) {
                        0 -> getFirstDrawable()
                        lastSegment -> getLastDrawable()
                        else -> getCenterDrawable()
                    }
                    DrawableCompat.setTint(background, item.color) // Установка цвета
                    
                    // Because addView runs at the end of each iteration, the last child is the
                    // previous segment, so each segment starts where the previous one ends.
                    val startSegmentId: Int = if (index == 0) PARENT_ID else getChildAt(childCount - 1).id
                    val endSegmentId: Int = if (index == lastSegment) PARENT_ID else -1
                    
                    if (index == 0) constraintSet.connect(id, START, startSegmentId, START)
                    else constraintSet.connect(id, START, startSegmentId, END)
                    
                    constraintSet.connect(id, END, endSegmentId, END)
                    constraintSet.connect(id, TOP, PARENT_ID, TOP)
                    constraintSet.connect(id, BOTTOM, PARENT_ID, BOTTOM)
                    // Widths are fractions of the chart; for example, entries of 30 and 70 take
                    // 0.3 and 0.7 of it.
                    constraintSet.constrainPercentWidth(id, item.percent / 100f)
                    
                    addView(this)
                }
            }
        }
        
        // The constraints are only collected above and take effect here, after every new child has
        // been added.
        constraintSet.applyTo(this@LineChart)
    }
    
    private fun getCenterDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Middle segments stay square so neighbours meet flush; the white base colour is
            // replaced by the tint.
            setColor(Color.WHITE)
        }
    }
    
    private fun getFirstDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            val radius = cornerRadius
            // GradientDrawable corner radii run in x,y pairs for top-left, top-right, bottom-right
            // and bottom-left, so this rounds only the left end of the bar.
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        }
    }
    
    private fun getLastDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            val radius = cornerRadius
            // Rounds only the top-right and bottom-right corners, which closes the bar's right
            // end.
            cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        }
    }
    
    private fun getRoundedDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            val radius = cornerRadius
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        }
    }
}
