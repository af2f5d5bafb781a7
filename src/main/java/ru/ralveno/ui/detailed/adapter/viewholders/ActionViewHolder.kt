/*
 * Binds one action row of a RecyclerView. bind fills the icon and title from the item's
 * DetailedAction, adds an optional coloured subtitle, and sets a debounced click that forwards
 * that action to a nullable listener. buildSubtitle produces the subtitle text. For the two LP
 * actions it appends a pluralised month count from an ExtraActionLPItem. For every other action it
 * only resolves the string resource.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedActionBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ExtraActionItem
import ru.ralveno.ui.detailed.model.holders.ExtraActionLPItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ActionViewHolder(private val binding: ItemDetailedActionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(actionItem: ActionItem, listener: ((DetailedAction) -> Unit)?) {
        val action = actionItem.detailedAction
        val extraItem = actionItem.extraDetailedActionItem

        binding.iconImage.setImageResource(action.icon)
        binding.titleText.setText(action.title)

        val subtitle = buildSubtitle(action, extraItem, action.subtitle)

        // A null subtitle sets the view to GONE, so the row collapses instead of keeping an empty
        // line.
        binding.actionSubtitle.visibility = if (subtitle != null) View.VISIBLE else View.GONE
        binding.actionSubtitle.text = subtitle
        // The colour is set again on every bind and falls back to the default subtitle colour, so
        // a recycled row does not keep the previous action's colour.
        binding.actionSubtitle.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                action.subtitleColor ?: R.color.subtitle_default
            )
        )

        // Replaces any earlier click handler on this recycled view. The null check on the listener
        // happens at click time, in invokeListener.
        itemView.setDebouncedClickListener {
            invokeListener(listener, action)
        }
    }

    private fun invokeListener(
        listener: ((DetailedAction) -> Unit)?,
        action: DetailedAction
    ) {
        listener?.invoke(action)
    }

    private fun buildSubtitle(
        action: DetailedAction,
        extraActionItem: ExtraActionItem?,
        @StringRes subtitle: Int?
    ): String? {
        // Without a subtitle resource nothing is built, whatever the action is.
        if (subtitle == null) {
            return null
        }
        val result = when (action) {
            DetailedAction.CAN_ACTION_LP, DetailedAction.ACTION_LP -> {
                if (extraActionItem !is ExtraActionLPItem) {
                    return null
                }
                // A missing month count returns null and hides the subtitle. For 3 months the
                // result is the template text, a space, then the plural string chosen for quantity
                // 3 with 3 filled in.
                val months = extraActionItem.months?.toInt() ?: return null
                val subtitleTemplate = binding.root.context.getString(subtitle)
                val value = itemView.context.resources.getQuantityString(R.plurals.months, months, months)
                "$subtitleTemplate $value"
            }
            else -> {
                // Other actions need no extra item and return the plain resource string.
                return binding.root.context.getString(subtitle)
            }
        }
        return result
    }
}
