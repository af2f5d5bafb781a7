/*
 * Displays the entries of one payment menu as rows, each with an icon, a title and an optional
 * invoice count. The adapter reads its rows from the Menu passed at construction. The view holder
 * binds one ItemMenu per row and forwards taps to the supplied listener. The diff callback
 * compares Menu objects by id, then by equality.
 */
package ru.ralveno.ui.payments.current.menu.morepayment

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.ralveno.applogger.R
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.payments.databinding.ItemMorePaymentsBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.TransfersAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

/**
 * Row count and row data come from itemMenu.items, not from the list held by ListAdapter, so the
 * rows shown follow itemMenu rather than any submitted list.
 */
class MorePaymentsAdapter(
    private val itemMenu: Menu,
    val listener: TransfersAdapter.Listener
) : ListAdapter<Menu, MorePaymentsAdapter.ViewHolder>(DiffCallback()) {
    override fun getItemCount(): Int = itemMenu.items.size

    /**
     * Each entry of items is cast to ItemMenu, and an entry of another type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind((itemMenu.items[position] as ItemMenu))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.createBinding(ItemMorePaymentsBinding::inflate)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemMorePaymentsBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Both branches set the icon, the title color and the subtitle, because a recycled holder
         * still carries whatever the row it showed before had.
         */
        fun bind(item: ItemMenu) {

            // The tap passes the title view along with the item, so the listener receives both.
            binding.root.setDebouncedClickListener {
                listener.onIconClick(binding.titleText, item)
            }

            // The trailing icon is shown only for items whose id is exactly one of these two
            // values.
            binding.trailingIcon.isVisible = item.id == "c9" || item.id == "c2"

            // Cancels any image load still pending on this view from an earlier row, so that load
            // cannot replace the icon set below.
            Glide.clear(binding.leadingIcon)
            // Locked items get the lock icon and the dimmed text color, and no remote image is
            // loaded for them.
            if (item.isLocked) {
                binding.leadingIcon.setImageResource(R.drawable.ic_lock)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.main_dark_60
                    )
                )
            } else {
                val name = item.imageName
                if (name != null) {
                    PochtaGlide
                        .loadThumbnail(binding.root.context, name)
                        .placeholder(
                            R.drawable.ic_default_payment_icon
                        ).into(binding.leadingIcon) ?: binding.leadingIcon.setImageResource(
                        R.drawable.ic_default_payment_icon
                    )
                } else {
                    binding.leadingIcon.setImageResource(R.drawable.ic_default_payment_icon)
                }

                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.main_dark
                    )
                )
            }
            // A null invoice counts as 0, so the subtitle shows only for a positive count: a count
            // of 3 shows "3", while a count of 0 or no invoice hides it.
            if ((item.invoice?.count ?: 0) > 0) {
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = item.invoice.count.toString()
            } else {
                // The text is cleared as well as hidden, so a recycled row keeps no old count.
                binding.subtitleText.visibility = View.GONE
                binding.subtitleText.text = ""
            }
            binding.titleText.text = item.displayName
        }
    }

    /**
     * areItemsTheSame matches rows by id, and areContentsTheSame then uses Menu's equals to decide
     * whether a matched row needs rebinding.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Menu>() {
        override fun areItemsTheSame(oldItem: Menu, newItem: Menu): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Menu, newItem: Menu): Boolean =
            oldItem == newItem
    }
}
