/*
 * Hosts a nested recommendations list. One RecommendationsAdapter is created per holder and
 * attached once, and then each bind feeds it the row's recommendations.
 */
package ru.ralveno.ui.macrotemplates.services.viewholders

import ru.ralveno.payments.databinding.LayoutRecommendationsBinding
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.RecommendationsAdapter
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel

/**
 * ViewHolder списка рекомендаций
 */
internal class RecommendationsViewHolder(
	binding: LayoutRecommendationsBinding,
	listener: MacroTemplateServicesAdapter.OnClickListener?
) : BaseViewHolder(binding.root) {

	/**
	 * The nested adapter keeps the listener given at construction; the listener passed to bind is
	 * not used.
	 */
	private val adapter = RecommendationsAdapter(listener)

	init {
		binding.list.adapter = adapter
	}

	/**
	 * Привязать данные к адаптеру
	 */
	override fun bind(
		viewModel: MacroTemplateServiceModel,
		listener: MacroTemplateServicesAdapter.OnClickListener?
	) {
		// A null recommendations list leaves the adapter's previous contents in place.
		viewModel.recommendations?.let { adapter.submitRecommendations(it) }
	}
}
