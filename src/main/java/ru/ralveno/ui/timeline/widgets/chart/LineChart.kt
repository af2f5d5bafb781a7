/*
 * Draws a horizontal bar split into colored segments, each a child View whose width is a
 * percentage of this layout. Setting data or cornerRadius, and setting emptyColor while no data is
 * shown, leads to rebuildSegments. That method clears the children, clones a fresh ConstraintSet,
 * adds one view per item and applies the constraints. Segments are chained left to right, and only
 * the outer corners of the first and last are rounded; a single item or the empty state gets one
 * fully rounded segment. XML attributes are read first in init, then sample data may be installed
 * before the initial rebuild.
 */
package ru.ralveno.ui.timeline.widgets.chart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.UNSET
import java.util.UUID
import ru.ralveno.timeline.R
import ru.ralveno.utils.extensions.setDrawableTint

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Set only from the XML attribute; when true, initChart replaces data with four fixed sample
     * items.
     */
    private var showSample = false

    /**
     * Color of the single full-width segment shown when data is null or empty; null shows nothing
     * in that state. Changing it triggers a rebuild only while that empty state is showing.
     */
    @ColorInt
    var emptyColor: Int? = null
        set(value) {
            field = value
            if (data.isNullOrEmpty()) {
                rebuildSegments()
            }
        }

    /**
     * Radius for the outer corners; each rebuild creates new drawables, so a change reaches every
     * segment.
     */
    @Px
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            rebuildSegments()
        }

    /**
     * Each percent is a share of 100 of the layout's width, e.g. 25f gives a quarter; the setter
     * rebuilds every segment.
     */
    var data: List<ChartData>? = emptyList()
        set(value) {
            field = value
            rebuildSegments()
        }

    init {
        // no layout optimizations
        optimizationLevel = 0
        // Attributes are read before initChart so showSample is known; setters called here already
        // rebuild, because data is initialised above this block.
        readAttributes(context, attrs)
        initChart()
    }

    private fun createFirstDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so this rounds only the left side, where the first
            // segment meets the bar's start.
            cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius
            )
        }
    }

    private fun createLastDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            // Same order of radii, rounding only top-right and bottom-right for the segment at the
            // bar's end.
            cornerRadii = floatArrayOf(
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f
            )
        }
    }

    private fun getRoundedDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        }
    }

    /**
     * Middle segments keep square corners so neighbouring segments meet flush.
     */
    private fun getCenterDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.y1, 0, 0
        )
        try {
            showSample =
                typedArray.getBoolean(R.styleable.B1, false)
            emptyColor =
                if (typedArray.hasValue(R.styleable.A1)) {
                    // hasValue separates an absent attribute, which gives null and no empty
                    // segment, from an explicit color.
                    typedArray.getColor(R.styleable.A1, 0)
                } else {
                    null
                }

            // Assigning only when the value differs skips a redundant rebuild when the attribute
            // is absent or equals the current 0f.
            typedArray.getDimension(R.styleable.z1, cornerRadius)
                .takeIf { it != cornerRadius }
                ?.let {
                    cornerRadius = it
                }

        } finally {
            typedArray.recycle()
        }
    }

    private fun initChart() {
        if (showSample) {
            // Sample percents sum to 100, so the four segments fill the bar exactly.
            data = arrayOf(
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#0065F2"), 0.5f),
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#FD916F"), 69.5f),
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#36C882"), 15f),
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#FEBB10"), 15f)
            ).toList()
        }
        // Runs even without sample data so the empty-state segment is built.
        rebuildSegments()
    }

    private fun rebuildSegments() {
        // Children are dropped first, so the set cloned below starts with no segment views and no
        // old ids linger.
        removeAllViews()
        val set = ConstraintSet()
        set.clone(this)
        // Null and empty lists both take the empty branch.
        val chartData = data?.takeIf { it.isNotEmpty() }
        if (chartData == null) {
            emptyColor?.let {
                addSegment(it, 100f, set)
            }
        } else if (chartData.size == 1) {
            // A lone item uses the fully rounded drawable and, being pinned to both parent edges,
            // sits centred horizontally when its percent is below 100.
            addSegment(chartData[0].color, chartData[0].percent, set)
        } else {
            chartData.forEachIndexed { index, item ->
                addChild(item, index, chartData.lastIndex, set)
            }
        }
        // Constraints take effect only here, after all segment views have been added.
        set.applyTo(this)
    }

    private fun addSegment(
        @ColorInt color: Int, percent: Float, cs: ConstraintSet
    ) {
        val view = createView()
        val drawable = getRoundedDrawable()
        drawable.setDrawableTint(color)
        view.background = drawable
        // With start and end both tied to the parent and a percent width, the segment spans that
        // fraction of the width; the 100f passed in the empty case fills it.
        cs.connect(view.id, START, PARENT_ID, START)
        cs.connect(view.id, TOP, PARENT_ID, TOP)
        cs.connect(view.id, BOTTOM, PARENT_ID, BOTTOM)
        cs.connect(view.id, END, PARENT_ID, END)
        cs.constrainPercentWidth(view.id, percent / 100f)
        addView(view)
    }

    private fun createView(): View {
        return View(context).apply {
            id = View.generateViewId()
            // Zero width and height mean match-constraint, which the percent width and the stretch
            // between top and bottom rely on.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
        }
    }

    private fun addChild(
        item: ChartData,
        index: Int,
        lastIndex: Int,
        cs: ConstraintSet
    ) {
        val view = createView()
        // With two or more items index 0 and lastIndex differ; every segment gets a new
        // drawable built with the current cornerRadius.
        val drawable = when (index) {
            0 -> createFirstDrawable()
            lastIndex -> createLastDrawable()
            else -> getCenterDrawable()
        }
        drawable.setDrawableTint(item.color)
        view.background = drawable
        // The previous child is the segment added by the prior call, because addView runs last
        // here; calling addView earlier would make a segment anchor to itself.
        val tag = if (index == 0) {
            PARENT_ID
        } else {
            getChildAt(childCount - 1).id
        }
        // Only the last segment is tied to the parent's end. For example, items of 50, 30 and 20
        // become widths of 50%, 30% and 20% laid out left to right.
        val endBarrier = if (index == lastIndex) PARENT_ID else UNSET
        if (index == 0) {
            cs.connect(view.id, START, tag, START)
        } else {
            cs.connect(view.id, START, tag, END)
        }
        cs.connect(view.id, END, endBarrier, END)
        cs.connect(view.id, TOP, PARENT_ID, TOP)
        cs.connect(view.id, BOTTOM, PARENT_ID, BOTTOM)
        cs.constrainPercentWidth(
            view.id,
            item.percent / 100f
        )
        addView(view)
    }
}
