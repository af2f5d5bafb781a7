/*
 * Shows a collapsible summary card with a title, a total amount, period arrows, a pie chart, a
 * line chart and two chip groups. setData stores a PfmState and fills the texts and chips. Chip
 * changes in expenseGroup come back through visibleCategoriesChangeListener into updateCharts,
 * which redraws both charts. Tapping the title or the total flips isCollapsed, and its setter runs
 * animateCollapse to swap the pie chart and the line chart. The collapsed XML attribute is read
 * once during construction, and then clicks are wired and the initial state is applied.
 */
package ru.ralveno.ui.timeline.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.ViewPfmBinding
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryData
import ru.ralveno.ui.timeline.widgets.extendchip.toChartData
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class PfmView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Invoked by the debounced taps on the previous and next arrows. While null, those taps do
     * nothing.
     */
    var prevClickListener: (() -> Unit)? = null
    var nextClickListener: (() -> Unit)? = null

    /**
     * Each assignment is pushed straight into incomeGroup, and this view never invokes it itself.
     */
    var unselectCategoryListener: ((PfmCategoryData) -> Unit)? = null
        set(value) {
            field = value
            binding.incomeGroup.unselectCategoryListener = value
        }

    /**
     * Each assignment is pushed into expenseGroup. This view never calls it directly.
     */
    var selectCategoryListener: ((PfmCategoryData) -> Unit)? = null
        set(value) {
            field = value
            binding.expenseGroup.selectCategoryListener = value
        }

    /**
     * Handed to expenseGroup, which calls it with a list of categories.
     */
    var moreClickListener: ((List<PfmCategoryData>) -> Unit)? = null
        set(value) {
            field = value
            binding.expenseGroup.moreClickListener = value
        }

    private val binding = ViewPfmBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last state given to setData and is null until then. While it is null, updateCharts
     * falls back to null chart data and animateCollapse treats both periods as available.
     */
    private var pfmState: PfmState? = null

    /**
     * Passed to expenseGroup.setMaxRow only inside setData, so a new value takes effect on the
     * next setData call.
     */
    var maxRowsAvailableCategories = 2

    /**
     * Only a real change runs animateCollapse, so assigning the current value does nothing. The
     * attribute read in readAttributes also goes through this setter.
     */
    var isCollapsed = true
        set(value) {
            if (field != value) {
                field = value
                animateCollapse()
            }
        }

    /**
     * animateCollapse replaces this with a fresh set each time, so this first instance is only
     * ever checked for isRunning.
     */
    private var animatorSet = AnimatorSet().apply {
        duration = 250
    }

    /**
     * Attached to the line chart scale animator. When a collapse starts it hides the period date
     * and shows the line chart. When an expand ends it does the reverse, so the line chart stays
     * visible while it shrinks.
     */
    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            with(binding) {
                if (isCollapsed) {
                    pfmDataPeriodDate.hide()
                    lineChartPfm.show()
                }
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            with(binding) {
                if (isCollapsed) return
                pfmDataPeriodDate.show()
                lineChartPfm.hide()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    init {
        // Whenever the visible chips in expenseGroup change, both charts are redrawn from their
        // data.
        binding.expenseGroup.visibleCategoriesChangeListener = {
            updateCharts(binding, it)
        }
        // Reads the XML attributes, then wires clicks and applies the collapse state. It relies on
        // the animator and listener fields above already being initialized.
        readAttributes(attrs)
    }

    fun showSampleData() {
        // Builds a state from the title argument alone, so every other PfmState property takes its
        // default.
        setData(PfmState("Расходы и поступления"))
    }

    private fun setupClickListeners() {
        binding.imgTimelinePrev.setDebouncedClickListener { prevClickListener?.invoke() }
        binding.imgTimelineNext.setDebouncedClickListener { nextClickListener?.invoke() }
        // The title and the total amount both toggle collapse, each through a debounced listener.
        binding.textTimeLineChartTitle.setDebouncedClickListener { toggleCollapsed() }
        binding.textTotalAmount.setDebouncedClickListener { toggleCollapsed() }
    }

    private fun toggleCollapsed() {
        isCollapsed = !isCollapsed
    }

    /**
     * An empty list means nothing is selected, so both charts fall back to the stored chartData,
     * which is null before setData. Example: three categories map to three chart entries, and the
     * same list is set on the pie chart and the line chart.
     */
    private fun updateCharts(binding: ViewPfmBinding, it: List<PfmCategoryData>) {
        val selectedCategories = if (it.isEmpty()) null else it
        selectedCategories?.map {
            it.toChartData()
        }?.also {
            binding.pieChart.data = it
            binding.lineChartPfm.data = it
        } ?: run {
            binding.pieChart.data = pfmState?.chartData
            binding.lineChartPfm.data = pfmState?.chartData
        }
    }

    private fun animateCollapse() {
        with(binding) {
            // The arrows show only when the card is expanded. A null pfmState is not false, so
            // both arrows can show before setData.
            imgTimelinePrev.isVisible = pfmState?.isAvailablePrevPeriod != false && !isCollapsed
            imgTimelineNext.isVisible = pfmState?.isAvailableNextPeriod != false && isCollapsed.not()
            val indicator =
                if (isCollapsed) ContextCompat.getDrawable(context, R.drawable.arrowDown)
                else ContextCompat.getDrawable(context, R.drawable.arrowUp)
            textTotalAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
            // The scroll view becomes invisible rather than gone, so it keeps its space in the
            // layout.
            scrollView.isInvisible = isCollapsed

            // Collapsing shrinks the pie chart from its current measured height to 0, and
            // expanding grows it from 0 to 80 dp. updateChartHeight applies each value to both
            // width and height.
            val chartSizeAnimator = if (isCollapsed) {
                ValueAnimator.ofInt(pieChart.measuredHeight, 0)
            } else {
                ValueAnimator.ofInt(0, dpToPx(80))
            }

            val chartOpacityAnimator = if (isCollapsed) {
                ValueAnimator.ofFloat(1f, 0f)
            } else {
                ValueAnimator.ofFloat(0f, 1f)
            }

            chartSizeAnimator.addUpdateListener { updateChartHeight(binding, it) }
            chartOpacityAnimator.addUpdateListener { updateChartAlpha(binding, it) }

            // The line chart mirrors the pie chart: it fades and scales in on collapse and fades
            // and scales out on expand.
            val lineChartAlphaAnimator = if (isCollapsed) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                ValueAnimator.ofFloat(1f, 0f)
            }

            val lineChartSizeAnimator = if (isCollapsed) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                ValueAnimator.ofFloat(1f, 0f)
            }

            lineChartAlphaAnimator.addUpdateListener { updateLineChartAlpha(binding, it) }
            lineChartSizeAnimator.addUpdateListener { updateLineChartScale(binding, it) }
            // Only the scale animator carries animationListener, so its start and end drive the
            // swap between the date and the line chart.
            lineChartSizeAnimator.addListener(animationListener)

            // A running set is ended first so it reaches its final values before a fresh set with
            // the new animators replaces it.
            if (animatorSet.isRunning) animatorSet.end()
            animatorSet = AnimatorSet().apply { duration = 250 }
            animatorSet.playTogether(chartOpacityAnimator, chartSizeAnimator, lineChartAlphaAnimator)
            animatorSet.playSequentially(lineChartSizeAnimator)
            animatorSet.start()

            // When collapsed, contentText is pinned to a height of 1, and when expanded it wraps
            // its content. This constraint change is applied at once, without animation.
            ConstraintSet().apply {
                clone(contentLayout)
                constrainHeight(R.id.contentText, if (isCollapsed) 1 else ConstraintSet.WRAP_CONTENT)
                applyTo(contentLayout)
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.PfmView, 0, 0).apply {
                try {
                    // If the attribute is missing, the current default of true is kept. A
                    // different value runs animateCollapse through the setter.
                    isCollapsed = getBoolean(
                        R.styleable.PfmView_collapsed,
                        isCollapsed
                    )
                } finally {
                    // The TypedArray is recycled even if reading throws.
                    recycle()
                }
            }
        }
        setupClickListeners()
        // Called explicitly because the setter skips animateCollapse when the attribute equals the
        // default. This sets the arrows, the indicator drawable and the chart sizes for the
        // initial state.
        animateCollapse()
    }

    fun setAvailableCategories(pfmCategories: List<PfmCategoryData>) {
        // Replaces only the expenseGroup chips and leaves the stored pfmState unchanged.
        binding.expenseGroup.setChips(pfmCategories)
    }

    /**
     * The state is stored first so later chart fallbacks and animateCollapse read it. Available
     * categories go to expenseGroup under the current row limit, and selected ones go to
     * incomeGroup.
     */
    fun setData(pfmState: PfmState) {
        val binding = binding
        this.pfmState = pfmState
        binding.textTimeLineChartTitle.text = pfmState.title
        binding.pfmDataPeriodDate.text = pfmState.periodDescription
        binding.textTotalAmount.text = pfmState.totalAmount
        binding.expenseGroup.setMaxRow(maxRowsAvailableCategories)
        binding.expenseGroup.setChips(pfmState.availableCategories)
        binding.incomeGroup.setChips(pfmState.selectedCategories)
        with(binding) {
            // An arrow appears only when its period is available and the card is expanded.
            imgTimelinePrev.isVisible = pfmState.isAvailablePrevPeriod && !isCollapsed
            imgTimelineNext.isVisible = pfmState.isAvailableNextPeriod && !isCollapsed
        }
    }

}

/**
 * The value is an Int because the size animator is built with ofInt. Width and height get the same
 * value, so the pie chart stays square.
 */
private fun updateChartHeight(binding: ViewPfmBinding, valueAnimator: ValueAnimator) {
    val size = valueAnimator.animatedValue as Int
    binding.pieChart.updateLayoutParams {
        this.width = size
        this.height = size
    }
}

private fun updateChartAlpha(binding: ViewPfmBinding, valueAnimator: ValueAnimator) {
    val alpha = valueAnimator.animatedValue as Float
    binding.pieChart.alpha = alpha
}

private fun updateLineChartAlpha(binding: ViewPfmBinding, valueAnimator: ValueAnimator) {
    val alpha = valueAnimator.animatedValue as Float
    binding.lineChartPfm.alpha = alpha
}

/**
 * One value drives both axes, so the line chart scales evenly.
 */
private fun updateLineChartScale(binding: ViewPfmBinding, valueAnimator: ValueAnimator) {
    val scale = valueAnimator.animatedValue as Float
    binding.lineChartPfm.scaleX = scale
    binding.lineChartPfm.scaleY = scale
}
