/*
 * Shows a header row with two texts.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.personalservices.databinding.ItemHeaderMainLoyaltyBinding

class HeaderViewHolder(private val binding: ItemHeaderMainLoyaltyBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindTitleAndHint(titleText: String, hintText: String) {
        // titleText goes into secondaryText and hintText into primaryText.
        binding.secondaryText.text = titleText
        binding.primaryText.text = hintText
    }
}
