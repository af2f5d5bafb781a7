/*
 * Binds a Data item to a checkable Bubble: it sets the bubble's text and checked state, and passes
 * the bound Data to an optional click callback.
 */
package ru.ralveno.presentation.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.fundraise.databinding.FundraiseItemTextBubbleBinding
import ru.ralveno.ui.widgets.controls.Bubble

class CheckableTextBubbleViewHolder(
    private val binding: FundraiseItemTextBubbleBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val bubble: Bubble = binding.bubble

    private fun invokeClickListener(
        clickListener: ((Data) -> Unit)?,
        data: Data,
        it: View
    ) {
        clickListener?.invoke(data)
    }

    fun bind(
        data: Data,
        clickListener: ((Data) -> Unit)?
    ) {
        bubble.setText(data.title)
        bubble.setChecked(data.isChecked)
        // The lambda captures this bind's data, so a click always reports the Data from the latest
        // bind of this holder. With a null callback, clicks do nothing.
        bubble.setOnClickListener {
            invokeClickListener(clickListener, data, it)
        }
    }

    data class Data(
        val title: String,
        val isChecked: Boolean,
        val tag: Any?
    )
}
