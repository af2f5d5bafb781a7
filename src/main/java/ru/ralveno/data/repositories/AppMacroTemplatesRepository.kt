/*
 * Keeps the list of macro templates in step across the legacy cache, the local database and a
 * BehaviorSubject that screens observe, and keeps each template's services in a map of subjects
 * keyed by template id. The first observeMacroTemplates call seeds the list from the database, and
 * refreshMacroTemplates replaces it from the network. Delete and rename change the cache and then
 * push it to the database and the subject through notifyMacroTemplates. The initialized and
 * needsRefresh flags live in the companion object, so every instance shares them until reset()
 * sets them back. Service lists are fetched by loadServices when observeMacroTemplate is
 * subscribed to and after a service is added, and are trimmed in place when a service is removed.
 */
package ru.ralveno.data.repositories

import android.accounts.NetworkErrorException
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.lantero.Prometheus.util.NetworkUtils
import ru.ralveno.api.MacroTemplateServiceApi
import ru.ralveno.api.MacroTemplatesApi
import ru.ralveno.api.MacroTemplatesApiService
import ru.ralveno.api.TemplateApiService
import ru.ralveno.data.models.macrotemplate.CreateMacroTemplateResponse
import ru.ralveno.data.models.macrotemplate.MacroTemplateServiceWrapper
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateService
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendations
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel.MacroTemplate

class AppMacroTemplatesRepository(
    private val context: Context,
    private val templateApiService: TemplateApiService,
    private val macroTemplatesApiService: MacroTemplatesApiService,
    private val macroTemplatesApi: MacroTemplatesApi,
    private val macroTemplateServiceApi: MacroTemplateServiceApi
) : AppBaseRepository(context), MacroTemplatesRepository {

    /**
     * The last list is replayed to a subscriber that comes after it: callers ask for a refresh as
     * they subscribe, and the subscription reaches the subject later, on an io thread.
     */
    private val subject = BehaviorSubject.create<List<MacroTemplate>>()
    /**
     * Holds the single services load in progress from loadServices; a new load for any template id
     * disposes the previous one, whichever id it was for.
     */
    private var subscription: Disposable? = null
    /**
     * Holds the list refresh in progress from refreshMacroTemplates, so starting a new refresh
     * cancels the old one.
     */
    private var subscription2: Disposable? = null
    /**
     * One subject per template id for its services; an entry is dropped when its load fails, so
     * the next observeMacroTemplate call creates a fresh subject instead of reusing a terminated
     * one.
     */
    private val serviceSubscriptions = mutableMapOf<String, BehaviorSubject<List<MacroTemplateService>>>()

    override fun findMacroTemplate(macroTemplateId: String): MacroTemplate? {
        return cacheLegacy.findMacroTemplate(macroTemplateId)
    }

    override fun observeMacroTemplates(): Observable<List<MacroTemplate>> {
        // On the first call after start or reset() the cached list is cleared so the database read
        // can fill it; the null check in the callback stops the database result from overwriting a
        // list that a network refresh has already stored.
        if (!initialized) {
            initialized = true
            cacheLegacy.setMacroTemplatesList(null)

            db.getMacroTemplates { macroTemplates ->
                if (cacheLegacy.getMacroTemplatesList() == null) {
                    cacheLegacy.setMacroTemplatesList(macroTemplates)
                    macroTemplates?.let { subject.onNext(it) }
                }
            }
        }

        // startWith is evaluated now, so a subscriber first gets the cached list as it is at this
        // call, or an empty list, and then the subject's latest value, which can be the same list
        // again.
        return subject.hide()
            .subscribeOn(Schedulers.io())
            .startWith(cacheLegacy.getMacroTemplatesList() ?: emptyList())
    }

    override fun removeMacroService(macroTemplateId: String, macroTemplateServiceId: String): Completable {
        // The service is dropped from the cached services subject only after the server confirms
        // the delete; see removeServiceFromCache.
        return templateApiService.deleteMacroTemplateService(macroTemplateId, macroTemplateServiceId)
            .subscribeOn(Schedulers.io())
            .doOnComplete { removeServiceFromCache(macroTemplateId, macroTemplateServiceId) }
    }

    override fun searchMacroTemplates(query: String): Single<List<MacroTemplateServiceWrapper>> {
        return macroTemplatesApi.getProviderTemplates(query)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteMacroTemplate(macroTemplateId: String): Completable {
        return templateApiService.deleteMacroTemplate(macroTemplateId)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // The template is removed locally and published at once, and then a refresh is
                // forced, because the shared needsRefresh flag would otherwise make it skip.
                cacheLegacy.removeMacroTemplate(macroTemplateId)
                notifyMacroTemplates()
                refreshMacroTemplates(true)
            }
    }

    override fun createMacroTemplateByAddress(
        macroTemplateName: String,
        macroTemplateAddress: String,
        requestId: String
    ): Single<CreateMacroTemplateResponse?> {
        val requestParams = JsonObject().apply {
            addProperty("requestId", requestId)
            addProperty("name", macroTemplateName)
            addProperty("address", macroTemplateAddress)
        }

        // No scheduler is set on this call, unlike most calls in this class; on success a forced
        // refresh reloads the list so the new template appears.
        return templateApiService.createMacroTemplate(requestParams)
            .doOnSuccess { refreshMacroTemplates(true) }
    }

    override fun refreshMacroTemplates(force: Boolean) {
        // needsRefresh is cleared before the request and set back to true only on error, so after
        // a successful start plain calls do nothing, while a failed load lets the next plain call
        // try again.
        if (!needsRefresh && !force) return
        needsRefresh = false

        subscription2?.dispose()

        subscription2 = macroTemplatesApi.getMacroTemplates()
            .subscribeOn(Schedulers.io())
            .map { json -> MacroTemplatesModel(json) }
            .subscribe(
                { model ->
                    if (!model.mtAvailable) {
                        // When the server reports macro templates as unavailable, null is stored
                        // in the cache and the database, yet the response's list is still emitted
                        // below if it is non-null.
                        saveToDatabase(null)
                    } else {
                        saveToDatabase(model.macroTemplates)
                    }
                    model.macroTemplates?.let { subject.onNext(it) }
                    cache.put("totalInvoiceCount", model.totalInvoicesCount)
                },
                { _ ->
                    needsRefresh = true
                }
            )
    }

    private fun loadServices(macroId: String) {
        subscription?.dispose()

        subscription = macroTemplateServiceApi.getMacroTemplate(macroId)
            .subscribeOn(Schedulers.io())
            .map { response -> response.services }
            .subscribe(
                { services -> serviceSubscriptions[macroId]?.onNext(services) },
                { throwable ->
                    serviceSubscriptions[macroId]?.onError(throwable)
                    // After onError the subject is terminated and cannot emit again, so it is
                    // removed from the map.
                    serviceSubscriptions.remove(macroId)
                }
            )
    }

    override fun renameMacroTemplate(macroTemplateId: String, macroTemplateName: String): Completable {
        val requestParams = JsonObject().apply {
            addProperty("name", macroTemplateName)
        }

        return macroTemplateServiceApi.updateMacroTemplate(macroTemplateId, requestParams)
            .subscribeOn(Schedulers.io())
            .doOnComplete { renameMacroTemplateInCache(macroTemplateId, macroTemplateName) }
    }

    override fun observeMacroTemplate(macroTemplateId: String): Observable<List<MacroTemplateService>> {
        // Without a network connection the caller gets NetworkErrorException at once, and no
        // subject is created.
        if (NetworkUtils.isNetworkAvailable(context)) {
            var behaviorSubject = serviceSubscriptions[macroTemplateId]
            if (behaviorSubject == null) {
                behaviorSubject = BehaviorSubject.create()
                serviceSubscriptions[macroTemplateId] = behaviorSubject
            }

            // Every subscription starts a new load through doOnSubscribe while the subject replays
            // its last list; a load's results reach only a subject that is still in the map.
            return behaviorSubject.subscribeOn(Schedulers.io())
                .doOnSubscribe { loadServices(macroTemplateId) }
        }

        return Observable.error(NetworkErrorException())
    }

    override fun createMacroTemplate(
        macroTemplateId: String,
        name: String,
        serviceId: String,
        inn: String?,
        requestId: String
    ): Single<JsonObject> {
        val requestParams = JsonObject().apply {
            addProperty("name", name)
            addProperty("serviceId", serviceId)
            // requestId is always included; inn is included only when it is non-null.
            addProperty("requestId", requestId)
            if (inn != null) {
                addProperty("inn", inn)
            }
        }

        // Results are observed on the main thread, and on success the template's services are
        // reloaded so its subject gets the new list.
        return macroTemplatesApiService.addService(macroTemplateId, requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { loadServices(macroTemplateId) }
    }

    override fun getMacroTemplate(macroTemplateId: String): Single<MacroTemplateRecommendations> {
        return macroTemplateServiceApi.getRecommendations(macroTemplateId)
            .subscribeOn(Schedulers.io())
    }

    override fun updateMacroServices(macroTemplateId: String, services: List<MacroTemplateService>): Completable {
        // Example: services "a" (active) and "b" (inactive) become
        // {"services":[{"mtServiceId":"a","active":true},{"mtServiceId":"b","active":false}]}.
        val array = JsonArray()
        for (service in services) {
            val serviceJson = JsonObject().apply {
                addProperty("mtServiceId", service.mtServiceId)
                addProperty("active", service.isActive)
            }
            array.add(serviceJson)
        }

        val requestParams = JsonObject().apply {
            add("services", array)
        }

        return macroTemplateServiceApi.updateServices(macroTemplateId, requestParams)
            .subscribeOn(Schedulers.io())
    }

    override fun addMacroService(macroTemplateId: String, serviceId: String): Completable {
        return macroTemplateServiceApi.deleteRecommendation(macroTemplateId, serviceId)
            .subscribeOn(Schedulers.io())
    }

    private fun removeServiceFromCache(macroId: String, orderId: String) {
        val subscriptionSubject = serviceSubscriptions[macroId]
        // Nothing happens when there is no subject for the template, when the subject has no value
        // yet, or when no service has the given id; otherwise the subject gets a new list without
        // the first match.
        val oldValues = subscriptionSubject?.value ?: return

        val found = oldValues.find { it.mtServiceId == orderId } ?: return
        subscriptionSubject.onNext(oldValues.minus(found))
    }

    private fun saveToDatabase(macroTemplateList: List<MacroTemplate>?) {
        cacheLegacy.setMacroTemplatesList(macroTemplateList)
        db.putMacroTemplates(macroTemplateList)
    }

    private fun renameMacroTemplateInCache(macroId: String, macroName: String) {
        cacheLegacy.renameMacroTemplate(macroId, macroName)
        notifyMacroTemplates()
    }

    /**
     * Republishes whatever the legacy cache now holds, writing it to the database first; nothing
     * is emitted when the list is null.
     */
    private fun notifyMacroTemplates() {
        val macroTemplateList = cacheLegacy.getMacroTemplatesList()
        db.putMacroTemplates(macroTemplateList)
        macroTemplateList?.let { subject.onNext(it) }
    }

    companion object {
        /**
         * These flags are shared by every instance of the class, not kept per object.
         */
        private var initialized = false
        private var needsRefresh = true

        /**
         * After this, the next observeMacroTemplates call reloads from the database, and the next
         * refreshMacroTemplates call fetches even when it is not forced.
         */
        @Synchronized
        fun reset() {
            initialized = false
            needsRefresh = true
        }
    }

}
