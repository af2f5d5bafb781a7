/*
 * Shows benefits in a RecyclerView with one row layout. replaceBenefits swaps the whole list,
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands each item to its holder.
 */
package ru.ralveno.loans.ui.topup.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import dornedex.save_account.databinding.ItemBenefitBinding
import ru.ralveno.loans.ui.topup.adapter.viewholders.BenefitViewHolder
import ru.ralveno.utils.extensions.createBinding

class BenefitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by copying in replaceBenefits, so later changes to the caller's list do not show.
     */
    private val items = ArrayList<Benefit>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BenefitViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.createBinding(ItemBenefitBinding::inflate)
        return BenefitViewHolder(binding)
    }

    fun replaceBenefits(benefits: List<Benefit>) {
        items.clear()
        items.addAll(benefits)
        notifyDataSetChanged()
    }

}
