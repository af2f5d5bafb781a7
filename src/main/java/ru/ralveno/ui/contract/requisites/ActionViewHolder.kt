/*
 * Binds one share-action row with an icon, a caption and a debounced click listener. The listener
 * is replaced on every bind, so a recycled row runs only its current item's action.
 */
package ru.ralveno.ui.contract.requisites

import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemRequisiteShareBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ActionViewHolder(
    private val binding: ItemRequisiteShareBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String, res: Int, listener: () -> Unit) {
        with(binding) {
            icon.setImageResource(res)
            subtitle.text = text
            root.setDebouncedClickListener {
                listener.invoke()
            }
        }
    }
}
