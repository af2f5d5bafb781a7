/*
 * Manages payment templates and template groups on top of the payments API, along with
 * subscription, regular payment, autopayment and fee calls. Templates and groups live in the
 * inherited cache under two fixed keys. getGroupTemplates and loadTemplateGroups fill the cache
 * from the API, while create, save and remove change the cached template list locally instead of
 * fetching again. Calls that set schedulers subscribe on io; service-config calls parse on
 * computation and the others observe on the main thread, except deleteTemplate, which sets no
 * observer.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.PaymentTemplate
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.models.postbankdbo.model.payments.template.Templates
import ru.ralveno.data.models.postbankdbo.model.subscriptions.ServiceConfig
import ru.ralveno.domain.models.RefreshOperationModel
import ru.ralveno.domain.models.SaveTemplateModel
import ru.ralveno.domain.models.UpdateTemplateModel
import ru.ralveno.esia.api.PaymentsApiService

class AppTemplatesRepository(private val context: Context, private val paymentsApi: PaymentsApiService) : AppBaseRepository(context),
    TemplatesRepository {

    /**
     * Lives as long as the repository and is returned by getTemplatesSubject. This class never
     * emits to it; a new subscriber gets the last value pushed elsewhere.
     */
    private val templatesSubjectValue: BehaviorSubject<Boolean> =
        BehaviorSubject.create()

    /**
     * The cached list is changed in place when present; when none is cached, a fresh list holding
     * just this template is stored. The put passes no duration, unlike the subscription entries.
     */
    private fun appendTemplateToCache(template: Template) {
        @Suppress("UNCHECKED_CAST") val templates = cache.get(KEY_TEMPLATES_VALUE) as? MutableList<Template> ?: mutableListOf()
        templates.add(template)
        cache.put(KEY_TEMPLATES_VALUE, templates)
    }

    // Replaces the cached template with the same id, or appends it when absent
    private fun replaceTemplateInCache(template: Template?) {
        // A null template, such as saveTemplate called without one, leaves the cache unchanged.
        if (null == template) {
            return
        }
        @Suppress("UNCHECKED_CAST") val templates = cache.get(KEY_TEMPLATES_VALUE) as? MutableList<Template> ?: mutableListOf()
        // indexOfLast picks the last match if ids repeat. Removing and then inserting at the same
        // index keeps the list order.
        val index: Int = templates.indexOfLast { it.id.equals(template.id) }
        if (-1 == index) {
            templates.add(template)
        } else {
            templates.removeAt(index)
            templates.add(index, template)
        }
    }

    /**
     * Removes entries under the groups and templates keys before the base class clears its own
     * state.
     */
    override fun clearCache() {
        for (key in cache.keys(KEY_GROUPS_VALUE)) {
            cache.remove(key)
        }
        for (key in cache.keys(KEY_TEMPLATES_VALUE)) {
            cache.remove(key)
        }
        super.clearCache()
    }

    override fun getTemplatesSubject(): BehaviorSubject<Boolean> {
        return templatesSubjectValue
    }

    override fun getSubscriptionTemplates(subscriptionServiceId: String?) =
        paymentsApi.getSubscriptionServices(subscriptionServiceId)

    /**
     * The request runs on io and the JSON is parsed into ServiceConfig on computation. The result
     * is not switched to the main thread; getServiceTemplates works the same way.
     */
    override fun getSubscriptionTemplate(subscriptionId: String): Single<ServiceConfig> {
        return paymentsApi.getSubscription(subscriptionId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { json -> ServiceConfig.fromJson(json) }
    }

    /**
     * Reads only the cache: an absent or non-list entry gives an empty list, and nothing is
     * fetched.
     */
    override fun getSelectedGroups(): List<TemplateGroup?> {
        return cache.get(KEY_GROUPS_VALUE) as? List<TemplateGroup?> ?: emptyList()
    }

    override fun getGroupTemplates(groupId: String?, force: Boolean): Single<List<Template?>> {
        // templates holds the cached list or null. A missing list or force leads to a network
        // load.
        var templates = cache.get(KEY_TEMPLATES_VALUE) as? List<Template>
        val single: Single<List<Template?>> = if (templates == null || force) {
            // On this path, as on the cached path, a non-empty groupId filters the emitted
            // list.
            if (groupId?.isNotEmpty() == true) {
                // Loads templates and groups together and caches both
                Observable.zip<List<Template>, List<TemplateGroup?>, List<Template?>>(
                    paymentsApi.getTemplates(null).map { templatesResult -> templatesResult.items }.toObservable(),
                    paymentsApi.getTemplateGroups(false, true).map { gr -> gr.items }.toObservable()
                ) { templates1: List<Template>, groups: List<TemplateGroup?> ->
                    this.cache.put(KEY_TEMPLATES_VALUE, templates1)
                    this.cache.put(KEY_GROUPS_VALUE, groups)
                    // A template with null groupIds never matches. For example, with groupId "g1",
                    // template A with groupIds [g1, g2] and template B with null groupIds, only A
                    // is emitted. first then turns the zipped stream into a Single, falling back
                    // to the earlier cached list (empty when none) if the zip emits nothing.
                    templates1.filter { template -> template.groupIds?.contains(groupId) == true }
                }
                    .first(templates.orEmpty())
            } else {
                // Without a groupId the full list is fetched, cached and emitted unfiltered; the
                // groups entry is left as it was.
                paymentsApi.getTemplates(null)
                    .map { tmp: Templates ->
                        templates = tmp.items
                        cache.put(KEY_TEMPLATES_VALUE, templates)
                        templates as List<Template?> }
            }
        } else {
            if (groupId?.isNotEmpty() == true) {
                // filter builds a new list, so the cached full list stays whole for later calls
                // with other groups.
                templates = templates.orEmpty().filter { template ->
                    template.groupIds?.contains(groupId) == true
                }
            }
            Single.just(templates as List<Template?>)
        }
        // Both the network path and the cached path subscribe on io and deliver on the main
        // thread.
        return single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The saved template from the response is appended to the cached list. Because map comes after
     * observeOn, the append runs on the main thread.
     */
    override fun createTemplateFromOperation(operationId: String?, name: String, groupIds: List<String>): Single<Template> {
        return paymentsApi.saveTemplate(SaveTemplateModel(operationId, name, groupIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { template ->
                appendTemplateToCache(template)
                template }
    }

    /**
     * Only the local cache changes. Removal matches by equals, and the list is stored back even
     * when nothing matched.
     */
    override fun removeTemplate(template: Template) {
        @Suppress("UNCHECKED_CAST") val templates = cache.get(KEY_TEMPLATES_VALUE) as? MutableList<Template> ?: mutableListOf()
        templates.remove(template)
        cache.put(KEY_TEMPLATES_VALUE, templates)
    }

    override fun getTemplatesByCategory(category: String?) =
        paymentsApi.getSubscriptionsByCategory(category)

    /**
     * Only the first regular payment returned is used; an empty response maps to Optional.empty
     * rather than an error.
     */
    override fun getTemplate(templateId: String?): Single<Optional<RegularPayment>> {
        return paymentsApi.getRegularPayments(templateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<Optional<RegularPayment>> { ps ->
                if (ps.isEmpty()) {
                    Optional.empty()
                } else {
                    Optional.of(ps.first())
                }
            }
    }

    override fun calculatePaymentFee(
        operationId: String,
        amount: Long,
        paymentToolId: String,
        showFeeDialog: Boolean
    ): Single<Operation> {
        // amount is divided by 100.0 before sending, e.g. 12345 becomes 123.45. The operation id
        // is passed both directly and inside the model, with null as the first argument.
        return paymentsApi.refreshOperation(
            null,
            operationId, RefreshOperationModel(
                operationId,
                paymentToolId,
                amount / 100.0,
                "fee",
                showFeeDialog
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { o -> Operation.fromJson(o) }
    }

    override fun loadTemplateGroups(force: Boolean): Single<List<TemplateGroup?>?> {
        // An empty cached list counts as missing, so an empty group list is fetched again on every
        // call. No scheduler is set here, and the items are cached only on success.
        val groups = cache.get(KEY_GROUPS_VALUE) as? List<TemplateGroup?> ?: emptyList()
            return if (groups.isNotEmpty() && !force) {
                Single.just<List<TemplateGroup?>?>(groups)
            } else {
                paymentsApi.getTemplateGroups(false, true)
                    .map<List<TemplateGroup?>?> { grs -> grs.items }
                    .doOnSuccess { o ->
                        cache.put(KEY_GROUPS_VALUE, o)
                    }
            }
    }

    /**
     * Yields true only when the response has the scheduleAvailable field and it reads as true; a
     * missing field gives false.
     */
    override fun getTemplateDetails(templateId: String): Single<Boolean> {
        return paymentsApi.getScheduleAvailability(templateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {obj ->
                obj.has("scheduleAvailable") && obj.get("scheduleAvailable").asBoolean }
    }

    override fun getTemplateOperations(templateId: String?): Single<AutoPayment> {
        return paymentsApi.getAutopayment(templateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {obj -> AutoPayment.fromJson(obj) }
    }

    /**
     * Passes the check call through with only scheduling added; nothing is cached.
     */
    override fun saveCreditAutoPayment(paymentTemplate: PaymentTemplate) =
        paymentsApi.checkAutopayment(paymentTemplate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun saveTemplate(
        template: Template?,
        name: String?,
        tags: List<String>?,
        tool: String?,
        amount: MoneyModel?
    ): Completable {
        // The id of the passed template selects what the server updates. Only after completion is
        // that same template object put into the cached list.
        return paymentsApi.updateTemplate(
            UpdateTemplateModel(template?.id, name, tags, tool, amount)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { replaceTemplateInCache(template) }
    }

    /**
     * Only subscribeOn is set, and the cached template list is left as it is; removeTemplate is a
     * separate local step.
     */
    override fun deleteTemplate(templateId: String?): Completable {
        return paymentsApi.deleteTemplate(templateId)
            .subscribeOn(Schedulers.io())
    }

    override fun getServiceTemplates(subscriptionServiceId: String): Single<ServiceConfig> {
        return paymentsApi.getSubscriptionService(subscriptionServiceId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { newJsonParser -> ServiceConfig.fromJson(newJsonParser) }
    }

    companion object {
        /**
         * clearCache removes entries under these keys, and every template and group cache read and
         * write in this class uses them.
         */
        const val KEY_TEMPLATES_VALUE = "TEMPLATES_KEY"
        const val KEY_GROUPS_VALUE = "GROUPS_KEY"
    }
}
