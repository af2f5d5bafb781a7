/*
 * Keeps a local picture of the user's applications. It fetches the applications JSON from
 * applicationServices, caches it for three days, and splits it into per-kind holder maps keyed by
 * application id. Deposit, loan and debit-card entries are also persisted through db.
 * fetchLoanConfig and refreshApplications serve the cached JSON unless forced; fetchLoanConfig
 * also reparses it, replacing every holder map, and maps it to a list that saveLoanConfig pushes
 * into a BehaviorSubject. Deposit holders are reloaded from db at construction, and the remaining
 * overrides wrap single service calls with io subscription and main-thread observation.
 */
package ru.ralveno.data.repositories

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorlatec.falcon.models.Duration

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import ru.ralveno.api.ApplicationApiService
import ru.ralveno.api.ApplicationServices
import ru.ralveno.api.SettingsServiceApi
import ru.ralveno.data.mappers.ApplicationsContainersMapper
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.ModelHolder
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

class AppApplicationRepository(context: Context, private val applicationServices: ApplicationServices, private val settingsService: SettingsServiceApi, private val applicationApi: ApplicationApiService) : AppBaseRepository(context), ApplicationRepository
{
    // Replays the latest mapped list to new subscribers; saveLoanConfig is the only writer and
    // getApplicationSubject exposes it.
    private val applicationsSubject = BehaviorSubject.create<Any>()

    // Each ModelHolder pairs a model with the timestamp the put* methods compare before
    // overwriting.
    private val depositHolders = HashMap<String, ModelHolder<DepositApplicationModel>>()
    private val loanHolders = HashMap<String, ModelHolder<LoanApplicationInfoModel>>()
    private val serviceHolders = HashMap<String, ModelHolder<ServiceMappingModel>>()
    private val debitCardHolders = HashMap<String, ModelHolder<DebitCardApplication>>()

    // Mirrors the persisted deposit index in insertion order; it is replaced with a new list on
    // each change, never mutated in place.
    private var depositIds: List<String> = ArrayList<String>()
    private var loanIds: List<String> = ArrayList<String>()

    private val gson: Gson = Gson()

    // Runs in the constructor so getDepositHolder can see persisted deposits before any network
    // fetch.
    init
    {
        restoreDepositCache()
    }

    private fun clearDebitCardHolders()
    {
        // The keys are copied first because removing entries while iterating the live key set
        // would throw ConcurrentModificationException.
        debitCardHolders.keys.toHashSet().forEach { id -> removeDebitCardHolder(id) }
    }

    private fun clearDepositHolders()
    {
        depositHolders.keys.toHashSet().forEach { id -> removeDepositHolder(id) }
    }

    private fun clearServiceHolders()
    {
        serviceHolders.keys.toHashSet().forEach { id -> removeServiceHolder(id) }
    }

    private fun clearLoanHolders()
    {
        loanHolders.keys.toHashSet().forEach { id -> removeLoanHolder(id) }
    }

    private fun removeDebitCardHolder(applicationId: String)
    {
        debitCardHolders.remove(applicationId)
    }

    private fun removeDepositHolder(applicationId: String)
    {
        // The key built here matches depositKey, so this removes the same entry
        // saveDepositApplication wrote.
        db.removeDepositApplication("deposit_$applicationId")
        depositIds = depositIds.filter { it != applicationId }
        // The index is rewritten without the id before the holder is dropped, keeping the stored
        // index in step with depositIds.
        db.putApplicationIndex(ArrayList(depositIds) as Serializable)

        depositHolders.remove(applicationId)
    }

    private fun removeServiceHolder(applicationId: String)
    {
        serviceHolders.remove(applicationId)
    }

    private fun removeLoanHolder(applicationId: String)
    {
        db.removeDepositApplication("loan_$applicationId")
        loanIds = loanIds.filter { it != applicationId }
        db.putLoanApplicationIndex(ArrayList(loanIds) as Serializable)

        loanHolders.remove(applicationId)
    }

    private fun countParsedApplications(applicationList: JsonObject, timestamp: Long): Int
    {
        // Each parse call replaces its holder map as a side effect, while the two card-design
        // counters store nothing. For example, 2 deposits, 1 loan, 0 card designs, 0 cyber
        // designs, 3 dvk and 1 debit card give 7.
        return parseDepositApplications(applicationList, timestamp).size + parseLoanApplications(applicationList, timestamp).size +
                countCardDesignApplications(applicationList) + countCyberCardDesigns(applicationList) + parseDvkApplications(applicationList) +
                parseDebitCardApplications(applicationList, timestamp)
    }

    // A stored holder newer than the given timestamp is kept
    private fun putDebitCardApplications(applicationModels: List<DebitCardApplication>, timestamp: Long)
    {
        // A missing holder reads as Long.MIN_VALUE, so it is always accepted, and equal timestamps
        // overwrite. A stored 1000 rejects an incoming 900. Because callers clear the map first,
        // within one batch only duplicate ids collide, and the later one wins.
        applicationModels.forEach { model ->
            if ((debitCardHolders[model.applicationId]?.timestamp ?: Long.MIN_VALUE) <= timestamp ) {
                debitCardHolders[model.applicationId] = ModelHolder(model, timestamp)
                saveDebitCardApplication(model)
            }
        }
    }

    private fun putDepositApplications(depositApplicationModels: List<DepositApplicationModel>,  timestamp: Long)
    {
        // The same newest-wins guard as for debit cards; the holder is set before saving so the
        // stored copy matches memory.
        depositApplicationModels.forEach { model ->
            if ((getDepositHolder(model.id)?.timestamp ?: Long.MIN_VALUE) <= timestamp ) {
                mutableDepositHolders()[model.id] = ModelHolder(model, timestamp)
                saveDepositApplication(model)
            }
        }
    }

    private fun putLoanApplications(applicationModels: List<LoanApplicationInfoModel>, timestamp: Long) {
        // Accepted loans are stored in memory and then persisted under loanKey with the id added
        // to loanIds.
        applicationModels.forEach { model ->
            if ((getLoanHolder(model.applicationId)?.timestamp ?: Long.MIN_VALUE) <= timestamp ) {
                mutableLoanHolders()[model.applicationId] = ModelHolder(model, timestamp)
                saveLoanApplication(model)
            }
        }
    }

    private fun depositKeyFor(depositApplicationModel: DepositApplicationModel): String
    {
        return depositKey(depositApplicationModel.id)
    }

    private fun depositKey(id: String): String
    {
        return "deposit_${id}"
    }

    private fun loanKeyFor(loanApplicationInfoModel: LoanApplicationInfoModel): String
    {
        return loanKey(loanApplicationInfoModel.applicationId)
    }

    private fun loanKey(id: String): String
    {
        return "loan_${id}"
    }

    fun fetchApplicationsRemote(): Single<JsonObject> {
        // The response is cached inside map, so the cache is updated only on success. There is no
        // observeOn, so results arrive on the io thread.
        return applicationServices.getApplications()
                .subscribeOn(Schedulers.io())
                .map { applications ->
                    cache.put("applications", applications, Duration(3L, TimeUnit.DAYS))
                    applications
                }
    }
    private fun mutableDepositHolders(): HashMap<String, ModelHolder<DepositApplicationModel>>
    {
        return depositHolders
    }

    fun getDepositHolder(id: String): ModelHolder<DepositApplicationModel>?
    {
        // Returns null when the id has no holder.
        return depositHolders[id] ?: depositHolders[id]
    }

    private fun mutableLoanHolders(): HashMap<String, ModelHolder<LoanApplicationInfoModel>>
    {
        return loanHolders
    }

    fun getLoanHolder(id: String): ModelHolder<LoanApplicationInfoModel>?
    {
        return loanHolders[id] ?: loanHolders[id]
    }

    private fun restoreDepositCache()
    {
        (db.getApplicationIndex()).let { setDS ->
            if (setDS != null) {
                // This is an unchecked cast of whatever db stored; ids whose entry is absent stay
                // in depositIds but get no holder.
                depositIds = setDS as List<String>
                // restore entire cache
                depositIds.forEach { id ->

                    var depositApplicationModel: DepositApplicationModel? = db.getDepositApplication(depositKey(id))
                    // Restored holders use ModelHolder's single-argument constructor, not a fetch
                    // timestamp.
                    depositApplicationModel?.let { model -> depositHolders.put(model.id, ModelHolder(model)) }
                }
            } else {
                depositIds = ArrayList()
            }
        }
    }


    override fun fetchApplicationByTrack(trackId: String?, online: Boolean?): Single<*> {
        // Returns the tracking result for trackId, subscribed on io and observed on the main
        // thread.
        return applicationServices.getPackageTracking(trackId, online).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun saveDebitCardApplications(applicationList: List<DebitCardApplication>, timestamp: Long)
    {
        // This clears and then puts, so the batch replaces the previous set rather than merging
        // into it.
        clearDebitCardHolders()
        putDebitCardApplications(applicationList, timestamp)
    }
    fun saveDepositApplications(applicationList: List<DepositApplicationModel>, timestamp: Long)
    {
        // Clearing deposits also deletes every persisted deposit and empties the stored index;
        // putDepositApplications then writes the batch back.
        clearDepositHolders()
        putDepositApplications(applicationList, timestamp)
    }

    fun saveServiceMappings(applicationList: List<ServiceMappingModel>)
    {
        clearServiceHolders()
        // Models without an id all share one key, so only the last of them survives.
        applicationList.forEach { model ->
            serviceHolders[model.id ?: ""] = ModelHolder(model)
        }
    }

    fun saveLoanApplications(applicationList: List<LoanApplicationInfoModel>, timestamp: Long)
    {
        // Same replace-all behaviour as deposits, including persisted loan entries and the loan
        // index.
        clearLoanHolders()
        putLoanApplications(applicationList, timestamp)
    }

    fun saveDebitCardApplication(debitCardApplication: DebitCardApplication)
    {
        // The index is built from the current holder keys plus this id. In the put flow the holder
        // is inserted first, so the id is normally already present.
        val ds = ArrayList<String>(debitCardHolders.keys)
        if (!ds.contains(debitCardApplication.applicationId)) {
            ds.add(debitCardApplication.applicationId)
        }
        // Both the index and the entry are written only when cardType and paySystem are both set;
        // otherwise nothing is persisted.
        if (debitCardApplication.cardType != null && debitCardApplication.paySystem != null) {
            db.putDebitCardApplicationIndex(ds)
            db.putDebitCardApplication("debit_card_${debitCardApplication.applicationId}", debitCardApplication)
        }
    }

    fun saveDepositApplication(depositApplicationModel: DepositApplicationModel)
    {
        // The index is written only when the id is new, but the model itself is always rewritten.
        var ds = depositIds.toMutableList()
        if (!ds.contains(depositApplicationModel.id)) {
            ds.add(depositApplicationModel.id)
            depositIds = ds
            db.putApplicationIndex(ds as Serializable)
        }
        db.putDepositApplication(depositKeyFor(depositApplicationModel), depositApplicationModel)
    }

    fun saveLoanApplication(loanApplicationInfoModel: LoanApplicationInfoModel)
    {
        // Same pattern as saveDepositApplication, for loanIds and the loan index.
        var ds = loanIds.toMutableList()
        if (!ds.contains(loanApplicationInfoModel.applicationId)) {
            ds.add(loanApplicationInfoModel.applicationId)
            loanIds = ds
            db.putLoanApplicationIndex(ds as Serializable)
        }
        db.putLoanApplication(loanKeyFor(loanApplicationInfoModel), loanApplicationInfoModel)
    }


    override fun deleteEntity(entityType: String, entityId: String, type: String): Completable {
        // Returns the Completable from applicationServices, subscribed on io and observed on the
        // main thread.
        return applicationServices.getPfServiceUrl(entityType, entityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchLoanConfig(force: Boolean, loanConfig: LoanApplicationConfigModel?): Single<List<*>> {
        // defer postpones the cache check until subscription. force=true or an empty cache always
        // goes to the network.
        return Single.defer<List<*>> { if (cache["applications"] != null && !force) {

            val applications = cache["applications"] as JsonObject
            // The cached path still reparses with the current time so the holder maps are
            // refreshed; the returned count is unused.
            countParsedApplications(applications, System.currentTimeMillis())

            val mapper = ApplicationsContainersMapper(loanConfig)
            val applications0 = (cache["applications"] as JsonObject)
            Single.just(mapper.map(applications0))
        } else {
                    fetchApplicationsRemote()
                    .map { applications0 ->
                        countParsedApplications(applications0, System.currentTimeMillis())
                        // On the remote path the holders are refreshed from the fresh JSON before
                        // it is mapped.
                        ApplicationsContainersMapper(loanConfig).map(applications0)
                    }
        }

        }.subscribeOn(Schedulers.io())}

    override fun getApplicationData(): JsonObject? {
        // Returns null when nothing is cached or the cached value is not a JsonObject.
        return cache["applications"] as? JsonObject
    }

    override fun saveLoanConfig(force: Boolean, loanConfig: LoanApplicationConfigModel?) {
        fetchLoanConfig(force, loanConfig).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ map -> applicationsSubject.onNext(map) }, {})

    }

    override fun refreshApplications(force: Boolean): Single<*>
    {
        // Unlike fetchLoanConfig, this returns the raw JSON and leaves the holder maps untouched.
        return Single.defer { if (cache["applications"] != null && !force) {
            Single.just(cache["applications"] as JsonObject)
        } else {
            fetchApplicationsRemote()

        }

        }.subscribeOn(Schedulers.io())}

    override fun getApplicationSubject(): BehaviorSubject<Any>
    {
        return applicationsSubject
    }

    override fun fetchEntityData(entityId: String): Single<*>
    {
        // Returns the result of applicationApi.checkPhotoQuality for entityId, observed on the
        // main thread.
        return applicationApi.checkPhotoQuality(entityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun cancelApplication(applicationId: String): Completable
    {
        // Cancelling is done through hideApplication on the server; the local holders are not
        // changed here.
        return applicationServices.hideApplication(applicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun buildLoanOptions(loanConfig: LoanApplicationConfigModel?): List<*> {


        // Synchronous and cache-only: with no cached JSON it returns an empty list, and it never
        // fetches.
        val applications = cache["applications"] as? JsonObject
        return applications?.let { applicationJson ->
            ApplicationsContainersMapper(loanConfig).map(applicationJson)
        } ?: emptyList<Any>()
    }

    override fun fetchApplicationStatus(applicationRefId: String): Single<*> {
        return applicationServices.getApplicationInfo(applicationRefId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun countCyberCardDesigns(obj: JsonObject): Int {
        val parsedApplications = ArrayList<CardApplication>()
        // Only counts entries; any element for which CardApplication.fromJson throws is skipped.
        val applicationsList = JsonUtils.getJsonArrayOrDefault(obj, "cyberCardDesignApplications", null)
        applicationsList?.forEach { applicationJson ->
            try {
                val application = CardApplication.fromJson(applicationJson.asJsonObject)
                parsedApplications.add(application)
            } catch (e: Exception) {
            }
        }
        return parsedApplications.size
    }

    private fun parseDebitCardApplications(applicationList: JsonObject, timestamp: Long): Int
    {
        val applications = ArrayList<DebitCardApplication>()
        // Only JsonValidationException is caught. asJsonObject on a non-object element throws
        // IllegalStateException, which propagates out of the whole parse.
        JsonUtils.getJsonArrayOrDefault(applicationList, "debitCardApplications", null)?.forEach { value ->
            try {
                val card = gson.fromJson(value.asJsonObject, DebitCardApplication::class.java)
                applications.add(card)
            } catch (e: JsonValidationException) {
            }
        }
        // Runs even when the array is missing, so an absent key clears every debit-card holder.
        saveDebitCardApplications(applications, timestamp)
        return applications.size
    }

    private fun parseDepositApplications(applicationList: JsonObject, timestamp: Long): List<DepositApplicationModel>
    {
        val applications = ArrayList<DepositApplicationModel>()
        JsonUtils.getJsonArrayOrDefault(applicationList, "depositApplications", null)?.forEach { value ->
            try {
                // Rows the constructor rejects with JsonValidationException are dropped. A missing
                // array yields an empty list, which then wipes the stored deposits.
                applications.add(DepositApplicationModel(value.asJsonObject))
            } catch (e: JsonValidationException) {
            }
        }
        saveDepositApplications(applications, timestamp)
        return applications
    }

    private fun countCardDesignApplications(obj: JsonObject): Int {
        val parsedApplications = ArrayList<CardApplication>()
        // Same counting as countCyberCardDesigns, for the cardDesignApplications array.
        val applicationsList = JsonUtils.getJsonArrayOrDefault(obj, "cardDesignApplications", null)
        applicationsList?.forEach { applicationJson ->
            try {
                val application = CardApplication.fromJson(applicationJson.asJsonObject)
                parsedApplications.add(application)
            } catch (e: Exception) {
            }
        }
        return parsedApplications.size
    }

    private fun parseDvkApplications(applicationList: JsonObject): Int
    {
        val applications = ArrayList<ServiceMappingModel>()
        // The parsed models replace the service holders wholesale via saveServiceMappings.
        JsonUtils.getJsonArrayOrDefault(applicationList, "dvkApplications", null)?.forEach { value ->
            try {
                applications.add(ServiceMappingModel(value.asJsonObject))
            } catch (e: JsonValidationException) {
            }
        }
        saveServiceMappings(applications)
        return applications.size
    }

    private fun parseLoanApplications(applicationList: JsonObject, timestamp: Long): List<LoanApplicationInfoModel> {
        val applications = ArrayList<LoanApplicationInfoModel>()
        // Every Exception is caught here, so a malformed loan entry is skipped rather than failing
        // the batch.
        JsonUtils.getJsonArrayOrDefault(applicationList, "creditApplications", null)?.forEach { value ->
            try {
                val loanApplication = gson.fromJson(value.asJsonObject, LoanApplicationInfoModel::class.java)
                applications.add(loanApplication)
            } catch (e: Exception) {
            }
        }
        saveLoanApplications(applications, timestamp)
        return applications
    }

    companion object
}
