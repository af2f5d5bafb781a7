/*
 * Turns a list item into an empty spacer whose height comes from a dimension resource.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.ViewGroup

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.products.databinding.ItemSpacingElementBinding

internal class SpacingElementViewHolder(private val binding: ItemSpacingElementBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(@DimenRes dimenRes: Int) {
        // The layout params are replaced with plain `ViewGroup.LayoutParams` at full width;
        // `getDimensionPixelSize` rounds the dimension to whole pixels.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            binding.root.resources.getDimensionPixelSize(dimenRes)
        )
    }
}
