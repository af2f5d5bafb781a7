/*
 * Binds a plain text row, setting the CharSequence as is so any spans it carries reach the
 * TextView.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.fundraise.databinding.FundraiseItemTextBinding

class TextViewHolder(private val binding: FundraiseItemTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val textValue get() = binding.textValue

    fun bind(data: CharSequence) {
        textValue.text = data
    }
}
