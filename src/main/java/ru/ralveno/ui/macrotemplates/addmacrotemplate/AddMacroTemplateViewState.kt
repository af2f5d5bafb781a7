/*
 * Possible states of the screen for adding a macro template: loading, error, an already-exists
 * dialog, search-result strings, or a chosen template id.
 */
package ru.ralveno.ui.macrotemplates.addmacrotemplate

sealed class AddMacroTemplateViewState {

    data object ShowLoading : AddMacroTemplateViewState()
    data object ShowError : AddMacroTemplateViewState()

    data object ShowExistDialog : AddMacroTemplateViewState()


    data class ShowSearchResults(val result: List<String>) : AddMacroTemplateViewState()
    data class ShowMacroTemplate(val macroTemplateId: String) : AddMacroTemplateViewState()



}
