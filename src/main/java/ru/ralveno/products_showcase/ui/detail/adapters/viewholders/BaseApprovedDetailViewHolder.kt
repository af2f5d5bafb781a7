/*
 * Adds an approval block to the shared detail binding: bind reaches the rectangle, title and
 * subtitle through whichever approved layout binding the holder carries. It then shows or hides
 * the block and its amount from the item's approval and recolors both text views.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.View
import androidx.viewbinding.ViewBinding
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemDetailCardApprovedBinding
import ru.ralveno.products_showcase.databinding.ItemDetailProductApprovedBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.utils.TextUtils

abstract class BaseApprovedDetailViewHolder<VB : ViewBinding>(
    private val binding: VB,
    onClickAction: (item: ItemWrapper) -> Unit
) : BaseDetailViewHolder<VB>(binding, onClickAction) {

    override fun bind(item: ItemWrapper) {
        // Runs first so the click listener and the common image and text fields are set before the
        // approval block.
        super.bind(item)
        // Card and product layouts share the approval rectangle but name their text views differently
        val cardBinding = binding as? ItemDetailCardApprovedBinding
        val productBinding = binding as? ItemDetailProductApprovedBinding
        val rectangle = cardBinding?.rectangle ?: productBinding?.rectangle
        val subtitle = cardBinding?.subtitleText ?: productBinding?.subtitle
        val title = cardBinding?.titleText ?: productBinding?.title
        val label = rectangle?.label
        val amount = rectangle?.amount

        rectangle?.run {
            // Hidden when approval is null, so a reused holder does not show the previous item's
            // block.
            root.visibility = if (item.item.approval != null) View.VISIBLE else View.GONE

            item.item.approval?.let {
                label?.text = it.label
                amount?.visibility = if (it.amount != null) View.VISIBLE else View.GONE
                // A present amount shows as "до " followed by the formatted money value.
                it.amount?.let { moneyValue ->
                    amount?.text =
                        "до ${TextUtils.formatMoney(moneyValue, root.context)}"
                }
            }
            subtitle?.setTextColor(root.resources.getColor(R.color.c))
            title?.setTextColor(root.resources.getColor(R.color.a))
        }

    }
}
