/*
 * Binds the load-error banner. A debounced tap on its title view asks the listener to retry, and
 * the root gets horizontal margins from a dimension resource.
 */
package ru.ralveno.ui.macrotemplates.services.viewholders

import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.BannerSomethingWentWrongBinding
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setMargins

/**
 * ViewHolder ошибки при загрузке услуг
 */
internal class ErrorBannerViewHolder(
	private val binding: BannerSomethingWentWrongBinding
) : BaseViewHolder(binding.root) {

	/**
	 * Нажатие на кнопку обновления услуг
	 */
	private fun onReloadClick(listener: MacroTemplateServicesAdapter.OnClickListener?) {
		listener?.onRetryClicked()
	}

	/**
	 * Привязать данные к макету
	 */
	override fun bind(
		viewModel: MacroTemplateServiceModel,
		listener: MacroTemplateServicesAdapter.OnClickListener?
	) {
	    // getDimensionPixelSize converts the dimension to whole pixels for the current display.
	    val size = binding.root.context.resources.getDimensionPixelSize(R.dimen.banner_horizontal_margin)
		binding.title.setDebouncedClickListener { onReloadClick(listener) }
		// The same pixel size goes on the left and right, with zero on top and bottom, and it is
		// applied again on every bind.
		binding.root.setMargins(size, 0, size, 0)
	}
}
