/*
 * Lists the calls the final-screen presenter makes to render state, templates, auto payments,
 * downloaded files, errors, progress and navigation.
 */
package ru.ralveno.ui.payments.current.finalscreen

import androidx.annotation.StringRes
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment

interface FinalScreenView : IView {
    fun showState(state: FinalScreenState)

    fun showTemplate(template: Template?, regularPayment: RegularPayment?)

    fun openFile(filePath: String)

    /**
     * errorRes is a string resource id, such as load_template_failed.
     */
    fun showError(@StringRes errorRes: Int)
    fun close()
    /**
     * The presenter calls this with true when a report download starts and with false when it
     * ends.
     */
    fun showProgress(show: Boolean)
    fun openContract(contractId: String?)
    /**
     * The scenario is NEW, NEW_AUTO or NEW_REGULAR, depending on which action found an empty
     * template id.
     */
    fun openTemplateEdit(
        paymentId: String?,
        imagePath: String?,
        scenario: TemplateEditFragment.TemplateScenario
    )

    fun showTemplateWithAmount(template: Template?, amount: Long, paymentToolId: String?)

    /**
     * The presenter always passes null for autoPayment.
     */
    fun showAutoPayment(template: Template?, autoPayment: AutoPayment?)
}
