/*
 * Callbacks that TemplateSaveFinalPresenter uses to drive the confirmation screen.
 * TemplateSaveFinalFragment implements them by writing text into its binding or by navigating
 * away.
 */
package ru.ralveno.ui.payments.current.templates.edit.finalsave

import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.ui.base.mvp.IView

interface TemplateSaveFinalView : IView {
    fun showAutoPaySubtitle(autoPaySubtitle: String)
    fun showRegularPaySubtitle(templateExists : Boolean, regularPaySubtitle : String)
    fun showGroups(name : String?, templateGroupList : List<TemplateGroup>?)
    fun setReturnButtonText(returnToDashboard: Boolean)
    fun navigateAfterSave(returnToDashboard: Boolean)
}
