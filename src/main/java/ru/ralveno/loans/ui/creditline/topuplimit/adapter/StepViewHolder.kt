/*
 * Holds one inflated step row and writes a step's text into its label.
 */
package ru.ralveno.loans.ui.creditline.topuplimit.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.loans.databinding.ItemStepBinding

class StepViewHolder(private val binding: ItemStepBinding) : RecyclerView.ViewHolder(binding.root) {

	fun setDescription(description: String) {
		binding.label.text = description
	}
}
