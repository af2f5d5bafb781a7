package ru.ralveno.ui.products

/**
 * The list is non-nullable, so it may be empty but never null.
 */
data class SuccessMacroTemplates(
    val macroTemplates: List<MacroTemplate>
) : ProductsViewState()
