/*
 * Shows a section header string, but only when the binding's root view is a TextView; any other
 * root is left as it was.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemDetailedHeaderBinding

internal class HeaderViewHolder(
    private val binding: ItemDetailedHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(header: String) {
        (itemView as? TextView)?.apply {
            text = header
        }
    }
}
