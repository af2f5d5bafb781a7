/*
 * Horizontal banner cell that, after the shared bind, shows an approval badge with a label and an
 * optional amount. Badge, shadow and amount visibility are reset on every bind because holders are
 * reused.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.view.View
import ru.ralveno.products_showcase.databinding.ItemShowcaseHorizontalRectangleBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.utils.TextUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class ShowCaseHorizontalRectangleViewHolder(
    private val binding: ItemShowcaseHorizontalRectangleBinding,
    onClickAction: (ItemWrapper) -> Unit
) : BaseShowCaseContentViewHolder<ItemShowcaseHorizontalRectangleBinding>(binding, onClickAction) {

    override fun bind(item: ItemWrapper) {
        super.bind(item)
        binding.apply {
            val status = approvedRectangle
            val title0 = status.statusFirstTitle
            val amount = status.statusSecondTitle

            status.root.visibility = if (item.item.approval != null) View.VISIBLE else View.GONE
            // The shadow is hidden first and shown again only inside the approval branch, so a
            // reused holder never keeps a stale shadow.
            imageShadow.hide()

            item.item.approval?.also {
                imageShadow.show()
                title0.text = it.label
                // With no approval, the label and amount texts keep their earlier values but sit
                // inside the hidden badge.
                amount.visibility = if (it.amount == null) View.GONE else View.VISIBLE
                // A set amount shows "до" followed by TextUtils.formatMoney's result. A null
                // amount hides the line without clearing its old text.
                it.amount?.also { amountFloat ->
                    amount.text =
                        ("до ${TextUtils.formatMoney(amountFloat, status.root.context)}")
                }
            }
        }
    }
}
