/*
 * RecyclerView adapter that shows cashback rows, each with a date and an amount taken from an
 * Item. A caller hands over a full list through setItems, which replaces the held list and redraws
 * every row. onBindViewHolder then copies the item at each position into the row's two text views.
 */
package ru.ralveno.leto_card.ui.cashbackdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.leto_card.databinding.ItemCashbackBinding
import ru.ralveno.utils.extensions.ViewUtil

internal class CashbackListAdapter : RecyclerView.Adapter<CashbackListAdapter.CashbackViewHolder>() {
    private var items: List<Item> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CashbackViewHolder, position: Int) {
        items.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CashbackViewHolder(
        ViewUtil.createBinding(parent, ItemCashbackBinding::inflate)
    )

    fun setItems(data: List<Item>) {
        items = data
        notifyDataSetChanged()
    }

    inner class CashbackViewHolder(private val binding: ItemCashbackBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) = with(binding) {
            // A null date or amount becomes an empty string, so a recycled row never keeps the
            // previous item's text.
            titleText.text = item.date ?: ""
            amountText.text = item.amount ?: ""
        }
    }

    interface Item {
        val date: CharSequence?
        val amount: CharSequence?
    }
}
