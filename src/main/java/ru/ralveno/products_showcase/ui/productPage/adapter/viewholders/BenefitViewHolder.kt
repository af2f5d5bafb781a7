/*
 * Binds one Benefit into a list row. The label is always set, the subtitle and tooltip button
 * appear only when the model has them, and the icon goes through bindIcon. Tapping the tooltip
 * button passes the Tooltip to the callback the adapter supplies.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.databinding.ProductShowcaseItemBenefitBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class BenefitViewHolder(
    private val binding: ProductShowcaseItemBenefitBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(benefit: Benefit, tooltipAction: (Tooltip) -> Unit) {
        binding.title.text = benefit.label

        // Both optional views are hidden first because a recycled holder may still show them from
        // an earlier item.
        hide(binding.subTitle)
        hide(binding.tooltip)

        benefit.subLabel?.let {
            show(binding.subTitle)
            binding.subTitle.text = it
        }

        val tooltip = benefit.tooltip

        tooltip?.let {
            show(binding.tooltip)
            binding.tooltip.setDebouncedClickListener {
                tooltipAction(it)
            }
        }

        binding.icon.bindIcon(benefit.imageName)
    }
}
