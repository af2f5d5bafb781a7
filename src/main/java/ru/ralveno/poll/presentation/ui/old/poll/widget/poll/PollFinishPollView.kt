/*
 * Shows the finish prompt with two buttons and forwards the choice: the positive button calls
 * onSendAction with true, the negative one with false.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.ralveno.poll.databinding.ViewPollFinishBinding
import ru.ralveno.utils.extensions.ViewUtil

internal class PollFinishPollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollFinishBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The owner replaces this to receive the choice; the default ignores it.
     */
    var onSendAction: (Boolean) -> Unit = {}

    init {
        ViewUtil.setOnSafeClick(binding.btnPos) { onSendAction(true) }
        ViewUtil.setOnSafeClick(binding.btnNeg) { onSendAction(false) }
    }
}
