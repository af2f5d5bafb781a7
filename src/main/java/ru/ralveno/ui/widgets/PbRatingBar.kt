/*
 * Builds a row of maxRating RateButtons laid out as a spread horizontal chain and tracks a rating
 * from 0 to maxRating, where buttons 1 to rating are checked. The buttons are rebuilt from scratch
 * whenever maxRating changes, and once more at the end of init so that the drawables, captions and
 * current rating read from XML are applied. A click goes through setRating, which updates every
 * button and tells rateChangeListener whether the change came from the user. When captions are
 * set, button widths are equalized after the next measure pass.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.children
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.afterMeasured
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PbRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var maxRating: Int = 5
        set(value) {
            // Values below 1 throw, so the bar always has at least one button.
            if (value < 1) throw IllegalArgumentException()
            field = value
            rebuildButtons()
        }

    var rateChangeListener: RateChangeListener? = null

    /**
     * Keyed by rate 1..maxRating; mutableMapOf keeps insertion order, so values come out in rate
     * order, which the chain and caption indexing rely on.
     */
    private val rateButtons: MutableMap<Int, RateButton> = mutableMapOf()

    var currentRating: Int = 0
        private set

    private var captions: Array<String> = emptyArray()
    private var captionVisible: Boolean = false

    private var normalDrawable: Int = R.drawable.rate_button_normal
    private var checkedDrawable: Int = R.drawable.rate_button_checked

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PbRatingBar, 0, 0).apply {
            val rating = getInteger(R.styleable.PbRatingBar_maxRating, maxRating)
            // Only a differing value goes through the setter, skipping a rebuild that the call at
            // the end of init repeats anyway.
            if (rating != maxRating) maxRating = rating

            currentRating = getInteger(R.styleable.PbRatingBar_currentRating, currentRating)

            val captionsId = getResourceId(R.styleable.PbRatingBar_captions, 0)
            if (captionsId != 0) {
                val captionsArr = context.resources.getStringArray(captionsId)
                // Applied to buttons that are about to be rebuilt; rebuildButtons reads the stored
                // array again.
                setCaptions(captionsArr)
            }

            captionVisible = getBoolean(R.styleable.PbRatingBar_captionVisible, captionVisible)

            normalDrawable = getResourceId(R.styleable.PbRatingBar_normalDrawable, normalDrawable)
            checkedDrawable = getResourceId(R.styleable.PbRatingBar_checkedDrawable, checkedDrawable)
            recycle()
        }

        rebuildButtons()
    }

    private fun scheduleWidthUpdate() {
        afterMeasured { equalizeButtonWidths() }
    }

    private fun equalizeButtonWidths() {
        val minWidth = if (captions.isNotEmpty() && rateButtons.isNotEmpty()) {
            // Each button gets the widest button's width unless they would together exceed the
            // bar: widest 80, five buttons and bar width 300 give min(400, 300) / 5 = 60. Without
            // captions the minimum width is reset to 0.
            val max = rateButtons.values.maxBy { it.width }.width
            (max * rateButtons.size).coerceAtMost(width) / rateButtons.size
        } else 0

        rateButtons.forEach {
            it.value.minimumWidth = minWidth
        }
    }

    private fun applyButtonConstraints() {
        ConstraintSet().also { constraint ->
            constraint.clone(this)

            val ids = rateButtons.values.map { it.id }

            val last = ids.size - 1

            ids.forEachIndexed { index, id ->
                constraint.connect(id, TOP, PARENT_ID, TOP)

                // The first button links to the parent start, the last to the parent end, and the
                // others to their neighbours on both sides; the chain then spreads them evenly.
                val startId = if (index == 0) PARENT_ID else ids[index - 1]
                val startSide = if (index == 0) START else END
                val endId = if (index == last) PARENT_ID else ids[index + 1]
                val endSide = if (index == last) END else START

                constraint.connect(id, START, startId, startSide)
                constraint.connect(id, END, endId, endSide)
            }

            constraint.createHorizontalChain(
                PARENT_ID,
                LEFT,
                PARENT_ID,
                RIGHT,
                ids.toIntArray(),
                null,
                ConstraintSet.CHAIN_SPREAD
            )

            constraint.applyTo(this)
        }
    }

    private fun rebuildButtons() {
        // All children are removed, not only buttons, and currentRating is kept, so a rating above
        // a new maxRating leaves every button checked.
        removeAllViews()
        rateButtons.clear()

        for (i in 0 until maxRating) {
            val rate = i + 1
            val button = RateButton(
                context,
                null,
                0,
                normalDrawable,
                checkedDrawable
            ).apply {
                id = View.generateViewId()
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                setChecked(rate <= currentRating)
                setCaptionOrGone(captions.getOrNull(i))
                setDebouncedClickListener { onButtonClick(this, rate) }
            }
            rateButtons[rate] = button
            addView(button)
        }
        applyButtonConstraints()
    }

    private fun onButtonClick(button: RateButton, rate: Int) {
        // Clicks on disabled buttons are ignored.
        if (button.isEnabled.not()) return
        setRating(rate, true)
    }

    fun setRating(rate: Int, fromUser: Boolean = false) {
        // 0 is accepted and unchecks every button; an unchanged rating returns without notifying
        // the listener. Example: setRating(3) on a five-button bar checks buttons 1 to 3.
        if (rate > maxRating || rate < 0 || currentRating == rate) return

        currentRating = rate

        (1..maxRating).forEach { buttonRate ->
            rateButtons[buttonRate]?.setChecked(buttonRate <= currentRating)
            // Captions are only ever shown here, never hidden.
            if (captionVisible) rateButtons[buttonRate]?.setCaptionVisible(true)
        }
        rateChangeListener?.onChange(fromUser, rate)
    }

    fun setCaptions(captions: Array<String>) {
        this.captions = captions
        // Deferred until the layout is measured, since equalizing reads the buttons' widths.
        scheduleWidthUpdate()
        rateButtons.values.forEachIndexed { i, button ->
            button.setCaptionOrGone(captions.getOrNull(i))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        rateButtons.values.forEach {
            it.isEnabled = enabled
            children.forEach {
                // This alpha belongs to the rating bar itself, so the whole bar drops to half
                // opacity when disabled.
                alpha = if (enabled) 1f else .5f
            }
        }
    }

    interface RateChangeListener {
        fun onChange(fromUser: Boolean, rating: Int)
    }
}
