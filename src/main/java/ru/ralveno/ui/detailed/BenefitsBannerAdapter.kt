/*
 * Shows a fixed list of benefit items in a RecyclerView, one row per list element; each view
 * holder inflates an ItemBenefitsBinding, and binding a row writes the item's title into its
 * description text.
 */
package ru.ralveno.ui.detailed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.counter.Benefits
import ru.ralveno.products.databinding.ItemBenefitsBinding
import ru.ralveno.utils.extensions.createBinding

class BenefitsBannerAdapter(private val benefits: List<Any>) : RecyclerView.Adapter<BenefitsBannerAdapter.BenefitsBannerViewHolder>() {

    override fun getItemCount(): Int {
        return benefits.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitsBannerViewHolder {
        return BenefitsBannerViewHolder(parent.createBinding(ItemBenefitsBinding::inflate))
    }

    override fun onBindViewHolder(holder: BenefitsBannerViewHolder, position: Int) {
        // Every element must be a Benefits, because any other type makes this cast throw when the
        // row is bound.
        val benefit: Benefits = benefits[position] as Benefits
        holder.binding.descriptionText.text = benefit.title
    }

    inner class BenefitsBannerViewHolder(val binding: ItemBenefitsBinding) : RecyclerView.ViewHolder(binding.root)

}
