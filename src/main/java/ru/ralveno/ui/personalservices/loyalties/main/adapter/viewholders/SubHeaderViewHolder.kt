/*
 * Holds one sub-header row of the main loyalty list. bindText replaces the row's text on each
 * bind.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.personalservices.databinding.ItemSubHeaderMainLoyaltyBinding

internal class SubHeaderViewHolder(
    private val binding: ItemSubHeaderMainLoyaltyBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindText(text: String) {
        binding.textView.text = text
    }
}
