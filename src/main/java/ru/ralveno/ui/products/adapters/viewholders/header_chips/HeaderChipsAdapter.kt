/*
 * Shows the header chips of the products screen: replaceItems swaps in the whole list and redraws
 * it. Each position is bound to a HeaderChipsViewHolder that shares the adapter's listener.
 */
package ru.ralveno.ui.products.adapters.viewholders.header_chips

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.products.databinding.ItemChipViewHolderBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.extensions.createBinding

class HeaderChipsAdapter(
    private val listener: ProductsListener,
) : RecyclerView.Adapter<HeaderChipsViewHolder>() {

    private val items = mutableListOf<Any>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HeaderChipsViewHolder, position: Int) {
        // Every item must be a DashboardChipsContainer; anything else throws ClassCastException
        // here.
        holder.bind(items[position] as DashboardChipsContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderChipsViewHolder {
        val binding = parent.createBinding(ItemChipViewHolderBinding::inflate)

        return HeaderChipsViewHolder(binding, listener)
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show until the next call.
     */
    fun replaceItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
