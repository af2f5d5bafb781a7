/*
 * Fills a label-and-value row. bind shows a plain InfoItem, while bindNextPaySum also makes the
 * whole row tappable and shows the more-info button.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemDetailedInfoBinding
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountNextPaySumItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class InfoViewHolder(private val binding: ItemDetailedInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun invokeListener(listener: () -> Unit) {
        listener()
    }

    fun bind(info: InfoItem) {
        binding.nameText.setText(info.info.itemName)
        binding.valueText.text = info.value
    }

    fun bindNextPaySum(info: MasterAccountNextPaySumItem, listener: () -> Unit) {
        binding.nameText.setText(info.info.itemName)
        binding.valueText.text = info.value
        // The listener takes no arguments, so the caller must already know which row was tapped;
        // invokeListener only forwards the call.
        binding.root.setDebouncedClickListener {
            invokeListener(listener)
        }
        binding.moreInfoButton.visible()
    }
}
