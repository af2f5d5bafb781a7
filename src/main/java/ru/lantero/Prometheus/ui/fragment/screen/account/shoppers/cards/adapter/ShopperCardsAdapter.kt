/*
 * Flattens a map of card groups into one list in which each group's header comes before its cards.
 * The rows are drawn with two holder types chosen by each entry's view type. setCards replaces the
 * whole list and redraws every row, and taps on card rows go to the listener given by the owner.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.databinding.ItemShopperCardBinding
import ru.ralveno.data.models.shopperCards.ShopperCardAgreement
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ShopperCardsAdapter(
    private val listener: (ShopperCardAgreement) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header entries hold a String title and card entries hold a ShopperCardAgreement; setCards
     * creates both kinds.
     */
    private val items = mutableListOf<Item>()

    override fun getItemCount() = items.size

    /**
     * Only the two view types that setCards creates reach this point; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TAB_TYPE_HEADER -> ShopperCardHeaderViewHolder(parent)
            TAB_TYPE_ITEM -> ItemShopperCardBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .run { ShopperCardViewHolder(this) }
            else -> throw IllegalArgumentException("No ViewHolder found for viewType($viewType)")
        }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (item.viewType) {
            // Safe casts mean a holder or data of an unexpected type skips binding instead of
            // crashing.
            TAB_TYPE_HEADER -> (holder as? ShopperCardHeaderViewHolder)?.setTitle(item.data as? String)
            TAB_TYPE_ITEM -> {
                val agreement = item.data as? ShopperCardAgreement
                agreement?.let {
                    (holder as? ShopperCardViewHolder)?.bind(it)
                    // The click lambda captures the agreement bound at this position, so the
                    // listener receives the card currently shown in the row.
                    holder.itemView.setDebouncedClickListener { invokeListener(it) }
                }
            }
        }
    }

    fun setCards(cards: Map<ShopperType, List<ShopperCardAgreement>>) {
        items.clear()

        // Groups appear in the map's iteration order. For example, {RED:[a], GREEN:[b, c]}
        // produces five rows: header, a, header, b, c.
        for ((key, value) in cards) {
            val title = when (key) {
                ShopperType.RED -> "Пакет скоро заканчивается"
                ShopperType.YELLOW -> "Нужно еще потратить"
                ShopperType.GREEN -> "Пакет подключен"
                ShopperType.GREY -> "Пакет не подключен"
                ShopperType.UNDEFINED -> "Статус неизвестен"
            }

            items.apply {
                add(Item(TAB_TYPE_HEADER, title))
                for (item in value) add(Item(TAB_TYPE_ITEM, item))
            }
        }

        // Every row is redrawn, with no per-item change notifications.
        notifyDataSetChanged()
    }

    private fun invokeListener(agreement: ShopperCardAgreement) =
        listener(agreement)

    private data class Item(val viewType: Int, val data: Any)

}
