/*
 * Holds one row of the services list: a category that picks the row kind, an optional service, and
 * a recommendations list that starts empty and can be reassigned, including to null.
 */
package ru.ralveno.ui.macrotemplates.services.model

import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendation
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateService

internal class MacroTemplateServiceModel(
	val category: SectionCategory,
	val service: MacroTemplateService?,
	var recommendations: MutableList<MacroTemplateRecommendation>? = mutableListOf()
) {

	/**
	 * Категории элемента в списке
	 */
	enum class SectionCategory(val categoryNumber: Int) {
		SERVICE(0),
		ADD_SERVICE(1),
		ERROR_BANNER(2),
		SHIMMER(3),
		RECOMMENDATIONS(4),
		EMPTY_BANNER(5)
	}
}
