/*
 * Declares the operations a presenter calls on the operation web screen. It covers pushing
 * payment, template, autopayment and regular-payment data into the screen, handing over contacts,
 * avatars, card data and extras, and controlling navigation, the loader, refresh and closing.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.net.Uri
import android.os.Bundle
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment

interface OperationWebIView : IView {
    fun showParameters(type: ReferenceType, parameters: List<Parameter?>)
    fun showTemplatePayment(template: Template?, amount: Long, paymentToolId: String)
    fun openAutoPaymentEdit(autoPaymentParams: AutoPaymentParams?, templateScenario: TemplateEditFragment.TemplateScenario?)
    fun showAutoPaymentParams(autoPaymentParams: AutoPaymentParams?)
    fun showAutoPaymentFromTemplate(template: Template?, autoPayment: AutoPayment?)
    fun showRegularPayment(regularPayment: RegularPayment?)
    fun showTemplateRegularPayment(template: Template, regularPayment: RegularPayment?)
    /**
     * Contacts arrive already serialized as a JSON string, which may be null, rather than as
     * parsed objects.
     */
    fun showContacts(contactsJson: String?)
    fun showCardData(cardData: String)
    /**
     * Avatars also come as a nullable JSON string.
     */
    fun showAvatars(avatarsJson: String?)
    fun showPaymentSuccess()
    fun openUri(uri: Uri)
    fun showExtras(extras: Bundle?)
    fun showPaymentImage(paymentId: String?, imageName: String?, templateScenario: TemplateEditFragment.TemplateScenario?)
    fun showPaymentParam(param: String)
    fun closeScreen()
    /**
     * The follow-up action is passed in as the onApprove callback rather than returned to the
     * caller.
     */
    fun showPrivacyPolicyApproval(privacyPolicyUrl: String?, onApprove: () -> Unit)
    fun showLoader()
    fun hideLoader()
    fun refreshScreen()
}
