/*
 * Binds one menu entry to the account item layout, taking its icon, title and subtitle from the
 * entry's resource ids and calling the supplied callback with the entry on tap. The companion's
 * creator pairs a view type with a holder factory for the generic adapter.
 */
package ru.ralveno.selfemployed.entry.account.bill.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ru.ralveno.selfemployed.databinding.ViewHolderAccountBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MenuViewHolder<T : MenuViewInterface>(
    private val binding: ViewHolderAccountBinding,
    private val click: (T) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<T>(binding.root) {

    private val icon: ImageView = binding.icon
    private val title: TextView = binding.title
    private val subtitle: TextView = binding.subtitle

    override fun bind(item: T) {
        super.bind(item)
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setDebouncedClickListener {
            click(item)
        }
        icon.setImageResource(item.icon)
        title.setText(item.title)
        subtitle.setText(item.subtitle)

        // Checks the resolved text, not the resource id, so an entry whose subtitle string is
        // empty collapses to a single line.
        subtitle.visibility = if (this.subtitle.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        fun <T : MenuViewInterface> creator(type: Int, click: (T) -> Unit): Pair<Int, (ViewGroup) -> MenuViewHolder<T>> {
            return type to { viewGroup ->
                val binding = viewGroup.createBinding(ViewHolderAccountBinding::inflate)
                MenuViewHolder(binding, click)
            }
        }
    }
}
