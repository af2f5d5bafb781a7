/*
 * Binds an invoice row: a debounced tap on the whole row calls the listener's invoice handler, and
 * the counter text appears only when the counter is positive.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemProductsInvoicesBinding
import ru.ralveno.ui.products.adapters.TemplatesListener
import ru.ralveno.utils.extensions.setDebouncedClickListener
class InvoiceViewHolder(
    private val binding: ItemProductsInvoicesBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemView: InvoiceViewEntity, listener: TemplatesListener) {
        binding.root.setDebouncedClickListener {
            listener.onInvoicesClick()
        }

        binding.subtitleText.run {
            // A zero or negative counter hides the text, so a count of 0 gives GONE.
            visibility = if (itemView.counter > 0) View.VISIBLE else View.GONE
            text = itemView.counter.toString()
        }
    }
}
