/*
 * Shows a list of benefit cards in a RecyclerView. setItems replaces the whole list and triggers a
 * full redraw. Each row is inflated from ItemBenefitBinding and filled by BenefitViewHolder.
 */
package ru.ralveno.cultureCard.ui.promo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import dornedex.save_account.databinding.ItemBenefitBinding

class BenefitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the benefits, so later changes to the list passed to setItems do
     * not reach it.
     */
    private val items = mutableListOf<Benefit>()

    override fun getItemCount() = items.size

    /**
     * The cast only holds because onCreateViewHolder always creates a BenefitViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BenefitViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BenefitViewHolder(binding)
    }

    /**
     * Clears before adding, so the adapter shows exactly the given benefits with no duplicates
     * from an earlier call. An empty list clears the view.
     */
    fun setItems(benefits: List<Benefit>) {
        items.clear()
        items.addAll(benefits)
        notifyDataSetChanged()
    }
}
