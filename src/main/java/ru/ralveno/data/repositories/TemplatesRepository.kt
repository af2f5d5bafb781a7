package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.PaymentTemplate
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template

interface TemplatesRepository {

    /**
     * It is exposed as a MutableList, so callers can change the selection in place.
     */
    val selectedGroups: MutableList<*>

    fun loadTemplateGroups(force: Boolean): Single<*>

    fun getTemplatesByCategory(category: String): Single<MutableList<Template>>

    /**
     * The emitted list is nullable here, unlike the other template-list calls.
     */
    fun getGroupTemplates(groupId: String, force: Boolean): Single<MutableList<Template>?>

    fun getTemplate(templateId: String): Single<Template>

    /**
     * removeTemplate takes the object and returns nothing. deleteTemplate takes an id and returns
     * a Completable.
     */
    fun removeTemplate(template: Template)

    fun getTemplateDetails(templateId: String): Single<*>

    fun getTemplateOperations(templateId: String): Single<*>

    fun deleteTemplate(templateId: String): Completable

    fun getSubscriptionTemplates(subscriptionId: String): Single<MutableList<Template>>

    fun getSubscriptionTemplate(subscriptionServiceId: String): Single<Template?>

    fun getServiceTemplates(subscriptionServiceId: String): Single<MutableList<Template>>

    /**
     * The amount here is a Long, while saveTemplate takes a nullable MoneyModel.
     */
    fun calculatePaymentFee(
        operationId: String,
        amount: Long,
        paymentToolId: String,
        feeFromTotal: Boolean
    ): Single<*>

    fun saveTemplate(
        template: Template,
        name: String,
        selectedTemplateGroups: List<*>,
        paymentTool: String,
        amount: MoneyModel?
    ): Completable

    fun saveCreditAutoPayment(paymentTemplate: PaymentTemplate): Single<*>

    fun createTemplateFromOperation(
        operationId: String,
        name: String?,
        groupIds: List<*>
    ): Single<*>

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    val templatesSubject: BehaviorSubject<*>

    fun clearCache()
}
