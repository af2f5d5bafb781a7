/*
 * Declares what the template edit screen shows and asks the user, extending FocusedView. It covers
 * amount and limits, fields, payment tool, fee and total, auto and regular payments, groups,
 * images, dialogs, errors and closing. Its caller pushes state in through these methods and gets
 * nothing back, since no member returns a value.
 */
package ru.ralveno.ui.payments.current.templates.edit

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.ui.payments.current.focusedview.base.FocusedView

interface TemplateEditView : FocusedView {
    fun showAutoPayment(autoPayment: AutoPayment?)
    fun setEnabled(enabled: Boolean)
    fun showAmount(amount: MoneyModel, hint: String)
    /**
     * Each pair is a parameter with its current value, which may be null.
     */
    fun showFields(fields: List<Pair<PaymentParameter<*>, String?>>)
    fun setAmountError(isError: Boolean)
    fun setSaveVisible(visible: Boolean)
    fun showPaymentTool(paymentTool: PaymentTool?)
    fun showErrorMessage(
        visible: Boolean,
        errorMessage: String?,
    )
    fun setScenario(templateScenario: TemplateEditFragment.TemplateScenario)
    fun showCalendar()
    fun showCreditAutoPayment()
    fun showDefaultImage()
    fun showDefaultState()
    fun disablePaymentTool()
    fun setHasErrors(hasErrors: Boolean)
    fun showAutoPaymentParams(
        autoPaymentParams: AutoPaymentParams,
        type: Int,
    )
    fun showDiscardDialog()
    /**
     * Same pair shape as showFields. ReadOnlyFieldsAdapter binds rows with a null value as empty.
     */
    fun showReadOnlyFields(fields: List<Pair<PaymentParameter<*>, String?>>)
    fun showDetailsLoading(isLoading: Boolean)
    fun showDeleteDialog()
    fun showImage(imageName: String)
    /**
     * Takes the same nullable status type as showAutoPayStatus.
     */
    fun setAutoPayStatus(status: AutoPayment.AutoPaymentStatus?)
    /**
     * Takes the same params and Int type as showAutoPaymentParams.
     */
    fun updateAutoPaymentParams(
        autoPaymentParams: AutoPaymentParams,
        type: Int,
    )
    fun setVisibleDetails(visible: Boolean)
    fun setTemplateName(name: String)
    fun showConfirmDialog()
    fun setAmountLimits(
        min: Long,
        max: Long,
    )
    fun setSubmitEnabled(enabled: Boolean)
    fun showTemplateAndAutoPayment(
        template: Template,
        autoPayment: AutoPayment?,
        forFinal: Boolean,
    )
    fun showMessage(message: String?)
    fun showSuccess()
    fun showTextHint(text: String?)
    fun onAutoPayChanged(isAutoPayChanged: Boolean)
    fun showFeeAndTotal(
        fee: MoneyModel,
        total: MoneyModel,
    )
    fun showRegularPayment(regularPayment: RegularPayment?)
    /**
     * Redeclared from FocusedView so it is listed with the other members of this contract.
     */
    override fun hideProgress()
    /**
     * groupIds has the same List<String> shape as the ids given to showSelectedGroups.
     */
    fun showNameAndGroups(
        name: String,
        groupIds: List<String>,
    )
    fun showTemplateInfo(template: Template)
    /**
     * The full list here and the ids in showSelectedGroups have the same types as
     * TemplateEditGroupsAdapter's constructor list and its setSelectedGroupIds argument.
     */
    fun showGroups(templateGroups: List<TemplateGroup>)
    /**
     * If these ids go to TemplateEditGroupsAdapter.setSelectedGroupIds, they are compared with
     * TemplateGroup.id, and an empty list shows a single add-to-group row.
     */
    fun showSelectedGroups(selectedGroupIds: List<String>)
    fun close()
    fun openUrl(url: String)
    fun showAutoPayStatus(autoPayStatus: AutoPayment.AutoPaymentStatus?)
    fun showFatalError(message: String?, isFatal: Boolean)
    fun showCreationError()
    fun showDeleteError()
    fun showTemplate(template: Template, regularPayment: RegularPayment?, showTip: Boolean)
    fun setFavoriteChecked(isChecked: Boolean)
}
