/*
 * Feeds a list of Product values to a RecyclerView, inflating one ItemCardDetailedBinding per
 * holder and leaving all view work to CardViewHolder.bind.
 */
package ru.ralveno.ui.detailed.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.products.Product
import ru.ralveno.products.databinding.ItemCardDetailedBinding

class CardsAdapter : RecyclerView.Adapter<CardViewHolder>() {

    // Refreshes the list only when the new value's hash differs from the current one
    var items = listOf<Product>()
        set(value) {
            // Lists with equal hashes skip the refresh; any other change redraws every row through
            // notifyDataSetChanged.
            if (value.hashCode() != field.hashCode()) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            ItemCardDetailedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
