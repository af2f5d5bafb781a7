/*
 * Shows one checkbox row with an optional divider and reports each change of its checked state to
 * a callback.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.ralveno.poll.databinding.ViewPollCheckboxItemBinding
import ru.ralveno.utils.extensions.ViewUtil

class PollCheckboxItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollCheckboxItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        checkBoxText: String?,
        isChecked: Boolean,
        showDivider: Boolean,
        action: (Boolean) -> Unit
    ) {
        binding.checkBox.apply {
            text = checkBoxText
            setChecked(isChecked)
            // The listener is set after setChecked, so setting the initial state does not call
            // action; later changes, including check(), do.
            setOnCheckedChangeListener { _, isChecked -> action(isChecked) }
        }

        if (showDivider) {
            ViewUtil.show(binding.divider)
        } else {
            ViewUtil.hide(binding.divider)
        }
    }

    /**
     * Ticks the box in code; if it was unchecked, this fires the bound listener and so calls the
     * callback.
     */
    fun check() {
        binding.checkBox.isChecked = true
    }
}
