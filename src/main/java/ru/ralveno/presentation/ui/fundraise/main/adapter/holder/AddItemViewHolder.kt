/*
 * Binds a generic add row: a label and a debounced click on the whole row that runs the given
 * action.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemAddBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class AddItemViewHolder(private val binding: ItemAddBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val addText get() = binding.addText

    fun bind(
        text: String = itemView.context.getString(R.string.fundraise_add_item),
        action: () -> Unit,
    ) {
        addText.text = text

        itemView.setDebouncedClickListener { action() }
    }
}
