/*
 * Shows a column of star rating bars and keeps the latest rate for each one, keyed by its id as a
 * string. Each call to addRateBar creates one bar, puts it in the inflated container and rewrites
 * that container's layout params. When a bar reports a rate, the map entry is written first, then
 * the whole map goes to updateValueAction, then the bar's own callback is called.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.ralveno.poll.databinding.ViewPollRateBinding
import ru.ralveno.utils.CommonUtilities

internal class PollRateView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollRateBinding.inflate(LayoutInflater.from(context), this, true)

    private val rateValues = hashMapOf<String, String>()
    /**
     * Receives the internal map itself on every change, not a copy.
     */
    var updateValueAction: (HashMap<String, String>)->Unit = {}

    fun addRateBar(title: String, subtitle: String, maxRate: Int, id: Int, isQuestion: Boolean, value: Int, onRateAction:(String)->Unit) {
        val rateBar = PollRateBar(context)
        // The entry starts at "0", not at value, and adding an id again resets its entry to "0".
        rateValues[id.toString()] = "0"
        rateBar.rateAction = { rate ->
            rateValues[id.toString()] = rate.toString()
            updateValueAction(rateValues)
            onRateAction(rate.toString())
        }
        rateBar.bind(title, subtitle, maxRate, isQuestion, value)
        // These are the shared container's params, so the bar added last decides the width and
        // margins for all bars.
        val layoutParams = (binding.container.layoutParams as LayoutParams)
        if (isQuestion) {
            layoutParams.width = LayoutParams.MATCH_PARENT
            layoutParams.setMargins(
                CommonUtilities.dpToPx(16f, context),
                0,
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(8f, context)
            )
        } else {
            // Non-question bars size the container to the star row width, while question bars fill
            // the parent with 16dp side margins.
            layoutParams.width = rateBar.starsWidth
            layoutParams.setMargins( 0, CommonUtilities.dpToPx(16f, context), 0, 0)
        }
        binding.container.layoutParams = layoutParams
        binding.container.addView(rateBar)
    }

    companion object
}
