/*
 * Converts a macro template into its row model: a null name or address becomes an empty string,
 * and the invoice count and id are passed through unchanged, with the id becoming
 * templateIdForClick.
 */
package ru.ralveno.example.templates.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.example.templates.ui.delegates.MacroTemplateItemDelegate

class MacroTemplateToMacroTemplateItemMapper :
    Mapper<MacroTemplatesModel.MacroTemplate, MacroTemplateItemDelegate.MacroTemplateItemModel> {
    override fun map(model: MacroTemplatesModel.MacroTemplate): MacroTemplateItemDelegate.MacroTemplateItemModel {
        return MacroTemplateItemDelegate.MacroTemplateItemModel(
            title = model.name ?: "",
            description = model.address ?: "",
            invoicesCount = model.invoicesCount,
            templateIdForClick = model.id
        )
    }
}
