/*
 * Shared base that lets every email confirmation row holder be filled through one bind call.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem

abstract class BaseConfirmActionViewHolder(
    private val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Subclasses hand actionItem back through onClickAction when the row should act.
     */
    abstract fun bind(actionItem: EmailConfirmActionItem, onClickAction: (EmailConfirmActionItem) -> Unit)
}
