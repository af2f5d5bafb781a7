/*
 * Feeds card limit items into a RecyclerView. The setters only store the items, listener and
 * currency. Each holder receives the listener and currency that are current when it is created,
 * and each bind passes it the item at its position.
 */
package ru.ralveno.ui.contract.card.limits.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemCardLimitBinding
import ru.ralveno.data.models.cards.limits.CardLimitItem
import ru.ralveno.ui.contract.card.limits.CardLimitListener

class CardLimitListAdapter: RecyclerView.Adapter<CardLimitViewHolder>() {

    private var items: List<CardLimitItem>? = null
    private var listener: CardLimitListener? = null
    private var currency: String? = null

    /**
     * Stores the list without any notify call, so the caller has to notify the adapter before the
     * change appears.
     */
    fun setItems(items: List<CardLimitItem>?) {
        this.items = items
    }

    fun setListener(listener: CardLimitListener?) {
        this.listener = listener
    }

    fun setCurrency(currency: String?) {
        this.currency = currency
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(vh: CardLimitViewHolder, position: Int) {
        vh.bind(items?.get(position))
    }

    /**
     * The listener and currency are captured at creation, so setting them later does not reach
     * holders that already exist.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardLimitViewHolder {
        return CardLimitViewHolder(
                binding = ItemCardLimitBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                ),
                listener = listener,
                currency = currency
        )
    }

}
