/*
 * Shows a list of card designs, one DesignTypeViewHolder row per wrapper, and keeps track of which
 * row is selected. The radio callback reports a row position, and selectDesign and getDesignAt
 * both accept that position.
 */
package ru.ralveno.card_order.ui.design.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.ItemDesignTypeBinding
import ru.ralveno.data.models.CardDesign

internal class DesignTypeAdapter(
    private val onTariffLinkClick: () -> Unit,
    private val onRadioButtonClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<CardDesignWrapper> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DesignTypeViewHolder).bind(items[position], onTariffLinkClick, onRadioButtonClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DesignTypeViewHolder(
            binding = ItemDesignTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Only the wrapper references are copied into items, so when selectDesign later flips
     * isSelected, the caller's wrapper objects change as well.
     */
    fun setItems(list: List<CardDesignWrapper>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    fun getDesignAt(position: Int): CardDesign = items[position].cardDesign

    /**
     * Clears every flag and then sets the one at position, which leaves exactly one row selected.
     * The position must lie in 0 until itemCount, or the call throws after the flags have already
     * been cleared.
     */
    fun selectDesign(position: Int) {
        items.map { it.isSelected = false }
        items[position].isSelected = true
        notifyDataSetChanged()
    }
}
