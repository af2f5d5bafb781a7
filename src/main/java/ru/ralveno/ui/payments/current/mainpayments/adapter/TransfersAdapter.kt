/*
 * Shows ItemMenu entries as tiles through ListAdapter, which diffs lists by id and then by
 * equality. Each bind sets a click handler that routes by type: TypeItemMenu.ITEM goes to
 * onItemClick, and every other type goes to onIconClick together with the image view. Locked
 * entries get a fixed drawable and a dimmed label. Unlocked ones load imageName through
 * PochtaGlide with a placeholder and use the regular label color. The host supplies the Listener.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.applogger.R
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeItemMenu
import ru.ralveno.payments.databinding.ItemPaymentsTransferBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

class TransfersAdapter(
    private val listener: Listener,
) : ListAdapter<ItemMenu, TransfersAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: ItemPaymentsTransferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemMenu: ItemMenu) {
            // Set again on each bind, so the lambda always holds the itemMenu now bound to this
            // holder.
            binding.root.setDebouncedClickListener {
                if (itemMenu.type == TypeItemMenu.ITEM) {
                    listener.onItemClick(itemMenu)
                } else {
                    // Hands over the tile's image view, so the receiver can work with the icon
                    // that was tapped.
                    listener.onIconClick(binding.image, itemMenu)
                }
            }
            binding.label.text = itemMenu.displayName
            // Both branches set the label color, so a recycled tile never keeps the color of the
            // other state.
            if (itemMenu.isLocked) {
                binding.image.setImageResource(R.drawable.ic_transfer_create)
                binding.label.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.main_dark_60
                    )
                )
            } else {
                // With a null imageName no load starts and the view keeps its current drawable,
                // which on a recycled holder comes from the last bind.
                itemMenu.imageName?.let {
                    PochtaGlide.loadThumbnailSecure(binding.root.context, it)
                        .placeholder(R.drawable.ic_default_logo)
                        .into(binding.image)
                }
                binding.label.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.main_dark
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val binding = viewGroup.createBinding(ItemPaymentsTransferBinding::inflate)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemMenu = getItem(position)
        holder.bind(itemMenu)
    }

    private class DiffCallback : DiffUtil.ItemCallback<ItemMenu>() {
        override fun areItemsTheSame(oldItem: ItemMenu, newItem: ItemMenu): Boolean {
            // Matching ids let DiffUtil keep a tile in place and only rebind it when its content
            // changes.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ItemMenu, newItem: ItemMenu): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Interface describing button listeners for this adapter.
     */
    interface Listener {
        /**
         * Called for entries of type TypeItemMenu.ITEM.
         */
        fun onItemClick(itemMenu: ItemMenu)
        /**
         * Called for all other types, and sharedView is the tapped tile's image.
         */
        fun onIconClick(sharedView: View, itemMenu: ItemMenu)
    }
}
