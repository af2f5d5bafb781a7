/*
 * Draws a row of four dot icons that show how many PIN digits are typed, along with an error label
 * and a dot5 view that can be shown or hidden. setIndicatorState, resetIndicators and
 * fillIndicators all pick and tint icons through updateIndicators. The error methods put one icon
 * on every dot. indicators is filled in onFinishInflate, so no other method may run before
 * inflation finishes.
 */
package ru.ralveno.ui.auth.chat.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.WidgetProtectionCodeIndicatorBinding
import ru.ralveno.utils.ColorUtil
import ru.ralveno.utils.extensions.ViewUtil

class ProtectionCodeIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {


    enum class IndicatorStatuses {
        STATUS_DEFAULT,
        STATUS_MARKED,
        STATUS_FILLED
    }

    /**
     * Reading this before onFinishInflate throws UninitializedPropertyAccessException. Its size of
     * 4 is what indicatorsCount reports.
     */
    private lateinit var indicators: Array<ImageView>

    private val binding: WidgetProtectionCodeIndicatorBinding

    /**
     * Read only when updateIndicators tints the icons, so a value from setIconColor appears on the
     * next update.
     */
    private var iconColorRes: Int

    init {
        binding = WidgetProtectionCodeIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

        iconColorRes = R.color.a
    }

    fun resetIndicators() {
        updateIndicators(0, IndicatorStatuses.STATUS_DEFAULT)
    }

    /**
     * A null status falls through to the else branch.
     */
    protected fun getDrawableForStatus(status: IndicatorStatuses?): Int {
        return when (status) {
            IndicatorStatuses.STATUS_FILLED -> R.drawable.d
            IndicatorStatuses.STATUS_MARKED -> R.drawable.c
            else -> R.drawable.e
        }
    }

    fun hideHint() {
        binding.dot5.visibility = View.GONE
    }

    fun fillIndicators() {
        updateIndicators(0, IndicatorStatuses.STATUS_FILLED)
    }

    fun updateIndicators(markedCirclesCount: Int, status: IndicatorStatuses) {
        // Counts outside 0..4 leave both the icons and the error label untouched.
        if (markedCirclesCount < 0 || markedCirclesCount > indicators.size) return

        var actualStatus = status
        for (i in indicators.indices) {
            // FILLED overrides the count and applies to every dot. Otherwise the first
            // markedCirclesCount dots are MARKED and the rest DEFAULT, so a count of 2 marks dots
            // 0 and 1 and leaves dots 2 and 3 default.
            if (actualStatus != IndicatorStatuses.STATUS_FILLED) {
                actualStatus = if (i < markedCirclesCount) {
                    IndicatorStatuses.STATUS_MARKED
                } else {
                    IndicatorStatuses.STATUS_DEFAULT
                }
            }

            val drawable = resources.getDrawable(getDrawableForStatus(actualStatus), context.theme)

            indicators[i].setImageDrawable(
                ColorUtil.tintDrawable(
                    drawable,
                    ContextCompat.getColor(context, iconColorRes)
                )
            )
        }
        // Every redraw hides the error label, so the next typed digit clears a shown error.
        ViewUtil.hide(binding.pinCodeError)
    }

    /**
     * Sets the label text before showing it, unlike resetWithError.
     */
    fun showError(message: String) {
        for (i in indicators.indices) {
            indicators[i].setImageResource(R.drawable.f)
        }
        binding.pinCodeError.text = message
        ViewUtil.show(binding.pinCodeError)
    }

    fun showHint() {
        binding.dot5.visibility = View.VISIBLE
    }

    /**
     * Uses the same icon as the error methods but leaves the label as it is.
     */
    fun clearIndicatorIcons() {
        for (i in indicators.indices) {
            indicators[i].setImageResource(R.drawable.f)
        }
    }

    /**
     * Shows the label with the text it holds: the layout's words unless showError set others.
     */
    fun resetWithError() {
        for (i in indicators.indices) {
            indicators[i].setImageResource(R.drawable.f)
        }
        ViewUtil.show(binding.pinCodeError)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        indicators = arrayOf(
                binding.dot1,
                binding.dot2,
                binding.dot3,
                binding.dot4)
        // In the layout editor the icons stay as declared in the XML.
        if (isInEditMode) return

        updateIndicators(0, IndicatorStatuses.STATUS_DEFAULT)
    }

    fun setIconColor(res: Int) {
        iconColorRes = res
    }

    fun setIndicatorState(markedCirclesCount: Int) {
        updateIndicators(markedCirclesCount, IndicatorStatuses.STATUS_MARKED)
    }

    val indicatorsCount: Int
        get() = indicators.size
}
