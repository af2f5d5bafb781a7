/*
 * Shows chip containers as a list of chip views and gives every holder the same click callback, so
 * a tap on any chip reaches one handler.
 */
package ru.ralveno.example.header_chips.ui.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.products.databinding.ItemChipViewHolderBinding
import ru.ralveno.utils.extensions.createBinding

internal class HeaderChipsAdapter(private val onChipClick: (DashboardChipsContainer) -> Unit) :
    RecyclerView.Adapter<HeaderChipsViewHolder>() {

    /**
     * This is the adapter's own copy of the displayed items, and only setItems changes it.
     */
    private val items = mutableListOf<DashboardChipsContainer>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HeaderChipsViewHolder, position: Int) {
        return holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderChipsViewHolder {
        return HeaderChipsViewHolder(
            parent.createBinding(ItemChipViewHolderBinding::inflate),
            onChipClick,
        )
    }

    fun setItems(list: List<DashboardChipsContainer>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every row is rebound instead of being diffed.
        notifyDataSetChanged()
    }
}
