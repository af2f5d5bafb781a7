/*
 * Card cell that adds an approval badge after the shared bind. The badge and the image shadow show
 * only when the item has an approval, with its label as text. The cell also uses the card
 * background shape.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.view.View
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemShowcaseCardBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.extensions.hide

class ShowCaseCardViewHolder(
    private val binding: ItemShowcaseCardBinding,
    onClickAction: (ItemWrapper) -> Unit
) : BaseShowCaseContentViewHolder<ItemShowcaseCardBinding>(binding, onClickAction) {
    override fun bind(item: ItemWrapper) {
        super.bind(item)
        binding.apply {
            val status = approvedRectangle
            val title0 = status.statusFirstTitle
            val amount = status.statusSecondTitle
            // The second status line is hidden on every bind, so cards never show an amount.
            amount.hide()
            status.root.visibility = if (item.item.approval == null) View.GONE else View.VISIBLE
            imageShadow.visibility = if (item.item.approval != null) View.VISIBLE else View.GONE
            // With no approval the label becomes null, which clears text left over from a reused
            // holder.
            title0.text = item.item.approval?.label
        }
    }

    override fun getBackgroundRes(): Int {
        return R.drawable.bg_showcase_card
    }
}
