/*
 * Holds a group header row and writes the given title into its text view, with no click handling.
 */
package ru.ralveno.ui.appwidgets.products.config.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemAppwidgetProductGroupBinding

class WidgetTitleViewHolder(
    private val binding: ItemAppwidgetProductGroupBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(title: String) {
        binding.titleText.text = title
    }
}
