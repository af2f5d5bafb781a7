/*
 * A products view state that carries a list of MacroTemplate items.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel.MacroTemplate

data class SuccessMacroTemplates(
    val macroTemplates: List<MacroTemplate>
) : ProductsViewState()
