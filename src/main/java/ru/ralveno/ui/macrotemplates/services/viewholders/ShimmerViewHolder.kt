/*
 * Placeholder row shown while loading. Each bind starts the shimmer animation on its root view,
 * and nothing in this holder stops it.
 */
package ru.ralveno.ui.macrotemplates.services.viewholders

import ru.ralveno.payments.databinding.PlaceholderMacroTemplateServicesBinding
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel

/**
 * ViewHolder шиммера
 */
internal class ShimmerViewHolder(
    private val binding: PlaceholderMacroTemplateServicesBinding
) : BaseViewHolder(binding.root) {

	/**
	 * Привязать данные к макету
	 */
    override fun bind(viewModel: MacroTemplateServiceModel, listener: MacroTemplateServicesAdapter.OnClickListener?) {
		// The model and the listener are both ignored here.
		binding.root.startShimmerAnimation()
	}
}
