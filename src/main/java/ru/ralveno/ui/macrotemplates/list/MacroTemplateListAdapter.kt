/*
 * Displays MacroTemplateWrapper entries in a RecyclerView, each row showing a name, an address
 * and, when positive, an invoice counter. ListAdapter diffs each submitted list through
 * DiffCallback, so only changed rows are rebound. The listener is held weakly and read on every
 * bind, so rows bound after it is collected get null and their clicks do nothing. Row and icon
 * taps pass through the holder's handlers before reaching the listener.
 */
package ru.ralveno.ui.macrotemplates.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemMacroTemplateAddressBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.view.ViewUtils

class MacroTemplateListAdapter(
    listener: Listener
) : ListAdapter<MacroTemplateWrapper, MacroTemplateListAdapter.TemplateViewHolder>(DiffCallback()) {

    /**
     * Weak so the adapter does not keep the listener alive; get() may then return null.
     */
    private val listenerRef = WeakReference(listener)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TemplateViewHolder {
        return TemplateViewHolder(viewGroup.createBinding(ItemMacroTemplateAddressBinding::inflate))
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        holder.bind(getItem(position), listenerRef.get())
    }

    class TemplateViewHolder(
        private val binding: ItemMacroTemplateAddressBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun handleItemClick(listener: Listener?, wrapper: MacroTemplateWrapper, view: View) {
            // When ViewUtils.debounce() returns true, or there is no listener, the click is
            // dropped.
            if (ViewUtils.debounce() || listener == null) return

            listener.onItemClick(wrapper)
        }

        private fun handleActionClick(listener: Listener?, wrapper: MacroTemplateWrapper, view: View) {
            if (ViewUtils.debounce() || listener == null) return

            listener.onActionClick(wrapper)
        }

        /**
         * Listeners are reset on each bind because holders are recycled; the lambdas capture this
         * wrapper, so a tap reports the item last bound to the row.
         */
        fun bind(macroTemplate: MacroTemplateWrapper, listener: Listener?) {
            binding.apply {
                secondaryText.text = macroTemplate.name
                primaryText.text = macroTemplate.address
                root.setOnClickListener { handleItemClick(listener, macroTemplate, it) }
                primaryIcon.setOnClickListener { handleActionClick(listener, macroTemplate, it) }
                // A count of zero or below hides the icon and text together, though the text is
                // still set.
                secondaryIcon.visibility = if (macroTemplate.invoicesCount > 0) View.VISIBLE else View.GONE
                tertiaryText.visibility = if (macroTemplate.invoicesCount > 0) View.VISIBLE else View.GONE
                tertiaryText.text = macroTemplate.invoicesCount.toString()

                // Single-digit counters get the short background, longer ones the wide background
                secondaryIcon.setImageResource(
                    if (tertiaryText.text.length < 2) {
                        R.drawable.bg_counter_short
                    } else {
                        R.drawable.bg_counter_long
                    }
                )
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<MacroTemplateWrapper>() {
        override fun areItemsTheSame(oldItem: MacroTemplateWrapper, newItem: MacroTemplateWrapper): Boolean {
            // Identity is the id alone, so a renamed template updates the same row instead of
            // being removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MacroTemplateWrapper, newItem: MacroTemplateWrapper): Boolean {
            // Only these three fields are compared, so a change elsewhere in the wrapper does not
            // rebind the row.
            return oldItem.name == newItem.name && oldItem.address == newItem.address && oldItem.invoicesCount == newItem.invoicesCount
        }
    }

    interface Listener {
        fun onItemClick(macroTemplate: MacroTemplateWrapper)
        fun onActionClick(macroTemplate: MacroTemplateWrapper)
    }
}
