/*
 * Shows a question header with up to three optional labels and an optional free-text answer field.
 * setLabels shows each label only when it has text and hides it otherwise. setAdditionalInfoText
 * reveals the answer field and reports its whole text through updateValueAction after every edit.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.ViewPollQuestionHeaderBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.extensions.show

@SuppressLint("ViewConstructor")
class PollQuestionTextView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPollQuestionHeaderBinding = ViewPollQuestionHeaderBinding
        .inflate(LayoutInflater.from(context), this, true)
    /**
     * Receives the answer as a one-element list holding the full field text; it defaults to a
     * no-op.
     */
    var updateValueAction: ((List<String>) -> Unit) = {}

    fun setLabels(stepLabel: CharSequence? = null, mainLabel: CharSequence? = null, label: CharSequence? = null) {

        // Null and empty labels are both hidden. toString turns any CharSequence into a plain
        // String before links are applied, so spans on styled text are not carried over.
        if (!stepLabel.isNullOrEmpty()){
            binding.questionStepLabel.show()
            binding.questionStepLabel.setTextWithLinks(stepLabel.toString(), true)
        } else {
            binding.questionStepLabel.hide()
        }

        if (!mainLabel.isNullOrEmpty()){
            binding.questionMainLabel.show()
            binding.questionMainLabel.setTextWithLinks(mainLabel.toString(), true)
        } else {
            binding.questionMainLabel.hide()
        }

        if (!label.isNullOrEmpty()){
            binding.questionLabel.show()
            binding.questionLabel.setTextWithLinks(label.toString(), true)
        } else {
            binding.questionLabel.hide()
        }
    }

    fun setAdditionalInfoText(length: Int) {
        binding.answerInput.show()
        // Appends to the existing filters, capping input at length characters.
        binding.answerInput.filters += listOf(InputFilter.LengthFilter(length))
        binding.answerInput.hint = binding.answerInput.context.getString(R.string.poll_additional_input_hint)
        binding.answerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field rather than s, so the list always holds the current full text,
                // including an empty string after clearing.
                updateValueAction(listOf(binding.answerInput.text.toString()))
            }
        })
    }

}
