/*
 * These are the states the list view model posts through its LiveData. ShowTutorial is a single
 * object because it carries no data, while the others carry a list, a flag or an error.
 */
package ru.ralveno.ui.macrotemplates.list

sealed class MacroTemplateListViewState {
    data class ShowMacroTemplates(val macroTemplates: List<MacroTemplateWrapper>) : MacroTemplateListViewState()
    data class ChangeEmptyBannerVisibility(val isVisible: Boolean) : MacroTemplateListViewState()
    data class ShowError(val error: Throwable) : MacroTemplateListViewState()

    data object ShowTutorial : MacroTemplateListViewState()
}
