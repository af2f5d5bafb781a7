/*
 * Inflates the group header row and shows the title that ShopperCardsAdapter passes for each
 * group.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.R

class ShopperCardHeaderViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater
                .from(view.context)
                .inflate(R.layout.item_shopper_card_header, view, false)
) {

    /**
     * The layout root is cast to TextView, and a null title clears the text.
     */
    fun setTitle(title: String?) {
        (itemView as TextView).text = title
    }

}
