/*
 * Shows a single answer text. The SpannableStringBuilder overload sets the text directly and keeps
 * its spans, while the CharSequence overload converts to a String, which drops spans, and passes
 * it to setTextWithLinks.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.ralveno.poll.databinding.ViewPollAnswerBinding
import ru.ralveno.utils.extensions.setTextWithLinks

internal class PollTextAnswer(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: SpannableStringBuilder) {
        binding.answerTextView.text = text
    }

    /**
     * A SpannableStringBuilder argument picks the more specific overload above.
     */
    fun setText(text: CharSequence) {
        binding.answerTextView.setTextWithLinks(text.toString(), true)
    }
}
