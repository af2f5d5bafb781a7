/*
 * Shows a benefit as a row whose description opens and closes on tap, with an arrow image rotated
 * to match.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.products_showcase.databinding.ItemExpandableBenefitBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class ExpandableBenefitViewHolder(
    private val binding: ItemExpandableBenefitBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(benefit: Benefit) {
        with(binding) {
            titleView.text = benefit.label
            descriptionView.text = benefit.subLabel
            // The state is read from the model, so a rebound row reopens as the user left it.
            updateExpandedState(benefit.collapsed)

            contentView.setDebouncedClickListener {
                // Flipping the flag on the Benefit itself, not in the holder, keeps it with that
                // item when this holder is recycled for another one.
                benefit.collapsed = !benefit.collapsed
                updateExpandedState(benefit.collapsed)
            }
        }
    }

    private fun updateExpandedState(collapsed: Boolean) {
        with(binding) {
            if (collapsed) {
                hide(descriptionView)
                imageView.rotation = 0f
            } else {
                show(descriptionView)
                imageView.rotation = 180f
            }
        }
    }
}
