/*
 * Maps each row kind to a factory that inflates its layout and wraps it in the matching holder.
 * The adapter stores the ordinal as the RecyclerView view type and reads it back with values().
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemFilterValueBinding
import ru.ralveno.products_showcase.databinding.ItemFilterValueHeaderBinding

enum class ViewType {
    HEADER {
        override fun viewHolder(viewGroup: (ViewGroup)): BaseModalFilterViewHolder<*> {
            // Inflated against the parent without attaching, leaving RecyclerView to add the view
            // itself.
            return ModalFilterHeaderViewHolder(ItemFilterValueHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }
    }, ITEM {
        override fun viewHolder(viewGroup: (ViewGroup)): BaseModalFilterViewHolder<*> {
            return ModalFilterItemViewHolder(ItemFilterValueBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }
    };

    abstract fun viewHolder(viewGroup: (ViewGroup)): RecyclerView.ViewHolder
}
