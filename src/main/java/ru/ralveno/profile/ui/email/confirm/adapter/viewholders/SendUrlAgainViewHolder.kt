/*
 * Binds the tappable resend-link row. A tap reports the item through onClickAction, and the row
 * shows its status icon and the item's title.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemConfirmEmailRowBinding
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SendUrlAgainViewHolder(
    private val binding: ItemConfirmEmailRowBinding
) : BaseConfirmActionViewHolder(binding) {

    override fun bind(actionItem: EmailConfirmActionItem, onClickAction: (EmailConfirmActionItem) -> Unit) = binding.run {
        root.setDebouncedClickListener { onClickAction.invoke(actionItem) }
        // Takes the context from itemView, which is the binding root passed to the base class, so
        // it is the same as root.context.
        statusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.i))
        subtitleText.text = actionItem.itemData.title
    }
}
