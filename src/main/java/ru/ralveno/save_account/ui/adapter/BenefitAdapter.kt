/*
 * Shows a list of BenefitsFromCore items in a RecyclerView. The adapter keeps its own list,
 * inflates one ItemBenefitBinding per row and hands each item to a BenefitViewHolder to bind.
 */
package ru.ralveno.save_account.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dornedex.save_account.databinding.ItemBenefitBinding

import ru.ralveno.data.models.postbankdbo.model.products_showcase.BenefitsFromCore

class BenefitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val benefits = mutableListOf<BenefitsFromCore>()

    override fun getItemCount(): Int = benefits.size

    /**
     * The cast holds because onCreateViewHolder creates only BenefitViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BenefitViewHolder).bind(benefits[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = BenefitViewHolder(
        ItemBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun setBenefits(benefits: List<BenefitsFromCore>) {
        // Replaces the whole list with a copy of the given items, so later changes to the caller's
        // list do not reach the adapter; notifyDataSetChanged then redraws every row.
        this.benefits.clear()
        this.benefits.addAll(benefits)
        notifyDataSetChanged()
    }

}
