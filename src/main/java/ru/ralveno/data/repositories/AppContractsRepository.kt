/*
 * Implements the contracts repository on top of a set of bank API services, and most calls
 * subscribe on the IO scheduler and deliver on the main thread. The shared state is the dashboard.
 * observeContracts fetches it, and parseDashboard caches it under "dashboard" and emits it on
 * _dashboard and _containersList. getDashboardModel, getFilteredContracts and the container
 * lookups read that cached copy back. getContract caches full contracts per id under
 * "contract_<id>", merges them into the cached dashboard and announces them on
 * _updatedContractObservable. unsubscribeContract and resetContracts drop those entries, and
 * observeAccounts patches balances into both copies while holding the lock on _dashboard.
 */
package ru.ralveno.data.repositories

import android.content.Context
import android.net.Uri

import com.google.gson.JsonObject
import com.lorlatec.falcon.models.DualCacheMode
import com.lorlatec.falcon.models.Duration

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.ResponseBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.api.AgreementsApiService
import ru.ralveno.api.CardServiceApi
import ru.ralveno.api.ChildBankServiceApi
import ru.ralveno.api.ContractsApiService
import ru.ralveno.api.CreditServiceApi
import ru.ralveno.api.DashboardApi
import ru.ralveno.api.DynamicAddressDocumentApi
import ru.ralveno.api.EbsServiceApi
import ru.ralveno.api.MasterAccountServiceApi
import ru.ralveno.api.PFDocumentsApi
import ru.ralveno.api.RegularPaymentApiService
import ru.ralveno.data.api.IpsServiceApi
import ru.ralveno.data.api.ProductsApiService
import ru.ralveno.data.mappers.BalanceMapper
import ru.ralveno.data.mappers.ContainersMapper
import ru.ralveno.data.mappers.ShopperCardsMapper
import ru.ralveno.data.model.CheckChangeProlongationPostModel
import ru.ralveno.data.model.CheckCloseDepositPostModel
import ru.ralveno.data.model.ThirdPartyCardUnbindPostModel
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.archieveddocs.SendDocsToEmailModel
import ru.ralveno.data.models.config.DashboardBannerTotalBalance
import ru.ralveno.data.models.config.Dbo2SettingsModel
import ru.ralveno.data.models.config.FeatureConfigModel
import ru.ralveno.data.models.config.TopHorizontalBannerType
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.RegularTransferStateContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractListModel
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.contracts.card.limit.CardLimitPutBodyModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.dashboard.RequisitesModel
import ru.ralveno.data.models.dashboard.ServicesModel
import ru.ralveno.data.models.deposit.HideDepositApplicationPost
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.models.ebs.EbsPrintFormsModel
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.investments.BrokerAccount
import ru.ralveno.data.models.investments.ClientFund
import ru.ralveno.data.models.investments.MutualFunds
import ru.ralveno.data.models.investments.Ofzn
import ru.ralveno.data.models.investments.OfznPortfolio
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.loan.cdp.EarlyRepaymentResponseModel
import ru.ralveno.data.models.loan.cdp.LoanCDPType
import ru.ralveno.data.models.loan.cdp.SendEarlyRepaymentRequestModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.request.agreement.ChangePaymentDateRequest
import ru.ralveno.data.models.product.Dbo2FileListModel
import ru.ralveno.data.models.products.BalanceModel
import ru.ralveno.data.models.products.ChangeProductVisibilityModel
import ru.ralveno.data.models.products.CheckCloseDepositModel
import ru.ralveno.data.models.products.account.CloseAccountModel
import ru.ralveno.data.models.products.wallet.CloseWalletModel
import ru.ralveno.data.models.products.wallet.ReissueWalletModel
import ru.ralveno.profile.data.api.PfServiceApi
import ru.ralveno.proxy.FilesManipulatorProxy
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.data.JsonUtils

/**
 * The context is passed only to AppBaseRepository. Each API service is used directly by the
 * methods below. KoinComponent is what lets downloadByUrl resolve FilesManipulatorProxy with
 * inject() inside a stream.
 */
class AppContractsRepository(
    context: Context,
    private val agreementsApi: AgreementsApiService,
    private val cardServiceApi: CardServiceApi,
    private val ipsServiceApi: IpsServiceApi,
    private val pfService: PfServiceApi,
    private val creditServiceApi: CreditServiceApi,
    private val masterAccountServiceApi: MasterAccountServiceApi,
    private val contractsApiService: ContractsApiService,
    private val childBankServiceApi: ChildBankServiceApi,
    private val productsApiService: ProductsApiService,
    private val dynamicAddressDocumentApi: DynamicAddressDocumentApi,
    private val dashboardApi: DashboardApi,
    private val ebsServiceApi: EbsServiceApi,
    private val pfDocumentsApi: PFDocumentsApi,
    private val regularPaymentApiService: RegularPaymentApiService
) : AppBaseRepository(context), ContractsRepository, KoinComponent {

    /**
     * Holds the latest dashboard that parseDashboard emitted, and replays it to each new
     * subscriber. observeAccounts reads it with take(1). The subject object is also the lock that
     * parseDashboard, getContract and observeAccounts hold while they write the cached dashboard.
     */
    private val _dashboard = BehaviorSubject.create<Dbo2DashboardModel>()
    /**
     * observeAccounts sets this to false when balances arrive. No method in this class sets it to
     * true. It is exposed through getContractsSubject.
     */
    private val _dashboardLoading = BehaviorSubject.create<Boolean>()
    /**
     * invalidateCache sets this to true, and parseDashboard sets it back to false each time a
     * fetched dashboard is parsed. It is exposed through getCardsSubject.
     */
    private val _dashboardV2Loading = BehaviorSubject.create<Boolean>()

    /**
     * PublishSubject keeps nothing, so late subscribers miss earlier lists and should read
     * getFilteredContracts() for the current one.
     */
    private val _containersList = PublishSubject.create<List<BaseContainer>>()
    /**
     * Receives the result of removeContainer. The Optional wraps the rebuilt container, and it
     * holds null when no container matches the key and the key is not a spare wallet.
     */
    private val _newContainersList = PublishSubject.create<Optional<BaseContractContainer<*>>>()
    /**
     * getContract emits an (id, contract) pair on every call, both after a fetch and on a cache
     * hit. As a BehaviorSubject it replays the last pair to late subscribers.
     */
    private val _updatedContractObservable = BehaviorSubject.create<Pair<String, ContractDbo2Model>>()

    /**
     * Read only by removeWallet. removeWallet sets it to true and nothing in this class sets it
     * back. Callers must call setUpdating(false) before another removeWallet call can start a
     * fetch.
     */
    private val _updatingContract = AtomicBoolean(false)
    /**
     * Created with false, so a subscriber gets a value immediately. It is exposed through
     * getDepositsSubject.
     */
    private val resultIndicatorObservable = BehaviorSubject.createDefault(false)


    /**
     * These getters return the subjects themselves, not read-only views, under the interface's
     * names. getLoansSubject returns the dashboard stream, getContractsSubject and getCardsSubject
     * return the two loading flags, and getContractUpdates returns the container lists.
     * getAccountsSubject returns the updated-contract pairs, getContractEvents the removeContainer
     * results, and getDepositsSubject the result indicator.
     */
    override fun getLoansSubject() = _dashboard
    override fun getContractsSubject() = _dashboardLoading
    override fun getCardsSubject() = _dashboardV2Loading
    override fun getContractUpdates() = _containersList
    override fun getAccountsSubject() = _updatedContractObservable
    override fun getContractEvents() = _newContainersList
    override fun getDepositsSubject() = resultIndicatorObservable

    /**
     * Reads the settings object cached under "dbo2_config". The safe cast turns both a missing
     * entry and an entry of another type into null.
     */
    private fun readDbo2Settings(): Dbo2SettingsModel? {
        return cache.get("dbo2_config") as? Dbo2SettingsModel
    }

    /**
     * Null whenever readDbo2Settings finds no settings, so callers must handle a missing feature
     * config.
     */
    override fun getFeatureConfigModel(): FeatureConfigModel? = readDbo2Settings()?.featureConfigModel

    /**
     * Like most calls below, the request runs on the IO scheduler and its completion or error is
     * delivered on the main thread.
     */
    override fun hideDepositApplication(model: HideDepositApplicationPost): Completable {
        return productsApiService.hideDepositApplication(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The header is passed through to the API unchanged and may be null.
     */
    override fun sendEarlyRepayment(header: String?, sendEarlyRepaymentRequestModel: SendEarlyRepaymentRequestModel): Single<EarlyRepaymentResponseModel> =
        agreementsApi.sendEarlyRepayment(header, sendEarlyRepaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only delegates to prefs.toggleCollapsedContract. No entry in the in-memory cache is removed
     * and no request is sent.
     */
    override fun removeContractFromCache(contractId: String) = prefs.toggleCollapsedContract(contractId)

    /**
     * Wraps agreeId and the possibly null newPaymentDate in a ChangePaymentDateRequest.
     * serviceName and the OTP header go to the API as given.
     */
    override fun changeServiceSettings(otpHeader: String?, serviceName: String, agreeId: String, newPaymentDate: String?) =
        agreementsApi.changePaymentDate(otpHeader, serviceName, ChangePaymentDateRequest(agreeId, newPaymentDate))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Single.defer moves the cache check to subscription time, so a Single built earlier still
     * sees later cache writes. For example, with force false and "new_products" cached, the cached
     * ServicesModel is returned with no request. Otherwise getServices is called and its result is
     * cached for one day. A value of another type under that key fails the Single with a
     * ClassCastException.
     */
    override fun getActiveContracts(force: Boolean) = Single.defer {
        if (!force && cache.contains("new_products")) {
            Single.just(cache.get("new_products") as ServicesModel)
        } else {
            // The switch to the computation scheduler applies to the cache write and to delivery.
            // A fetched result reaches the subscriber on a computation thread and a cached one on
            // the IO thread, never on the main thread.
            dashboardApi.getServices()
                .observeOn(Schedulers.computation())
                .doOnSuccess {
                    cache.put("new_products", it, Duration(1L, TimeUnit.DAYS))
                }
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Writes into the caller's JsonObject. customBackgroundImage is added only for a non-empty
     * uuid, so null and "" leave the object unchanged apart from what the caller put in.
     */
    override fun confirmLoan(jsonObject: JsonObject, uuid: String?): Single<ResponseBody> {

        if(!uuid.isNullOrEmpty()) jsonObject.addProperty("customBackgroundImage", uuid)

        return contractsApiService.saveCustomization(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The body always carries hidden = false, so a rename also makes the product visible. A
     * non-null cardId sends it to the card-level endpoint, and otherwise it goes to the
     * agreement-level one.
     */
    override fun renameCard(agreementId: String, cardId: String?, newName: String): Completable {
        val jsonObject = JsonObject().apply {
            addProperty("displayName", newName)
            addProperty("hidden", false)
        }
        return if (cardId != null)
            productsApiService.updateCardContract(agreementId, cardId, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        else productsApiService.updateContract(agreementId, jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the HeaderType-to-flag map kept in prefs. setHeaderType and hasHeader work through
     * the same prefs data.
     */
    override fun getContractsMap() = prefs.getMapCollapsedType()

    override fun setHeaderType(type: HeaderType) {
        prefs.toggleCollapsedType(type)
    }

    /**
     * A type with no entry in the map counts as false.
     */
    override fun hasHeader(type: HeaderType): Boolean {
        return getContractsMap().getOrDefault(type, false)
    }

    override fun getWalletsMap() = prefs.mapHiddenBalance

    /**
     * Looks the id up in prefs.mapHiddenBalance. An id with no entry gives false.
     */
    override fun isContractPresent(id: String): Boolean {
        return prefs.mapHiddenBalance[id] ?: false
    }

    /**
     * No schedulers are applied, so the request and the mapping run on the thread that subscribes.
     * A new ShopperCardsMapper is created for each emitted response.
     */
    override fun getAllContracts() = agreementsApi.getShopperCards()
        .map { ShopperCardsMapper().map(it) }

    /**
     * Synchronous. Each call maps the cached dashboard to containers again through a new
     * ContainersMapper. It returns an empty list when no dashboard is cached, and the container
     * lookups below inherit that behaviour.
     */
    override fun getFilteredContracts(): List<BaseContainer> {
        return getDashboardModel()?.let { ContainersMapper(this).toContainers(it) } ?: emptyList()
    }

    /**
     * Deferred, so the skipCache flag and the cache check are evaluated at subscription. On a hit
     * the cached ContractListModel is mapped to containers without a request. On a miss the
     * archive is fetched, wrapped, cached for three days and then mapped.
     */
    override fun getArchiveContainersList(skipCache: Boolean) =
        Single.defer {
            if (!skipCache && cache.contains("archive")) {
                Single.just(
                    ContainersMapper(this)
                        .toContainers(
                            cache.get("archive") as ContractListModel
                        )
                )
            } else agreementsApi.getArchiveProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The cache keeps the ContractListModel rather than the containers, so every
                    // read, cached or fresh, builds new container objects.
                    val model = ContractListModel(it)
                    cache.put(
                        "archive",
                        model,
                        Duration(3L, TimeUnit.DAYS)
                    )
                    ContainersMapper(this).toContainers(model)
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Builds the request body with agreeId, and adds newPaymentDate and repaymentAmount only when
     * they are not null. isCreditCard picks executeAgreementService over executeContractService.
     * Both branches then do the same follow-up and pass the response through unchanged.
     */
    override fun applyLoanAgreementService(
        otpHeader: String?,
        type: LoanAgreementServicesType,
        agreeId: String,
        newPaymentDate: String?,
        repaymentAmount: Double?,
        isCreditCard: Boolean
    ): Single<LoanAgreementServicesParams> {
        val jsonObject = JsonObject().apply {
            addProperty("agreeId", agreeId)
            newPaymentDate?.let {
                addProperty("newPaymentDate", newPaymentDate)
            }
            repaymentAmount?.let {
                addProperty("repaymentAmount", repaymentAmount)
            }
        }

        return if (isCreditCard) creditServiceApi.executeAgreementService(otpHeader, type.typeName, jsonObject)
            .flatMap {
                // Dropping "contract_<agreeId>" makes the next getContract fetch the changed
                // contract instead of returning the cached copy. refreshContracts(true) starts a
                // separate dashboard reload that this Single does not wait for, so the response
                // can reach the caller before the new dashboard does.
                unsubscribeContract(agreeId)
                refreshContracts(true)
                Single.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        else creditServiceApi.executeContractService(otpHeader, type.typeName, jsonObject)
            .flatMap {
                unsubscribeContract(agreeId)
                refreshContracts(true)
                Single.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteCard(container: ThirdPartyCardContainer): Completable {
        val model = ThirdPartyCardUnbindPostModel("S", true)
        // Only the unbind request is sent. The cached dashboard and its containers are left as
        // they are until the next dashboard reload.
        return cardServiceApi.unbindThirdPartyCard(container.cardId, model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setCardHidden(cardId: String, isHidden: Boolean): Completable {
        // The analytics event is always logged as THIRD_PARTY_CARD and is the same whether the
        // card is being hidden or shown. It is logged before the request and even if the request
        // later fails.
        AppMetricUtils.logStringEvent(
            "HIDE_PRODUCT",
            "product_type", ContainerType.THIRD_PARTY_CARD.toString()
        )
        val model = ChangeProductVisibilityModel(true, cardId, isHidden)
        return productsApiService.updateThirdPartyCardVisibility(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveContainer(container: BaseContractContainer<*>): Completable {
        AppMetricUtils.logStringEvent(
            "HIDE_PRODUCT",
            "product_type", container.modelType.toString()
        )
        // The flag sent is the opposite of container.isHidden, so each call toggles visibility.
        // For example, a container with isHidden false is sent with hidden true.
        val model = ChangeProductVisibilityModel(
            true,
            container.cardId,
            !container.isHidden
        )
        return productsApiService.updateThirdPartyCardVisibility(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Also toggles, by sending hidden = !container.isHidden. A card id on the card sub-model
     * selects the card-level endpoint, and otherwise the contract-level endpoint is used. The
     * contract id for the path comes from contractDbo2Model.id.
     */
    override fun updateContainer(container: BaseContractContainer<*>): Completable {
        AppMetricUtils.logStringEvent(
            "HIDE_PRODUCT",
            "product_type", container.modelType.toString()
        )
        val subContract = container.cardDbo2Model
        val cardId = subContract?.cardId
        val json = JsonObject().apply {
            addProperty("hidden", !container.isHidden)
        }
        return if (cardId != null) productsApiService
            .updateCardContract(container.contractDbo2Model.id, cardId, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // After success the cached full contract is dropped, keyed by
                // container.contractId, so getContract refetches it with the new visibility.
                unsubscribeContract(container.contractId)
            }
        else productsApiService
            .updateContract(container.contractDbo2Model.id, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                unsubscribeContract(container.contractId)
            }
    }

    /**
     * Only writes through prefs.markCardBannerShown. isContractActive reads the same id back
     * through prefs.isCardBannerShown.
     */
    override fun invalidateContract(contractId: String) {
        prefs.markCardBannerShown(contractId)
    }

    /**
     * Rebuilds all containers from the cached dashboard on each call, keeps only
     * BaseContractContainer instances and matches modelType exactly. With no cached dashboard it
     * returns an empty list.
     */
    override fun getContainersByType(ct: ContainerType): List<BaseContractContainer<*>> =
        getFilteredContracts().filterIsInstance<BaseContractContainer<*>>()
            .filter {
                it.modelType == ct
            }

    /**
     * sendCardRequest and reissueWallet call the same reissueCard endpoint. The wallet variant
     * differs only by the added phone field.
     */
    override fun sendCardRequest(otpHeader: String?, cardId: String, contractId: String): Completable {
        val json = JsonObject().apply {
            addProperty("cardUid", cardId)
            addProperty("agreeId", contractId)
        }
        return cardServiceApi.reissueCard(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun reissueWallet(otpHeader: String?, cardId: String, contractId: String, phone: String): Completable {
        val json = JsonObject().apply {
            addProperty("cardUid", cardId)
            addProperty("agreeId", contractId)
            addProperty("phone", phone)
        }
        return cardServiceApi.reissueCard(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the card and agreement ids to closeCard. No cache entry is dropped here, so cached
     * contracts keep the card until they are refetched.
     */
    override fun closeWallet(otpHeader: String?, cardId: String, contractId: String): Completable {
        val json = JsonObject().apply {
            addProperty("cardUid", cardId)
            addProperty("agreeId", contractId)
        }
        return cardServiceApi.closeCard(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Containers with a null accountKey never match, because null?.contractId cannot equal the
     * non-null contractId.
     */
    override fun getContractContainers(contractId: String, ct: ContainerType): List<BaseContractContainer<*>> =
        getContainersByType(ct).filter { it.accountKey?.contractId == contractId }

    /**
     * Returns the card's displayName, not a number from the model. It is null when there is no
     * cached dashboard, no matching contract container or no card with that id.
     */
    override fun getCardAgreementNumber(agreementId: String, cardId: String): String? {
        return getFilteredContracts().filterIsInstance<BaseContractContainer<*>>()
            .find { it.contractId == agreementId }?.cards?.find { it.cardId == cardId }?.displayName
    }

    /**
     * The cache check runs when observeDeposits is called, not at subscription. With force false
     * and a cached dashboard it emits that dashboard without a request. share() lets subscribers
     * that overlap use one upstream subscription, and so one fetch.
     */
    override fun observeDeposits(force: Boolean): Observable<Dbo2DashboardModel> =
        (if (cache.get("dashboard") != null && !force) {
            Observable.just(cache.get("dashboard") as Dbo2DashboardModel)
        } else
            observeContracts())
            .share()


    /**
     * Runs on the computation thread of loadDashboard, so subscribers to _dashboard and
     * _containersList receive on that thread, not the main thread. The loading flag is cleared
     * and the model cached before it is emitted, as subscribers read the cached dashboard.
     */
    private fun parseDashboard(it: JsonObject): Dbo2DashboardModel {
        _dashboardV2Loading.onNext(false)
        val model = Dbo2DashboardModel(it, mutableListOf())
        // Under the lock that observeAccounts and getContract hold while they update the dashboard they took and put it
        // back, so balances or a contract that came meanwhile can't put the older dashboard back over this one.
        synchronized(_dashboard) {
            cache.put(
                "dashboard",
                model,
                Duration(3L, TimeUnit.DAYS)
            )
            _dashboard.onNext(model)
        }
        // The list is built from this model, not read back from the cache, and it is emitted after
        // the lock is released.
        _containersList.onNext(ContainersMapper(this).toContainers(model))
        return model
    }

    /**
     * Each subscription sends a new request. Parsing runs on a computation thread, and each parse
     * emits again on _dashboard and _containersList. The result is delivered on the main thread.
     */
    override fun observeContracts(): Observable<Dbo2DashboardModel> =
        productsApiService
            .fetchDashboard()
            .map { parseDashboard(it) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Fire-and-forget: the subscription is not kept and errors are dropped. With force true, one
     * reload puts a container list on _containersList twice, first from parseDashboard and then
     * from this onNext. When a cached dashboard is used, only this emission happens.
     */
    override fun refreshContracts(force: Boolean) {
        observeLoans(force)
            .subscribe(
                { containers ->
                    _containersList.onNext(containers)
                },
                { _ -> }
            )
    }

    /**
     * Sends the getContainerByKey result to _newContainersList and ignores errors. As with
     * refreshContracts, the subscription cannot be cancelled by the caller.
     */
    override fun removeContainer(accountKey: AccountKey) {
        getContainerByKey(accountKey).subscribe(
            { _newContainersList.onNext(it) },
            { }
        )
    }

    /**
     * Chooses between the cached dashboard and a fetch in the same way as observeDeposits, with
     * the check also done at call time. It maps the result to containers and has no share().
     */
    override fun observeLoans(force: Boolean): Observable<List<BaseContainer>> =
        (if (cache.get("dashboard") != null && !force) {
            Observable.just(cache.get("dashboard") as Dbo2DashboardModel)
        } else
            observeContracts())
            .map<List<BaseContainer>> { dashboard ->
                ContainersMapper(this).toContainers(dashboard)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The safe cast returns null for a missing entry and for an entry of another type.
     */
    override fun getDashboardModel(): Dbo2DashboardModel? {
        return cache.get("dashboard") as? Dbo2DashboardModel
    }

    /**
     * Removes only the dashboard entry. Full contracts cached under "contract_<id>" stay until
     * resetContracts or unsubscribeContract drops them.
     */
    override fun clearContractsState() {
        cache.remove("dashboard")
    }

    /**
     * Returns the requisitesMap of the cached dashboard, or an empty map when no dashboard is
     * cached or the map is null.
     */
    override fun getContractsByKey(): Map<String, RequisitesModel> {
        val dashboard: Dbo2DashboardModel? = getDashboardModel()
        return dashboard?.requisitesMap ?: emptyMap()
    }

    override fun setUpdating(isUpdating: Boolean) = _updatingContract.set(isUpdating)

    /**
     * Emits true on the loading flag that parseDashboard clears. No cache entry is removed and no
     * request is sent.
     */
    override fun invalidateCache() {
        _dashboardV2Loading.onNext(true)
    }

    /**
     * Does nothing while the updating flag is set. Otherwise it sets the flag and starts
     * getContract, whose contract reaches listeners through _updatedContractObservable. The
     * Single's result and errors are ignored.
     */
    override fun removeWallet(walletId: String) {
        if (!_updatingContract.get()) {
            setUpdating(true)
            getContract(walletId)
                .subscribe({ }, { })
        }
    }

    /**
     * Posts a CloseAccountModel for the contract. No schedulers are applied, so the request runs
     * on the thread that subscribes.
     */
    override fun getSmsContractDocument(otpHeader: String?, contractId: String) =
        productsApiService.postCloseCard(otpHeader, CloseAccountModel(contractId))

    /**
     * Loads the full contract through getContract, which may come from cache, and then finds the
     * container with an equal accountKey among the containers rebuilt from the dashboard. A found
     * container gets the fetched model. If none matches, createSpareWalletContainer builds one, or
     * returns null.
     */
    override fun getContainerByKey(accountKey: AccountKey) =
        getContract(accountKey.contractId)
            .map { fullContract ->
                val container =
                    getFilteredContracts().filterIsInstance<BaseContractContainer<*>>().find { it.accountKey == accountKey }
                        ?.apply {
                            replaceModel(fullContract)
                            // Before replaceCard, the container's current card passes its mobile
                            // payment flags to the matching fetched card, so these flags survive
                            // replacing the card. A fetched card with a different id is not
                            // touched.
                            cardDbo2Model?.let { subContract ->
                                fullContract.cards.find { it.cardId == subContract.cardId }
                                    ?.let { card ->
                                        card.activatedMobilePayment = subContract.activatedMobilePayment
                                        card.availableMobilePayment = subContract.availableMobilePayment
                                        card.setNeedsMirPayInstallation(subContract.needsMirPayInstallation())
                                        replaceCard(card)
                                    }
                            }
                        } ?: createSpareWalletContainer(accountKey, fullContract)
                Optional(container)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Builds a container only for the key type "SPARE_WALLET" and returns null for every other
     * type. A contract that is not a CreditCardContractModel reaches SpareWalletContainer as null
     * through the safe cast.
     */
    private fun createSpareWalletContainer(
        accountKey: AccountKey,
        fullContract: ContractDbo2Model
    ): BaseContractContainer<*>? {
        return if (accountKey.type == "SPARE_WALLET")
            SpareWalletContainer(fullContract as? CreditCardContractModel)
        else null
    }

    /**
     * Uses the contract from the cached dashboard when one is present at call time and emits it
     * without a request. Otherwise it fetches the whole dashboard, with the caching and emissions
     * of parseDashboard, and picks the contract by id.
     */
    override fun observeContract(contractId: String) =
        run {
            val contract =
                getDashboardModel()?.contracts?.find { it.id == contractId }
            if (contract != null) {
                Observable.just(contract)
            } else {
                observeContracts()
                    .map { it.contracts.find { contract -> contract.id == contractId } }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The cache check and the cache-hit emission happen when getContract is called, not on
     * subscription. For example, a second call within fifteen minutes of a fetch emits the pair
     * immediately and returns the cached contract. On a miss, the fetched contract is cached in
     * RAM only for fifteen minutes, merged into the cached dashboard and then emitted.
     */
    override fun getContract(contractId: String): Single<ContractDbo2Model> =
        if (cache.get("contract_$contractId") == null)
            productsApiService
                .fetchContract(contractId)
                .map {
                    ContractDbo2Model.create(it)
                }
                .map { fullContract ->
                    cache
                        .put(
                            "contract_$contractId",
                            fullContract,
                            Duration(15L, TimeUnit.MINUTES),
                            DualCacheMode.ONLY_RAM
                        )
                    // Keeps the mobile payment flags that only the dashboard copy of the cards has (under parseDashboard's lock)
                    synchronized(_dashboard) { getDashboardModel()?.apply {
                        fullContract.cards.forEach { card ->
                            contracts.find { it.id == fullContract.id }?.cards?.find { it.cardId == card.cardId }?.let {
                                card.activatedMobilePayment = it.activatedMobilePayment
                                card.availableMobilePayment = it.availableMobilePayment
                                card.setNeedsMirPayInstallation(it.needsMirPayInstallation())
                            }
                        }
                        // The fetched contract replaces the dashboard's copy, and the dashboard is
                        // cached again for three days. getFilteredContracts and getContractDbo2
                        // therefore see the full contract from now on.
                        replaceContract(fullContract)
                        cache.put(
                            "dashboard",
                            this,
                            Duration(3L, TimeUnit.DAYS)
                        )
                    } }
                    // Emitted before the Single delivers the contract, so subscribers to
                    // getAccountsSubject see it at least as early as the caller does.
                    _updatedContractObservable.onNext(Pair(contractId, fullContract))

                    fullContract
                }
        else {
            // On a cache hit the pair is emitted during the getContract call itself, even if the
            // returned Single is never subscribed.
            _updatedContractObservable.onNext(Pair(contractId, cache.get("contract_$contractId") as ContractDbo2Model))
            Single.just(cache.get("contract_$contractId") as ContractDbo2Model)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Removes only the full-contract entry. The copy inside the cached dashboard stays, so
     * synchronous lookups still return it.
     */
    override fun unsubscribeContract(contractId: String) {
        cache.remove("contract_$contractId")
    }

    /**
     * Writes agreementId into the caller's JsonObject, which replaces any agreementId already
     * there, before sending it.
     */
    override fun updateContract(contractId: String, jsonObject: JsonObject): Single<ResponseBody> {
        jsonObject.addProperty("agreementId", contractId)
        return contractsApiService.updateContractSettings(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createGoalAccount(body: JsonObject): Single<OtpParamsModel> =
        contractsApiService.createGoalAccount(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun updateGoalAccount(contractId: String, body: JsonObject): Single<JsonObject> {
        // Like updateContract, this writes "agreementId" into the caller's JsonObject.
        body.addProperty("agreementId", contractId)
        return contractsApiService.updateGoalAccount(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike updateContainer, the flag is sent as given rather than inverted. After success the
     * cached full contract is dropped, in both the card branch and the agreement branch.
     */
    override fun setAgreementCardHidden(agreementId: String, cardId: String?, isHidden: Boolean): Completable {
        val json = JsonObject().apply {
            addProperty("hidden", isHidden)
        }
        return if (cardId != null)
            productsApiService.updateCardContract(agreementId, cardId, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    unsubscribeContract(agreementId)
                }
        else productsApiService.updateContract(agreementId, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                unsubscribeContract(agreementId)
            }
    }

    /**
     * This API takes the body before the OTP header, the reverse of submitContractRequest below.
     */
    override fun confirmContract(otpHeader: String?, body: JsonObject) =
        masterAccountServiceApi.liteIdentification(body, otpHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only subscribeOn is applied, so completion is delivered on an IO thread rather than the main
     * thread.
     */
    override fun sendDocsToEmail(sendDocsToEmailModel: SendDocsToEmailModel) =
        agreementsApi.sendDocsToEmail(sendDocsToEmailModel)
            .subscribeOn(Schedulers.io())

    override fun getContractsCache() = prefs.getMapCollapsed()

    /**
     * Only delegates to prefs.toggleHiddenBalance. No request is sent and no cached model is
     * changed.
     */
    override fun removeContract(id: String) {
        prefs.toggleHiddenBalance(id)
    }

    override fun getContractsList() = agreementsApi.getAgreements()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getAgreementByNum(agreementNum: String?) =
        agreementsApi.checkArchivedDocs(agreementNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Synchronous lookup in the cached dashboard. It returns null when there is no dashboard or no
     * contract with that id.
     */
    override fun getContractDbo2(contractId: String): ContractDbo2Model? =
        getDashboardModel()?.contracts?.find { it.id == contractId }

    override fun sendContractData(otpHeader: String?, data: JsonObject) =
        childBankServiceApi.bindChildBank(data, otpHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun sendRegistrationOtp(otpHeader: String?, data: JsonObject) =
        ebsServiceApi.openAccount(data, otpHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The phase goes to the API as its toString() value and is also stored in the resulting
     * EbsPrintFormsModel.
     */
    override fun getPrintForms(phase: PrintFormsPhase) =
        ebsServiceApi.getPrintForms(phase.toString())
            .map {
                EbsPrintFormsModel(it, phase)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Removes each key that cache.keys("contract_") returns, so every contract getContract cached
     * before is fetched again. The "dashboard" entry is kept.
     */
    override fun resetContracts() {
        cache.keys("contract_")
            .forEach {
                cache.remove(it)
            }
    }

    /**
     * The schedule response is delivered on a computation thread, not the main thread. Saving the
     * file is left to the subscriber.
     */
    override fun downloadContractFile(agreeNum: String, filesManipulator: FilesManipulatorProxy) =
        creditServiceApi.getActualSchedule(agreeNum)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

    /**
     * Same lookup as getContainerByKey but synchronous and without a fetch. It returns null when
     * no cached dashboard container has an equal accountKey.
     */
    override fun getContainer(accountKey: AccountKey): BaseContractContainer<*>? {
        return getFilteredContracts()
            .filterIsInstance<BaseContractContainer<*>>()
            .find { it.accountKey == accountKey }
    }

    /**
     * The response body stream goes to saveFile on a computation thread, and the Uri it returns is
     * the result. Every call uses the same file name "temp.pdf". The lazy inject() delegate is
     * resolved inside map, when the mapping first runs.
     */
    override fun downloadByUrl(url: String): Single<Uri> =
        dynamicAddressDocumentApi.downloadFile(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { response ->
                val filesManipulator: FilesManipulatorProxy by inject()
                filesManipulator.saveFile("temp.pdf", response.byteStream())
            }

    override fun getEntityStatus(entityType: String, entityId: String?, type: String): Single<Dbo2FileListModel> =
        pfService.getFileUrl(entityType, entityId, type)
            .map { Dbo2FileListModel(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The legacy cache is checked when getContractStatus is called. A hit returns Single.just of
     * the cached schedule. On a miss, the callable checks again at subscription and otherwise
     * fetches with blockingGet and stores the result. No scheduler is applied here, so that wait
     * happens on the thread that subscribes.
     */
    override fun getContractStatus(contractId: String) =
        if (cacheLegacy.getPaymentSchedule(contractId) == null)
            Single.fromCallable {
                cacheLegacy.getPaymentSchedule(contractId)
                    ?: productsApiService.fetchPaymentSchedule(contractId)
                        .map {
                            cacheLegacy.putPaymentSchedule(contractId, it)
                            it
                        }
                        .blockingGet()
            }
        else Single.just(cacheLegacy.getPaymentSchedule(contractId))

    override fun getDocumentTemplate(template: String?) =
        contractsApiService.getTemplate(template)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only subscribeOn is applied, so the mapped file list arrives on an IO thread.
     */
    override fun getAgreementByGroup(agreementNum: String, groupName: String?) =
        pfDocumentsApi.getAgreementUrl(agreementNum, groupName)
            .map { Dbo2FileListModel(it) }
            .subscribeOn(Schedulers.io())

    /**
     * The OTP header goes to assignDvk unchanged. requestContractOtp below calls upgradeDvk in the
     * same way.
     */
    override fun requestSmsOtp(otpHeader: String?) = cardServiceApi.assignDvk(otpHeader)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getEarlyRepaymentInfo(agreeId: String, repaymentAmount: Double) =
        contractsApiService.calculateRepayment(agreeId, repaymentAmount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getLoyaltyInfo(agreementId: Int, loyaltyType: String) =
        contractsApiService.getLoyaltyCashback(agreementId, loyaltyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The deposit id is wrapped in CheckCloseDepositPostModel, and the JSON response is mapped to
     * CheckCloseDepositModel before delivery.
     */
    override fun getContractInfo(contractId: String) = productsApiService.checkCloseDeposit(CheckCloseDepositPostModel(contractId))
        .map { CheckCloseDepositModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The API takes the card id first and the contract id second, the reverse of this method's
     * parameters. The response is mapped to CloseWalletModel.
     */
    override fun getCardLimits(contractId: String, cardId: String) = productsApiService.checkCloseCard(cardId, contractId)
        .map { CloseWalletModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getWalletContracts(walletType: String) = productsApiService.fetchNonTokenizedCards(walletType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The third argument is always "All", and code may be null.
     */
    override fun getCardByCode(code: String?, cardUid: String) = cardServiceApi.getCardHolderRequisites(code, cardUid, "All")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Wraps each returned statement in its own RegularTransferStateContainer. No schedulers are
     * applied.
     */
    override fun getLoanContracts() = regularPaymentApiService.getSchedulePrintList()
        .map { statements -> statements.map { RegularTransferStateContainer(it) } }

    /**
     * Reads the "sessionId" member as a string. If the response has no such member, get returns
     * null and the Single fails when asString is called.
     */
    override fun getContractRequests() = ebsServiceApi.createSessionId()
        .subscribeOn(Schedulers.io())
        .map { it["sessionId"].asString }

    /**
     * Maps the same archive response as getArchiveContainersList on a computation thread. It never
     * reads or writes the "archive" cache entry, so every call sends a request.
     */
    override fun getArchivedDocs() = agreementsApi.getArchiveProducts()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .map { ContainersMapper(this).toContainers(ContractListModel(it)) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only subscribeOn is applied, so the result arrives on an IO thread.
     */
    override fun verifySecret(resSecret: String) =
        ebsServiceApi.getPersonInfoByResSecret(resSecret)
            .subscribeOn(Schedulers.io())


    /**
     * The mapping to GoalParamsInfoModel and to AvailableDepositsModel in getDepositsList runs
     * before delivery on the main thread.
     */
    override fun getContractsInfo() = productsApiService.fetchGoalParameters()
        .map { GoalParamsInfoModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getDepositsList() = productsApiService.fetchAvailableGoalAccounts()
        .map { AvailableDepositsModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returned without schedulers, so it runs on the subscriber's thread.
     */
    override fun getAgreementById(agreementId: String) = ipsServiceApi.getIpsData(agreementId)

    override fun getCardDetails(contractId: String, cardId: String) =
        cardServiceApi.getCardLimits(contractId, cardId) // the limits screen reads CardLimitsResponseModel
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only type.typeName, agreeId and newPaymentDate reach the API. The result arrives on an IO
     * thread.
     */
    override fun getLoanAgreementServiceParams(
        type: LoanAgreementServicesType,
        agreeId: String?,
        newPaymentDate: String?,
        isCreditCard: Boolean
    ) =
        agreementsApi.getLoanAgreementServices(type.typeName, agreeId, newPaymentDate)
            .subscribeOn(Schedulers.io())

    /**
     * The OTP header, contract id, card id and limit body go to changeLimit in that order.
     */
    override fun updateCardLimit(
        otpHeader: String?,
        contractId: String,
        cardId: String,
        body: CardLimitPutBodyModel
    ): Completable {
        return cardServiceApi.changeLimit(otpHeader, contractId, cardId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same body shape as reissueWallet, but sent to sendCardPhone.
     */
    override fun changeCardPhone(
        otpHeader: String?,
        cardId: String,
        contractId: String,
        phone: String
    ): Completable {
        val json = JsonObject().apply {
            addProperty("cardUid", cardId)
            addProperty("agreeId", contractId)
            addProperty("phone", phone)
        }
        return cardServiceApi.sendCardPhone(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The type is sent as its enum name in lower case, so a constant named FOO becomes "foo". The
     * remaining values go through in the order of the API's parameters.
     */
    override fun calculateCdp(
        cdpAmount: Double,
        amount: Double,
        rate: Float,
        payment: Double,
        monthCount: Int,
        startDate: String,
        type: LoanCDPType
    ) =
        agreementsApi
            .calculateCdp(
                type.name.lowercase(),
                cdpAmount,
                amount,
                rate,
                payment,
                monthCount,
                startDate
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The body carries only agreeId. run is used so the whole Single is built as one expression.
     */
    override fun confirmAgreement(
        otpHeader: String?,
        agreeId: String
    ) = run {
        val jsonObject = JsonObject().apply {
            addProperty("agreeId", agreeId)
        }
        creditServiceApi.postPackService(otpHeader, jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Here the OTP header comes before the body, unlike confirmContract.
     */
    override fun submitContractRequest(
        otpHeader: String?,
        body: JsonObject
    ) =
        masterAccountServiceApi
            .createEbsAccount(otpHeader, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Reads the boolean "result" from the response. A missing or unreadable value becomes false
     * through JsonUtils.getBooleanOrDefault.
     */
    override fun setContractFlag(contractId: String, newValue: Boolean): Single<Boolean> {
        val model = CheckChangeProlongationPostModel(contractId, newValue)
        return productsApiService
            .checkChangeProlongation(model)
            .map { JsonUtils.getBooleanOrDefault(it, "result", false) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Always uses executeContractService, and omits newPaymentDayNum from the body when it is
     * null. After success it drops the cached contract and starts a forced dashboard reload,
     * without waiting for it, as applyLoanAgreementService does.
     */
    override fun changeLoanPaymentDay(
        otpHeader: String?,
        type: LoanAgreementServicesType,
        agreeId: String,
        newPaymentDayNum: String?
    ) =
        run {
            val jsonObject = JsonObject().apply {
                addProperty("agreeId", agreeId)
                newPaymentDayNum?.let {
                    addProperty("newPaymentDayNum", newPaymentDayNum)
                }
            }
            creditServiceApi.executeContractService(otpHeader, type.typeName, jsonObject)
        }.flatMap {
            unsubscribeContract(agreeId)
            refreshContracts(true)
            Single.just(it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * tempBlock takes the agreement id before the card id, the reverse of this method's
     * parameters.
     */
    override fun observeCardLimit(
        header: String?,
        cardId: String,
        agreeId: String
    ): Observable<ResponseBody> =
        cardServiceApi
            .tempBlock(header, agreeId, cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returned without subscribeOn or observeOn, unlike observeCardLimit, so the request runs and
     * delivers on the subscriber's thread.
     */
    override fun observeCardService(
        header: String?,
        cardId: String,
        agreeId: String
    ): Observable<ResponseBody> =
        cardServiceApi
            .tempUnblock(header, agreeId, cardId)

    override fun getCardContract(contractId: String, cardUid: String): Single<ResponseBody> =
        cardServiceApi.getCard(contractId, cardUid)

    /**
     * Only the card id and the OTP header go to permanentBlock. No cached contract is dropped
     * here.
     */
    override fun sendCardOtp(otpHeader: String?, cardId: String): Completable {
        return cardServiceApi.permanentBlock(otpHeader, cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * True exactly when a full contract is held under "contract_<id>", that is, fetched by
     * getContract within its fifteen-minute lifetime and not removed since.
     */
    override fun isContractArchived(contractId: String): Boolean = cache.get("contract_$contractId") != null

    override fun getLoanDetails(contractId: String) = productsApiService.getContractDetails(contractId)

    /**
     * Each balance response is mapped through BalanceMapper. Then, on a computation thread, the
     * loading flag is cleared and the balances are written into the current dashboard. If
     * _dashboard has no value yet, take(1) stays subscribed, and the patch runs when
     * parseDashboard next emits, inside that method's lock.
     */
    override fun observeAccounts(): Observable<BalanceModel> =
        productsApiService
            .fetchBalances()
            .map {
                BalanceMapper().toBalanceModel(it)
            }
            .flatMap { balanceModel ->
                Observable.fromCallable {
                    _dashboardLoading.onNext(false)
                    // Applies the fresh balances to the dashboard and to the cached contracts (under parseDashboard's lock)
                    synchronized(_dashboard) { _dashboard.take(1).subscribe(
                        { dashboard ->
                            dashboard.setTotalAvailableAmount(balanceModel.totalAmountElement)
                            // Each contract uid in the balances updates both the dashboard's
                            // contract and, further down, the cached full contract of the same id,
                            // so both copies show the same amounts.
                            balanceModel.contractUids.forEach { contractUid ->
                                dashboard.getContractById(contractUid)?.let {
                                    val contractBalance = balanceModel
                                        .getContractBalance(contractUid)

                                    if (contractBalance != null)
                                        it.setAvailableLimitAmount(contractBalance.toDouble())

                                    if (balanceModel.getContractDeposit(contractUid) != null) {
                                        it.setDepositAmount(balanceModel.getContractDeposit(contractUid))
                                    }

                                    if (balanceModel.getContractDebt(contractUid) != null) {
                                        it.setDebtAmount(balanceModel.getContractDebt(contractUid))
                                    }

                                    it.cards.forEach { card ->
                                        if (balanceModel.containsCard(card.cardId)) {
                                            val balance = balanceModel
                                                .getCardBalance(card.cardId)
                                            // A card with no amount yet and a non-null balance
                                            // gets a MoneyModel in the card's own currency. For
                                            // example, a balance of 100 becomes MoneyModel(100,
                                            // card.currency). In every other case the raw balance,
                                            // which may be null, goes to the other setter.
                                            if (card.availableLimitAmount == null && balance != null)
                                                card.setAvailableLimitAmount(MoneyModel(balance, card.currency))
                                            else
                                                card.setAvailableLimitAmount(balance)
                                        }
                                    }

                                    // The cached full contract is changed in place and not put
                                    // back, so its fifteen-minute lifetime is unchanged.
                                    cache.get("contract_$contractUid")?.let { c ->
                                        (c as ContractDbo2Model).apply {
                                            if (contractBalance != null)
                                                setAvailableLimitAmount(contractBalance.toDouble())
                                            if (balanceModel.getContractDeposit(contractUid) != null) {
                                                setDepositAmount(balanceModel.getContractDeposit(contractUid))
                                            }
                                            if (balanceModel.getContractDebt(contractUid) != null) {
                                                setDebtAmount(balanceModel.getContractDebt(contractUid))
                                            }
                                            cards.forEach { card ->
                                                if (balanceModel.containsCard(card.cardId)) {
                                                    val balance = balanceModel
                                                        .getCardBalance(card.cardId)
                                                    if (card.availableLimitAmount == null && balance != null)
                                                        card.setAvailableLimitAmount(MoneyModel(balance, card.currency))
                                                    else
                                                        card.setAvailableLimitAmount(balance)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            (dashboard.dashboardBanners?.banners?.find { banner ->
                                banner.type == TopHorizontalBannerType.TOTAL_BALANCE
                            } as? DashboardBannerTotalBalance)?.totalBalance =
                                balanceModel.totalBalance
                            // The patched dashboard is cached again for three days but not emitted
                            // on _dashboard. Subscribers see the new balances only through the
                            // same object or through later cache reads.
                            cache.put(
                                "dashboard",
                                dashboard,
                                Duration(3L, TimeUnit.DAYS)
                            )
                        },
                        { }
                    ) }
                    // The balance model is emitted downstream with no observeOn, so subscribers
                    // receive it on a computation thread.
                    balanceModel
                }

                    .subscribeOn(Schedulers.computation())
            }

    override fun isContractActive(contractId: String): Boolean =
        prefs.isCardBannerShown(contractId)

    /**
     * Clears the legacy payment schedules, so the next getContractStatus call fetches again.
     */
    override fun clearLoanCache() {
        cacheLegacy.clearPaymentSchedules()
    }

    /**
     * observeAgreement, getAgreementDetails and removeService return the API streams without
     * schedulers.
     */
    override fun observeAgreement(agreeId: String) = creditServiceApi.getUnderControlManage(agreeId)

    override fun getAgreementDetails(agreeId: String) = creditServiceApi.getPackService(agreeId)

    override fun removeService(serviceId: String): Completable = cardServiceApi.hideApplication(serviceId)

    /**
     * The API is asked to check the service with the given name, agreement and possibly null date.
     * It is subscribed on IO and delivered on the main thread.
     */
    override fun changeServiceDate(serviceName: String, agreeId: String, newPaymentDate: String?) =
        agreementsApi.getCheckAgreementServices(serviceName, agreeId, newPaymentDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun requestContractOtp(otpHeader: String?) = cardServiceApi.upgradeDvk(otpHeader)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Always uses the CHANGE_PAYMENT_DATE service type, whatever the caller's context. The result
     * arrives on an IO thread.
     */
    override fun changeCardPaymentDay(agreeId: String?, newPaymentDayNum: String?) =
        agreementsApi.getLoanAgreementServicesByDayNum(
            LoanAgreementServicesType.CHANGE_PAYMENT_DATE.typeName,
            agreeId,
            newPaymentDayNum
        )
            .subscribeOn(Schedulers.io())

    /**
     * Acts only on the objects reached through getDashboardModel(); no request is sent. Returns
     * false when there is no cached dashboard, or when the fund, portfolio or parent is not found.
     */
    override fun setInvestmentHidden(investment: BaseFundModel, hidden: Boolean): Boolean {
        // The flags are set on the objects inside the cached dashboard, which is not put back into
        // the cache. They last as long as that cached instance.
        val model = getDashboardModel() ?: return false
        when (investment) {
            is MutualFunds -> {
                // Hiding or showing a mutual fund sets the same flag on each of its client funds.
                val funds = model.investments?.mutualFunds
                    ?.find { it.id == investment.id } ?: return false
                funds.setHidden(hidden)
                funds.clientFunds?.forEach { it.hidden = hidden }
                return true
            }
            is ClientFund -> {
                val funds = model.investments?.mutualFunds
                    ?.find { it.id == investment.parentId } ?: return false
                // Showing a client fund also shows its parent, but hiding one leaves the parent as
                // it is. For example, with a hidden parent, showing one child makes the parent
                // visible while the other children stay hidden.
                if (!hidden) {
                    funds.setHidden(false)
                }
                // An unknown child id changes nothing, and the method still returns true because
                // the parent was found.
                funds.clientFunds?.find { it.id == investment.id }?.hidden = hidden
                return true
            }
            is OfznPortfolio -> {
                // A portfolio passes its flag to every broker account and every federal bond it
                // holds.
                val portfolio = model.investments?.federalBonds
                    ?.find { it.id == investment.id } ?: return false
                portfolio.hidden = hidden
                portfolio.brokerAccounts?.forEach { it.hidden = hidden }
                portfolio.ofzns?.forEach { it.hidden = hidden }
                return true
            }
            is Ofzn -> {
                // Like the other branches, this one returns false when the parent portfolio is
                // not found.
                model.investments?.federalBonds
                    ?.find { it.id == investment.parentId }
                    ?.let { portfolio ->
                        if (!hidden) {
                            portfolio.hidden = false
                        }
                        // As with client funds, a bond id not found under its portfolio leaves
                        // everything unchanged but still returns true.
                        portfolio.ofzns?.find { it.id == investment.id }?.hidden = hidden
                    } ?: return false
                return true
            }
            is BrokerAccount -> {
                val portfolio = model.investments?.federalBonds
                    ?.find { it.id == investment.parentId } ?: return false
                // Showing a broker account also shows its portfolio. Hiding it leaves the
                // portfolio's flag unchanged.
                if (!hidden) {
                    portfolio.hidden = false
                }
                portfolio.brokerAccounts?.find { it.id == investment.id }?.hidden = hidden
                return true
            }
            else -> return true
        }
    }

    companion object
}
