/*
 * Binds a section header row: the title text and whether the top divider is visible.
 */
package ru.ralveno.ui.loyality.timeline.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemTimelineListHeaderBinding

class LoyaltyHeaderViewHolder(private val binding: ItemTimelineListHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(text: String?, topDividerIsVisible: Boolean) {
        binding.titleText.text = text
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        binding.divider.visibility = if (topDividerIsVisible) View.VISIBLE else View.GONE
    }
}
