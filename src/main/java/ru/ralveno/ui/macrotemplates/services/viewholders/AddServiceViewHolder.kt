/*
 * Binds the "add" tile row. It stretches the item to full width, shows the add-service string and
 * forwards taps to the listener's add-service callback.
 */
package ru.ralveno.ui.macrotemplates.services.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.payments.R
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.model.AddItemView
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel

/**
 * ViewHolder плитки "Добавить"
 */
internal class AddServiceViewHolder(
	itemView: View
) : BaseViewHolder(itemView) {

	/**
	 * Обработка нажатия на плитку "Добавить"
	 */
	private fun onAddClicked(
		listener: MacroTemplateServicesAdapter.OnClickListener?,
		view: View
	) {
		listener?.onAddServiceClicked()
	}

	/**
	 * Привязать данные к макету
	 */
	override fun bind(viewModel: MacroTemplateServiceModel, listener: MacroTemplateServicesAdapter.OnClickListener?) {
		// The layout params are replaced on every bind, so the tile fills the list width and wraps
		// its height whatever params it had before.
		itemView.layoutParams = RecyclerView.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		(itemView as AddItemView).run {
			// itemView must be an AddItemView, or the cast above throws ClassCastException.
			val text = itemView.context.resources.getString(R.string.add_service)
			setText(text)
		}

		// The listener is captured on each bind, so a recycled holder calls the latest one; with a
		// null listener the tap does nothing.
		itemView.setOnClickListener { onAddClicked(listener, it) }
	}
}
