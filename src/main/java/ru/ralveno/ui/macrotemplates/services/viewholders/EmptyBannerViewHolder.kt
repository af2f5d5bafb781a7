/*
 * Binds the empty-services banner. Its only behaviour is a debounced click on the servicesList
 * view, which asks the listener to start adding a service.
 */
package ru.ralveno.ui.macrotemplates.services.viewholders

import ru.ralveno.payments.databinding.BannerEmptyMacroTemplateServicesBinding
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * ViewHolder заглушки пустого списка услуг
 */
internal class EmptyBannerViewHolder(
	private val binding: BannerEmptyMacroTemplateServicesBinding
) : BaseViewHolder(binding.root) {

	/**
	 * Нажатие на кнопку добавления услуг
	 */
	private fun onAddButtonClick(
		listener: MacroTemplateServicesAdapter.OnClickListener?
	) {
		listener?.onAddServiceClicked()
	}

	/**
	 * Привязать данные к макету
	 */
    override fun bind(viewModel: MacroTemplateServiceModel, listener: MacroTemplateServicesAdapter.OnClickListener?) {
        // The click handler is set again on each bind, so it holds the listener passed last; with
        // a null listener, clicks are ignored.
        binding.servicesList.setDebouncedClickListener { onAddButtonClick(listener) }
    }
}
