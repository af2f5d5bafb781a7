/*
 * Binds a pass card row where the top layout is shown only when there is no client photo, and the
 * action button forwards debounced taps to the listener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemCultureCardPassBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class CultureCardViewHolder(private val binding: ItemCultureCardPassBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(hasClientPhoto: Boolean, listener: () -> Unit) = binding.run {
        if (!hasClientPhoto) {
            layoutTop.show()
        }
        actionButton.setDebouncedClickListener { listener.invoke() }
    }
}
