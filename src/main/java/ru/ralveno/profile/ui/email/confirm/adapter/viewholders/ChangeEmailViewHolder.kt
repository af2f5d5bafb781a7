/*
 * Binds the change-email row. A tap reports the item, and the row shows its fixed status icon and
 * the item's title.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemConfirmEmailRowBinding
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ChangeEmailViewHolder(
    private val binding: ItemConfirmEmailRowBinding
) : BaseConfirmActionViewHolder(binding) {

    override fun bind(actionItem: EmailConfirmActionItem, onClickAction: (EmailConfirmActionItem) -> Unit) = binding.run {
        // The lambda captures this bind's actionItem, so the callback receives the item itself
        // rather than an adapter position.
        root.setDebouncedClickListener { onClickAction.invoke(actionItem) }
        statusIcon.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.b))
        subtitleText.text = actionItem.itemData.title
    }
}
