/*
 * Two-button yes/no poll widget that inflates its layout into itself. A press restyles the pressed
 * button as selected and the other as default, then passes the chosen button's label text, wrapped
 * in a one-element list, to updateValueAction. Only the yes state is stored, and a no answer is
 * implied by yesSelected being false. setTexts must run before setCurrentValue, because restoring
 * matches the stored value against the labels it sets.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.ViewPollYesNoBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextWithLinks

class PollYesNoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
) {
    /**
     * Passing true attaches the inflated layout to this view, so its children become children of
     * the LinearLayout.
     */
    private val binding: ViewPollYesNoBinding = ViewPollYesNoBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Receives the chosen label each time a selection is made or restored; callers replace the
     * default no-op to listen.
     */
    var updateValueAction: (List<String>) -> Unit = ::ignoreValue

    /**
     * This is the only selection state; it is false both before any choice and after choosing no.
     */
    private var yesSelected: Boolean = false

    init {
        binding.btnYes.setDebouncedClickListener { onYesClicked() }
        binding.btnNo.setDebouncedClickListener { onNoClicked() }
    }

    private fun onYesClicked() {
        setYesSelected(true)
        setNoSelected(false)
        notifyValue()
    }

    private fun onNoClicked() {
        setNoSelected(true)
        setYesSelected(false)
        notifyValue()
    }

    /**
     * Must run after setYesSelected has updated yesSelected, or the previous choice's label would
     * be sent.
     */
    private fun notifyValue() {
        val value = if (yesSelected) {
            binding.yesTextView.text
        } else {
            binding.noTextView.text
        }
        updateValueAction(listOf(value.toString()))
    }

    /**
     * This only changes styles; unlike setYesSelected, it stores no state.
     */
    private fun setNoSelected(isActive: Boolean) {
        if (isActive) {
            binding.btnNo.background = ContextCompat.getDrawable(context, R.drawable.poll_no_selected)
            binding.noTextView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_active))
            binding.noHintView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_active))
        } else {
            binding.btnNo.background = ContextCompat.getDrawable(context, R.drawable.poll_no_default)
            binding.noTextView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_inactive))
            binding.noHintView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_hint))
        }
    }

    private fun ignoreValue(list: List<String>) {
        // Default action: the value is ignored until a real action is set.
    }

    private fun setYesSelected(isActive: Boolean) {
        yesSelected = isActive
        if (isActive) {
            binding.btnYes.background = ContextCompat.getDrawable(context, R.drawable.poll_yes_selected)
            binding.yesTextView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_active))
            binding.yesHintView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_active))
        } else {
            binding.btnYes.background = ContextCompat.getDrawable(context, R.drawable.poll_yes_default)
            binding.yesTextView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_inactive))
            binding.yesHintView.setTextColor(ContextCompat.getColor(context, R.color.poll_yes_no_hint))
        }
    }

    fun setTexts(title: String?, yesTitle: String?, posHint: String?, noTitle: String?, negHint: String?) {
        binding.rateTitleView.setTextWithLinks(title.orEmpty(), true)
        binding.yesTextView.text = yesTitle
        binding.yesHintView.text = posHint
        binding.noTextView.text = noTitle
        binding.noHintView.text = negHint
    }

    /**
     * Restores a saved answer by comparing its first element with the two labels and reporting it
     * again. With an empty list or no match, nothing changes and the action is not called. If both
     * labels are equal, both branches run and no ends up selected.
     */
    fun setCurrentValue(value: List<String>) {
        val storedValue = value.firstOrNull()

        if (storedValue == binding.yesTextView.text) {
            setYesSelected(true)
            setNoSelected(false)
            notifyValue()
        }
        if (storedValue == binding.noTextView.text) {
            setYesSelected(false)
            setNoSelected(true)
            notifyValue()
        }
    }
}
