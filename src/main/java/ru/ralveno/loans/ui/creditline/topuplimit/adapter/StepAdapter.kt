/*
 * Shows the top-up steps as text rows. setItems replaces the whole list, and each row binds one
 * string through StepViewHolder.
 */
package ru.ralveno.loans.ui.creditline.topuplimit.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.loans.databinding.ItemStepBinding
import ru.ralveno.utils.extensions.createBinding

class StepAdapter : RecyclerView.Adapter<StepViewHolder>() {

	private val items = mutableListOf<String>()

	override fun getItemCount(): Int = items.size

	/**
	 * Old items are cleared first, so an empty list leaves the adapter empty.
	 */
	fun setItems(newData: List<String>) {
		items.clear()
		items.addAll(newData)
		notifyItemRangeChanged(0, items.size)
	}

	override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
		holder.setDescription(items[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
		return StepViewHolder(parent.createBinding(ItemStepBinding::inflate))
	}
}
