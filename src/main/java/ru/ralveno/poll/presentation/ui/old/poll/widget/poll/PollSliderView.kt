/*
 * A slider question showing a range line, a PollSeekBar and a highlighted rate text. bindValues
 * loads labels from the available values, sets the range and position, and reports the starting
 * selection through updateAction. After that, only user drags update the rate text and report a
 * value. The selection is always a one-element list.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.poll.R
import ru.ralveno.poll.data.models.poll.PollAvailableValueModel
import ru.ralveno.poll.databinding.ViewPollSliderBinding
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.setTextWithLinks

internal class PollSliderView(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollSliderBinding.inflate(LayoutInflater.from(context), this, true)

    private var updateAction: (List<String>) -> Unit = { }
    private var selectedValues = listOf("0")

    var updateValueAction: (List<String>) -> Unit
        get() { return updateAction }
        set(function) { updateAction = function }

    private val labels = ArrayList<String>()

    init {
        binding.angryFaceView.text = CommonUtilities.codePointToString(Integer.decode("0x0001F621"))
        binding.grinningFaceView.text = CommonUtilities.codePointToString(Integer.decode("0x0001F600"))

        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setRateText(progress)
                    // Reports the label at the progress index, or the raw progress when labels are
                    // too short.
                    selectedValues = listOf(if (labels.size > progress) labels[progress] else progress.toString())
                    updateValueAction(selectedValues)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun labelForProgress(progress: Int): String {
        // A progress above max is capped, and getOrNull falls back to the number for a missing
        // index.
        val safeIndex = progress.coerceAtMost(binding.seekBar.max)
        return labels.getOrNull(safeIndex) ?: progress.toString()
    }

    fun bindValues(availableValues: List<PollAvailableValueModel>, currentAnswer: List<String>, isRequired: Boolean) {
        labels.clear()
        // A null value falls back to its index as a string.
        labels.addAll(availableValues.mapIndexed { index, value -> value.value ?: index.toString() })
        // availableValues must be non-empty, because first() and last() throw otherwise.
        // Unparseable ends become 0 and 10.
        val first = availableValues.first().value?.toIntOrNull() ?: 0
        val last = availableValues.last().value?.toIntOrNull() ?: 10
        // Without a numeric current answer the last value is selected. For values "1".."10" that
        // gives 10 at progress 9.
        var selectedValue = currentAnswer.firstOrNull()?.toIntOrNull() ?: last
        binding.rangeView.text = context.resources.getString(R.string.poll_slider_range, first, last)
        binding.seekBar.setRange(first, last)
        // Progress is the offset from first, matching setRange's max of last minus first.
        binding.seekBar.progress = selectedValue - first
        selectedValues = listOf(selectedValue.toString())
        // The resource text must be set before setRateText, which does nothing on empty text and
        // replaces the first number run in it.
        binding.rateText.text = context.resources.getString(R.string.poll_slider_rate, selectedValue.toString(), last.toString())
        // Reports the starting value even though the user has not moved the slider.
        updateAction(selectedValues)
        setRateText(selectedValue - first)
    }
    /**
     * A null header is shown as empty text.
     */
    fun setSliderTexts(headerText: String?) {
        binding.headerView.setTextWithLinks(headerText.orEmpty(), true)
    }

    private fun setRateText(rateValue: Int) {
        // The first run of digits in the current text is replaced by the label. Highlight and double
        // size cover only the first label-length characters, so the label is expected at the
        // start.
        if (!binding.rateText.text.isNullOrEmpty()) {
            // The argument is a progress offset. With values "1".."10", progress 4 gives
            // labels[4], which is "5".
            val textRate = labelForProgress(rateValue)
            val regex = Regex("\\d+")
            val text = regex.replaceFirst(binding.rateText.text, textRate)
            val spannableString = SpannableString(text)
            val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.poll_rate_highlight))
            spannableString.setSpan(color, 0, textRate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val boldFont = RelativeSizeSpan(2.0f)
            spannableString.setSpan(boldFont, 0, textRate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.rateText.text = spannableString
        }
    }

    companion object
}
