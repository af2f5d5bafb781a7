/*
 * Shows a status dialog as a RecyclerView list: one header row built from a StatusType, then one
 * row per StatusActionModel. setStatusModel fills the shared items list, getItemViewType maps each
 * entry's class to a view type, onCreateViewHolder picks the matching binding and holder, and
 * onBindViewHolder casts the entry back for that holder.
 */
package ru.ralveno.ui.dialogs.status_dialog

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ru.ralveno.coreui.databinding.ItemDialogStatusActionBinding
import ru.ralveno.coreui.databinding.ItemDialogStatusMainContentBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class StatusDialogAdapter: Adapter<ViewHolder>() {

    private val items = mutableListOf<Any>()

    override fun getItemCount(): Int = items.size

    /**
     * Codes 0 and 2 must match the branches in onCreateViewHolder; any other entry class throws
     * here before a holder exists.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is StatusType -> 0
            is StatusActionModel -> 2
            else -> throw IllegalArgumentException("Unsupported class: ${items[position]::class.java.simpleName}")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            0 -> {
                val binding = createBinding(parent, ItemDialogStatusMainContentBinding::inflate)
                ContentViewHolder(binding)
            }

            2 -> {
                val binding = createBinding(parent, ItemDialogStatusActionBinding::inflate)
                ActionViewHolder(binding)
            }

            else -> throw TypeNotPresentException(viewType.toString(), Throwable())
        }

    /**
     * The casts hold because the holder was created for the view type that getItemViewType derived
     * from this same entry's class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            holder.bind(items[position] as StatusType)

        }
        if (holder is ActionViewHolder) {
            holder.bind(items[position] as StatusActionModel)
        }
    }

    /**
     * Replaces all rows: with two actions the list becomes [statusType, action1, action2], giving
     * type 0 at position 0 and type 2 at positions 1 and 2; notifyDataSetChanged then rebinds
     * every row.
     */
    fun setStatusModel(dialogStatusModel: DialogStatusModel) {
        items.clear()
        items.add(dialogStatusModel.statusType)
        items.addAll(dialogStatusModel.actions)
        notifyDataSetChanged()
    }

    internal inner class ContentViewHolder(private val binding: ItemDialogStatusMainContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(statusType: StatusType) {
            binding.iconView.setImageResource(statusType.statusIcon)
            binding.titleText.text = statusType.statusTitle
            // A null statusSubtitle hides the message; its color is set only when both subtitle
            // and statusSubtitleColor are non-null.
            binding.messageText.isVisible = statusType.statusSubtitle != null
            statusType.statusSubtitle?.let {
                binding.messageText.text = it.toString()

                statusType.statusSubtitleColor?.let {
                    binding.messageText.setTextColor(
                        ContextCompat.getColor(itemView.context, it)
                    )
                }
            }
        }
    }

    internal inner class ActionViewHolder(private val binding: ItemDialogStatusActionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(statusActionModel: StatusActionModel) {
            // The listener is set again on every bind, so a recycled row invokes the action of the
            // model it last showed.
            itemView.setDebouncedClickListener {
                invokeAction(statusActionModel)
            }

            binding.endIconView.setImageResource(statusActionModel.actionIcon)
            binding.actionText.text = statusActionModel.actionTitle
        }

        private fun invokeAction(model: StatusActionModel) {
            model.onPressAction.invoke()
        }
    }
}
