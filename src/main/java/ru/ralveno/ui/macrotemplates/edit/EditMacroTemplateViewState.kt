/*
 * Lists the states the edit view model sends to its fragment: show a loaded template, show a plain
 * or request error, or finish with a result action and an optional name.
 */
package ru.ralveno.ui.macrotemplates.edit

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel

internal sealed class EditMacroTemplateViewState {
    data class FinishWithResult(val action: String, val macroTemplateName: String?) : EditMacroTemplateViewState()
    data class SetupView(val macroTemplate: MacroTemplatesModel.MacroTemplate) : EditMacroTemplateViewState()
    /**
     * The error is set only through the public constructor; equals, hashCode and toString compare
     * and print only that error, so two ShowError values with equal errors are equal.
     */
    class ShowError protected constructor() : EditMacroTemplateViewState() {

        lateinit var error: Throwable
            private set

        constructor(error: Throwable) : this() {
            this.error = error
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowError) return false
            return error == other.error
        }

        override fun hashCode(): Int = error.hashCode()

        override fun toString(): String = "ShowError(error=$error)"
    }

    data class ShowRequestError(val requestError: RequestError) : EditMacroTemplateViewState()
}
