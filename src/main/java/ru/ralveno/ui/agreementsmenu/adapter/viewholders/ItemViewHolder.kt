/*
 * Binds one menu row: its icon, title and optional subtitle come from the AgreementsMenuItem, and
 * a debounced tap on the whole row calls back with that item.
 */
package ru.ralveno.ui.agreementsmenu.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.agreements.databinding.ItemMenuProductBinding
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ItemViewHolder(
    private val binding: ItemMenuProductBinding
): RecyclerView.ViewHolder(binding.root) {
    
    fun bind(item: AgreementsMenuItem, listener: (AgreementsMenuItem) -> Unit) {
        binding.root.setDebouncedClickListener { 
            listener(item)
        }
        binding.imageView2.setImageResource(item.icon)
        binding.textView2.setText(item.title)
        // Both branches set visibility because a recycled holder keeps the previous row's state. A
        // non-null subtitle is used as a string resource id.
        item.subtitle?.toInt().also {
            if (it == null) binding.textView.visibility = View.GONE
            it?.let {
                binding.textView.show()
                binding.textView.setText(it)
            }
        }
    }
}
