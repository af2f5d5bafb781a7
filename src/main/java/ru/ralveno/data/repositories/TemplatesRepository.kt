/*
 * Serves payment templates and related data. Groups can be read synchronously as the selected ones
 * or loaded with a force flag, and templates can be fetched per group, per category or by id.
 * getTemplate wraps its result in java.util.Optional, not the project Optional used in
 * PushRepository. The other calls cover template details and operations, deletion, subscription
 * and service configs, fee calculation, saving templates and credit autopayments, and creating a
 * template from an operation. getTemplatesSubject exposes a Boolean BehaviorSubject, and
 * clearCache drops stored data.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.CheckAutopaymentResponse
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.PaymentTemplate
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.subscriptions.ServiceConfig
import java.util.Optional
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Service
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription

interface TemplatesRepository {

    fun getSelectedGroups(): List<TemplateGroup?>

    /**
     * Both the list and its groups are nullable here, while getGroupTemplates returns a non-null
     * list of nullable templates.
     */
    fun loadTemplateGroups(force: Boolean): Single<List<TemplateGroup?>?>

    fun getTemplatesByCategory(category: String?): Single<List<Subscription>>

    fun getGroupTemplates(groupId: String?, force: Boolean): Single<List<Template?>>

    fun getTemplate(templateId: String?): Single<Optional<RegularPayment>>

    /**
     * removeTemplate takes a Template and returns nothing, while deleteTemplate takes an id and
     * reports completion or failure.
     */
    fun removeTemplate(template: Template)

    fun getTemplateDetails(templateId: String): Single<Boolean>

    fun getTemplateOperations(templateId: String?): Single<AutoPayment>

    fun deleteTemplate(templateId: String?): Completable

    fun getSubscriptionTemplates(subscriptionServiceId: String?): Single<List<Service>>

    fun getSubscriptionTemplate(subscriptionId: String): Single<ServiceConfig>

    fun getServiceTemplates(subscriptionServiceId: String): Single<ServiceConfig>

    /**
     * amount is a plain Long and feeFromTotal a Boolean; the result is an Operation.
     */
    fun calculatePaymentFee(
        operationId: String,
        amount: Long,
        paymentToolId: String,
        feeFromTotal: Boolean
    ): Single<Operation>

    /**
     * Every parameter is nullable, so a caller may omit any of them.
     */
    fun saveTemplate(
        template: Template?,
        name: String?,
        tags: List<String>?,
        tool: String?,
        amount: MoneyModel?
    ): Completable

    fun saveCreditAutoPayment(paymentTemplate: PaymentTemplate): Single<CheckAutopaymentResponse>

    fun createTemplateFromOperation(
        operationId: String?,
        name: String,
        groupIds: List<String>
    ): Single<Template>

    /**
     * As a BehaviorSubject, it replays its latest Boolean to each new subscriber.
     */
    fun getTemplatesSubject(): BehaviorSubject<Boolean>

    fun clearCache()
}
