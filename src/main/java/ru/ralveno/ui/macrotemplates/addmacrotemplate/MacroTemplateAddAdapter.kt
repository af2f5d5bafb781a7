/*
 * Shows address suggestion strings in a RecyclerView list and reports a tapped one through
 * Listener. Items arrive as whole lists, and DiffCallback compares them by plain string equality,
 * so equal strings count as the same unchanged item.
 */
package ru.ralveno.ui.macrotemplates.addmacrotemplate

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.payments.databinding.ItemMacroTemplateAddressSuggesstionBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MacroTemplateAddAdapter(private val listener: Listener)
    : ListAdapter<String, MacroTemplateAddAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.createBinding(ItemMacroTemplateAddressSuggesstionBinding::inflate))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Only the list items are lowercased; the address is compared as given.
    fun containsAddressIgnoreCase(address: String): Boolean {
        // Builds a new lowercased copy of currentList on every call. For example, the items ["Main
        // St"] with "main st" give true, while "Main St" gives false.
        val lowerCaseItems = currentList.map { it.lowercase() }
        return lowerCaseItems.contains(address)
    }

    inner class ViewHolder(
        private val binding: ItemMacroTemplateAddressSuggesstionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(address: String) {
            binding.suggestionText.text = address
            // The click listener is set again on each bind because holders are recycled. The
            // lambda captures this bind's address, so a reused holder reports its current item.
            binding.root.setDebouncedClickListener {
                listener.onAddressSelected(address)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    interface Listener {
        fun onAddressSelected(address: String)
    }
}
