/*
 * Shows ItemMenu entries as folder rows and reports taps to AddTemplateMenuListener. Rows come
 * from the adapter's own items list, which setItems replaces wholesale before redrawing
 * everything; getItemCount and onBindViewHolder both read that list. Each ViewHolder binds one
 * item: locked items get a lock icon and dimmer text, and unlocked ones get a thumbnail or the
 * folder icon.
 */
package ru.ralveno.ui.payments.current.menu.addtemplate

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.applogger.R
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.payments.databinding.ItemPaymentsServicesFolderBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

class AddTemplateAdapter (val listener: AddTemplateMenuListener)
    : ListAdapter<ItemMenu, AddTemplateAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Backing list read by getItemCount and onBindViewHolder; only setItems changes it.
     */
    private val items = mutableListOf<ItemMenu>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull makes an out-of-range position bind nothing instead of throwing.
        items.getOrNull(position)?.let(holder::bindItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.createBinding(ItemPaymentsServicesFolderBinding::inflate)
        return ViewHolder(binding)
    }

    fun setItems(items: List<ItemMenu>) {
        this.items.clear()
        this.items.addAll(items)
        // Full redraw, since the list is replaced without computing differences.
        notifyDataSetChanged()
    }

    /**
     * Identity is by id and content is by equals; this callback is passed to the ListAdapter
     * constructor.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ItemMenu>() {

        override fun areContentsTheSame(oldItem: ItemMenu, newItem: ItemMenu): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: ItemMenu, newItem: ItemMenu): Boolean =
            oldItem.id == newItem.id
    }

    inner class ViewHolder(private val binding: ItemPaymentsServicesFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bindItem(item: ItemMenu) {
            // Set on every bind so a recycled row reports its current item; the name view is
            // passed along with the item.
            binding.root.setDebouncedClickListener { listener.onItemClick(binding.paymentsMethodName, item) }
            if (item.isLocked) {
                // Clearing first stops an earlier thumbnail request for this recycled view from
                // replacing the lock icon.
                Glide.clear(binding.paymentsMethodIcon)
                binding.paymentsMethodIcon.setImageResource(R.drawable.ic_payments_services_lock)
                binding.paymentsMethodName.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.main_dark_60)
                )
            } else {
                // With an image name, the folder icon shows as a placeholder until the thumbnail
                // loads.
                item.imageName?.let {
                    val isLoaded = PochtaGlide.loadThumbnail(binding.root.context, it)
                            .placeholder(R.drawable.ic_payments_services_folder)
                            .into(binding.paymentsMethodIcon) != null

                    if (!isLoaded) Glide.with(binding.paymentsMethodIcon.context)
                } ?: run {

                    // With no image name, any earlier load is cancelled and the folder icon is
                    // shown.
                    Glide.clear(binding.paymentsMethodIcon)
                    binding.paymentsMethodIcon.setImageResource(R.drawable.ic_payments_services_folder)
                }

                binding.paymentsMethodName.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.main_dark_90)
                )
            }

            // Only the "c9" and "c2" menu items show the zero-percent badge
            binding.zeroPercentIcon.isVisible = item.id == "c9" || item.id == "c2"

            binding.paymentsMethodName.text = item.displayName
        }
    }
}
