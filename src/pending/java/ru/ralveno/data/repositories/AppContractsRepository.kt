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
import ru.ralveno.data.models.loan.cdp.LoanCDPType
import ru.ralveno.data.models.loan.cdp.SendEarlyRepaymentRequestModel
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

class AppContractsRepository(
    context: Context,
    private val agreementsApi: AgreementsApiService,
    private val cardServiceApi: CardServiceApi,
    private val ipsServiceApi: IpsServiceApi,
    private val pfService: PfServiceApi,
    private val creditSeriviceApi: CreditServiceApi,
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
     * BehaviorSubject replays the latest dashboard to each new subscriber.
     */
    private val _dashboard = BehaviorSubject.create<Dbo2DashboardModel>()
    private val _dashboardLoading = BehaviorSubject.create<Boolean>()
    private val _dashboardV2Loading = BehaviorSubject.create<Boolean>()

    /**
     * PublishSubject keeps nothing, so late subscribers miss earlier lists and should read
     * getContainers() for the current one.
     */
    private val _containersList = PublishSubject.create<List<BaseContainer>>()
    private val _newContainersList = PublishSubject.create<Optional<BaseContractContainer>>()
    private val _updatedContractObservable = BehaviorSubject.create<Pair<String, ContractDbo2Model>>()

    /**
     * Set by updateWallet and cleared only through setUpdating.
     */
    private val _updatingContract = AtomicBoolean(false)
    /**
     * Starts as false, so subscribers always get a value at once.
     */
    private val resultIndicatorObservable = BehaviorSubject.createDefault(false)


    override fun getDashboardSubject() = _dashboard
    override fun getBalanceLoading() = _dashboardLoading
    override fun getDashboardLoading() = _dashboardV2Loading
    override fun getContainersList() = _containersList
    override fun getContractUpdates() = _updatedContractObservable
    override fun getContainerUpdates() = _newContainersList
    override fun getResultIndicator() = resultIndicatorObservable

    /**
     * A missing or differently typed entry yields null rather than throwing.
     */
    private fun readDbo2Settings(): Dbo2SettingsModel? {
        return cache().get("dbo2_config") as? Dbo2SettingsModel
    }

    override fun getFeatureConfig(): FeatureConfigModel? = readDbo2Settings()?.featureConfigModel

    override fun hideDepositApplication(model: HideDepositApplicationPost): Completable {
        return productsApiService.hideDepositApplication(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendEarlyRepaymentRequest(header: String?, sendEarlyRepaymentRequestModel: SendEarlyRepaymentRequestModel): Single<ResponseBody> =
        agreementsApi.sendEarlyRepaymentRequest(header, sendEarlyRepaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun removeContract(contractId: String) = productsStorage().removeContract(contractId)

    override fun changePaymentDate(otpHeader: String?, serviceName: String, agreeId: String, newPaymentDate: String?) =
        agreementsApi.changePaymentDate(otpHeader, serviceName, ChangePaymentDateRequest(agreeId, newPaymentDate))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Single.defer postpones the cache check until subscription, so each subscriber sees the state
     * at that moment. force skips the check and always fetches. The result is kept for one day.
     */
    override fun getNewProducts(force: Boolean) = Single.defer {
        if (!force && cache().contains("new_products")) {
            Single.just(cache().get("new_products") as ServicesModel)
        } else {
            dashboardApi.getNewProducts()
                .observeOn(Schedulers.computation())
                .doOnSuccess {
                    cache().put("new_products", it, Duration(1L, TimeUnit.DAYS))
                }
        }
    }.subscribeOn(Schedulers.io())

    override fun saveCustomization(jsonObject: JsonObject, uuid: String?): Single<ResponseBody> {

        // Changes the caller's JsonObject. The background id is added only when uuid has text.
        if(!uuid.isNullOrEmpty()) jsonObject.addProperty("customBackgroundImage", uuid)

        return contractsApiService.saveCustomization(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Renaming also sends hidden=false, so a renamed product becomes visible.
     */
    override fun renameProduct(agreementId: String, cardId: String?, newName: String): Completable {
        val jsonObject = JsonObject().apply {
            addProperty("displayName", newName)
            addProperty("hidden", false)
        }
        return if (cardId != null)
            productsApiService.updateCard(agreementId, cardId, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        else productsApiService.updateContract(agreementId, jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getHeaderFlags() = productsStorage().headerFlags

    override fun setHeaderType(type: HeaderType) {
        productsStorage().setHeaderType(type)
    }

    override fun isHeaderFlagSet(type: HeaderType): Boolean {
        // The stored value is cast to Boolean, so a non-Boolean value throws ClassCastException
        // instead of reading as false.
        return getHeaderFlags().getOrDefault(type, false) as Boolean
    }

    override fun getWalletFlags() = productsStorage().walletFlags

    override fun isWalletFlagSet(id: String): Boolean {
        // A missing wallet id reads as false.
        return productsStorage().walletFlags[id] as Boolean? ?: false
    }

    override fun getShopperCardAgreements() = agreementsApi.getShopperCardAgreements()
        .map { ShopperCardsMapper().map(it) }

    /**
     * Built from the cached dashboard only; no request is made. Returns an empty list when nothing
     * is cached.
     */
    override fun getContainers(): List<BaseContainer> {
        return getCachedDashboard()?.let { ContainersMapper(this).toContainers(it) } ?: emptyList()
    }

    /**
     * The cache check is deferred to subscription. A fresh list is kept under "archive" for three
     * days. skipCache forces a request but still replaces the entry.
     */
    override fun getArchiveContainers(skipCache: Boolean) =
        Single.defer {
            if (!skipCache && cache().contains("archive")) {
                Single.just(
                    ContainersMapper(this)
                        .toContainers(
                            cache().get("archive") as ContractListModel
                        )
                )
            } else agreementsApi.getArchivedAgreements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val model = ContractListModel(it)
                    cache().put(
                        "archive",
                        model,
                        Duration(3L, TimeUnit.DAYS)
                    )
                    ContainersMapper(this).toContainers(model)
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun applyLoanService(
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

        // After a successful request, the cached contract is dropped so the next loadContract
        // refetches it, and the containers are reloaded with force. Nothing is dropped on error.
        return if (isCreditCard) creditSeriviceApi.applyCreditCardService(otpHeader, type.typeName, jsonObject)
            .flatMap {
                removeCachedContract(agreeId)
                refreshContainers(true)
                Single.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        else creditSeriviceApi.applyLoanService(otpHeader, type.typeName, jsonObject)
            .flatMap {
                removeCachedContract(agreeId)
                refreshContainers(true)
                Single.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun unbindThirdPartyCard(container: ThirdPartyCardContainer): Completable {
        val model = ThirdPartyCardUnbindPostModel("S", true)
        return cardServiceApi.unbindThirdPartyCard(container.cardId, model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setThirdPartyCardHidden(cardId: String, isHidden: Boolean): Completable {
        AppMetricUtils.logStringEvent(
            "HIDE_PRODUCT",
            "product_type", ContainerType.THIRD_PARTY_CARD.toString()
        )
        val model = ChangeProductVisibilityModel(true, cardId, isHidden)
        return productsApiService.changeProductVisibility(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun toggleCardVisibility(container: BaseContractContainer): Completable {
        AppMetricUtils.logStringEvent(
            "HIDE_PRODUCT",
            "product_type", container.modelType.toString()
        )
        // Sends the opposite of the container's current isHidden, so a stale container flips the
        // wrong way.
        val model = ChangeProductVisibilityModel(
            true,
            container.cardId,
            !container.isHidden
        )
        return productsApiService.changeProductVisibility(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun toggleProductVisibility(container: BaseContractContainer): Completable {
        AppMetricUtils.logStringEvent(
            "HIDE_PRODUCT",
            "product_type", container.modelType.toString()
        )
        val subContract = container.cardDbo2Model
        val cardId = subContract?.cardId
        val json = JsonObject().apply {
            addProperty("hidden", !container.isHidden)
        }
        // The card is updated when the container has a card model; otherwise the whole contract
        // is. The cached contract is dropped only after the update completes.
        return if (cardId != null) productsApiService
            .updateCard(container.contractDbo2Model.id, cardId, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                removeCachedContract(container.contractId)
            }
        else productsApiService
            .updateContract(container.contractDbo2Model.id, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                removeCachedContract(container.contractId)
            }
    }

    override fun invalidateContract(contractId: String) {
        productsStorage().invalidate(contractId)
    }

    override fun getContainersByType(ct: ContainerType): List<BaseContractContainer> =
        getContainers().filterIsInstance<BaseContractContainer>()
            .filter {
                it.modelType == ct
            }

    override fun sendCardRequest(otpHeader: String?, cardId: String, contractId: String): Completable {
        val json = JsonObject().apply {
            addProperty("cardUid", cardId)
            addProperty("agreeId", contractId)
        }
        return cardServiceApi.sendCardRequest(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Containers without an accountKey never match.
     */
    override fun getContainersByContract(contractId: String, ct: ContainerType): List<BaseContractContainer> =
        getContainersByType(ct).filter { it.accountKey?.contractId == contractId }

    override fun getCardDisplayName(agreementId: String, cardId: String): String? {
        return getContainers().filterIsInstance<BaseContractContainer>()
            .find { it.contractId == agreementId }?.cards?.find { it.cardId == cardId }?.displayName
    }

    /**
     * The branch is chosen when getDashboard is called, not on subscription. share() lets
     * concurrent subscribers reuse one upstream request while it is active.
     */
    override fun getDashboard(force: Boolean): Observable<Dbo2DashboardModel> =
        (if (cache().get("dashboard") != null && !force) {
            Observable.just(cache().get("dashboard") as Dbo2DashboardModel)
        } else
            loadDashboard())
            .share()


    /**
     * Runs on the computation thread of loadDashboard, so subscribers to _dashboard and
     * _containersList receive on that thread, not the main thread. The loading flag is cleared
     * before the new model is emitted.
     */
    private fun parseDashboard(it: JsonObject): Dbo2DashboardModel {
        _dashboardV2Loading.onNext(false)
        val model = Dbo2DashboardModel(it, mutableListOf())
        _dashboard.onNext(model)
        _containersList.onNext(ContainersMapper(this).toContainers(model))
        cache().put(
            "dashboard",
            model,
            Duration(3L, TimeUnit.DAYS)
        )
        return model
    }

    /**
     * The subscribeOn closest to the source wins in RxJava, so the request and parseDashboard run
     * on computation even when callers add their own subscribeOn.
     */
    override fun loadDashboard(): Observable<Dbo2DashboardModel> =
        productsApiService
            .getDashboard()
            .map { parseDashboard(it) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Errors are dropped and the subscription is not kept, so a refresh cannot be cancelled. When
     * the dashboard is reloaded, parseDashboard has already emitted the list once before this
     * second emission.
     */
    override fun refreshContainers(force: Boolean) {
        loadContainers(force)
            .subscribe(
                { containers ->
                    _containersList.onNext(containers)
                },
                { _ -> }
            )
    }

    override fun refreshContainer(accountKey: AccountKey) {
        loadContainer(accountKey).subscribe(
            { _newContainersList.onNext(it) },
            { }
        )
    }

    /**
     * Same cache rule as getDashboard but without share(), so each subscriber may trigger its own
     * request.
     */
    override fun loadContainers(force: Boolean): Observable<List<BaseContainer>> =
        (if (cache().get("dashboard") != null && !force) {
            Observable.just(cache().get("dashboard") as Dbo2DashboardModel)
        } else
            loadDashboard())
            .map { dashboard ->
                ContainersMapper(this).toContainers(dashboard)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getCachedDashboard(): Dbo2DashboardModel? {
        return cache().get("dashboard") as? Dbo2DashboardModel
    }

    override fun clearDashboardCache() {
        cache().remove("dashboard")
    }

    /**
     * Empty when no dashboard is cached.
     */
    override fun getRequisites(): Map<String, RequisitesModel> {
        val dashboard: Dbo2DashboardModel? = getCachedDashboard()
        return dashboard?.requisitesMap ?: emptyMap()
    }

    override fun setUpdating(isUpdating: Boolean) = _updatingContract.set(isUpdating)

    /**
     * Only parseDashboard resets this to false, which happens only after a successful load.
     */
    override fun startDashboardLoading() {
        _dashboardV2Loading.onNext(true)
    }

    /**
     * Starts a load only when no update is flagged. The flag is set here but cleared only through
     * setUpdating(false), so a caller must reset it or later calls do nothing.
     */
    override fun updateWallet(walletId: String) {
        if (!_updatingContract.get()) {
            setUpdating(true)
            loadContract(walletId)
                .subscribe({ }, { })
        }
    }

    override fun closeAccount(otpHeader: String?, contractId: String) =
        productsApiService.closeAccount(otpHeader, CloseAccountModel(contractId))

    /**
     * The container found by accountKey is updated in place. The mobile payment flags of its old
     * card model are copied onto the matching card of the fetched contract before replaceCard. If
     * no container matches, only a "SPARE_WALLET" key yields a new container; any other key emits
     * Optional(null).
     */
    override fun loadContainer(accountKey: AccountKey) =
        loadContract(accountKey.contractId)
            .map { fullContract ->
                val container =
                    getContainers().filterIsInstance<BaseContractContainer>().find { it.accountKey == accountKey }
                        ?.apply {
                            replaceModel(fullContract)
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

    private fun createSpareWalletContainer(
        accountKey: AccountKey,
        fullContract: ContractDbo2Model
    ): BaseContractContainer? {
        return if (accountKey.type == "SPARE_WALLET")
            // A contract that is not a CreditCardContractModel is passed to SpareWalletContainer
            // as null rather than failing the cast.
            SpareWalletContainer(fullContract as? CreditCardContractModel)
        else null
    }

    /**
     * The cached-dashboard lookup runs when observeContract is called. On a miss, the whole
     * dashboard is reloaded. If the id is still absent, map returns null, which RxJava reports to
     * the subscriber as an error.
     */
    override fun observeContract(contractId: String) =
        run {
            val contract =
                getCachedDashboard()?.contracts?.find { it.id == contractId }
            if (contract != null) {
                Observable.just(contract)
            } else {
                loadDashboard()
                    .map { it.contracts.find { contract -> contract.id == contractId } }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Whether to fetch is decided when loadContract is called, not on subscription. On a hit, the
     * cached contract is pushed to _updatedContractObservable right away, even if the returned
     * Single is never subscribed. On a miss, the push happens only after the response is parsed.
     * Keys look like "contract_42" for id "42".
     */
    override fun loadContract(contractId: String): Single<ContractDbo2Model> =
        if (cache().get("contract_$contractId") == null)
            productsApiService
                .getContract(contractId)
                .map {
                    ContractDbo2Model.create(it as JsonObject)
                }
                .map { fullContract ->
                    cache()
                        .r(
                            "contract_$contractId",
                            fullContract,
                            Duration(15L, TimeUnit.MINUTES),
                            DualCacheMode.ONLY_RAM
                        )
                    // Keeps the mobile payment flags that only the dashboard copy of the cards has
                    getCachedDashboard()?.apply {
                        fullContract.cards.forEach { card ->
                            contracts.find { it.id == fullContract.id }?.cards?.find { it.cardId == card.cardId }?.let {
                                card.activatedMobilePayment = it.activatedMobilePayment
                                card.availableMobilePayment = it.availableMobilePayment
                                card.setNeedsMirPayInstallation(it.needsMirPayInstallation())
                            }
                        }
                        // The full contract replaces the dashboard copy only after the flags are
                        // copied over; reversing the order would read the flags from the new
                        // contract instead of the old one.
                        replaceContract(fullContract)
                        // The merged dashboard is passed back under "dashboard" so
                        // getCachedDashboard and getContainers see the full contract.
                        cache().put(
                            "dashboard",
                            this,
                            Duration(3L, TimeUnit.DAYS)
                        )
                    }
                    _updatedContractObservable.onNext(Pair(contractId, fullContract))

                    fullContract
                }
        else {
            _updatedContractObservable.onNext(Pair(contractId, cache().get("contract_$contractId") as ContractDbo2Model))
            Single.just(cache().get("contract_$contractId") as ContractDbo2Model)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun removeCachedContract(contractId: String) {
        cache().remove("contract_$contractId")
    }

    override fun updateContractSettings(contractId: String, jsonObject: JsonObject): Single<ResponseBody> {
        // Changes the caller's JsonObject and overwrites any "agreementId" already present.
        jsonObject.addProperty("agreementId", contractId)
        return contractsApiService.updateContractSettings(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sets an explicit value instead of toggling. The cached contract is dropped only when the
     * request completes.
     */
    override fun setProductHidden(agreementId: String, cardId: String?, isHidden: Boolean): Completable {
        val json = JsonObject().apply {
            addProperty("hidden", isHidden)
        }
        return if (cardId != null)
            productsApiService.updateCard(agreementId, cardId, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    removeCachedContract(agreementId)
                }
        else productsApiService.updateContract(agreementId, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                removeCachedContract(agreementId)
            }
    }

    override fun putMasterAccount(otpHeader: String?, body: JsonObject) =
        masterAccountServiceApi.putMasterAccount(body, otpHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * No observeOn, so results arrive on the io thread.
     */
    override fun sendDocsToEmail(sendDocsToEmailModel: SendDocsToEmailModel) =
        agreementsApi.sendDocsToEmail(sendDocsToEmailModel)
            .subscribeOn(Schedulers.io())

    override fun getContractsCache() = productsStorage().contractsCache

    override fun removeFromStorage(id: String) {
        productsStorage().remove(id)
    }

    override fun loadAgreements() = agreementsApi.getAgreements()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getAgreementByNumber(agreementNum: String?) =
        agreementsApi.getAgreementByNumber(agreementNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getCachedContract(contractId: String): ContractDbo2Model? =
        getCachedDashboard()?.contracts?.find { it.id == contractId }

    override fun sendChildBankRequest(otpHeader: String?, data: JsonObject) =
        childBankServiceApi.sendChildBankRequest(data, otpHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getPrintForms(phase: PrintFormsPhase) =
        ebsServiceApi.getPrintForms(phase.toString())
            .map {
                EbsPrintFormsModel(it, phase)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Uses the same "contract_" prefix as the keys built in loadContract and removeCachedContract.
     */
    override fun clearContractsCache() {
        cache().keys("contract_")
            .forEach {
                cache().remove(it)
            }
    }

    override fun loadCreditDocument(agreeNum: String, filesManipulator: FilesManipulatorProxy) =
        creditSeriviceApi.getCreditDocument(agreeNum)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

    override fun findContainer(accountKey: AccountKey): BaseContractContainer? {
        return getContainers()
            .filterIsInstance<BaseContractContainer>()
            .find { it.accountKey == accountKey }
    }

    /**
     * Every download is saved as "temp.pdf", so a new download takes the same name as the previous
     * one. The proxy is resolved through Koin on each emission.
     */
    override fun getPdfDocument(url: String): Single<Uri> =
        dynamicAddressDocumentApi.downloadDocument(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { response ->
                val filesManipulator: FilesManipulatorProxy by inject()
                filesManipulator.saveFile("temp.pdf", response.byteStream())
            }

    override fun getFileList(entityType: String, entityId: String?, type: String): Single<Dbo2FileListModel> =
        pfService.getFileList(entityType, entityId, type)
            .map { Dbo2FileListModel(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The schedule is checked again inside the callable because it may have been stored between
     * this call and subscription. blockingGet blocks the subscribing thread and no scheduler is
     * set here, so callers must subscribe off the main thread.
     */
    override fun getPaymentSchedule(contractId: String) =
        if (schedulesRepository().getSchedule(contractId) == null)
            Single.fromCallable {
                schedulesRepository().getSchedule(contractId)
                    ?: productsApiService.getPaymentSchedule(contractId)
                        .map {
                            schedulesRepository().putSchedule(contractId, it)
                            it
                        }
                        .blockingGet()
            }
        else Single.just(schedulesRepository().getSchedule(contractId))

    override fun getByTemplate(template: String?) =
        contractsApiService.getByTemplate(template)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * No observeOn, so results arrive on the io thread.
     */
    override fun getDocuments(agreementNum: String, groupName: String?) =
        pfDocumentsApi.getDocuments(agreementNum, groupName)
            .map { Dbo2FileListModel(it) }
            .subscribeOn(Schedulers.io())

    override fun fetchWithOtp(otpHeader: String?) = cardServiceApi.fetchWithOtp(otpHeader)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun calculateRepayment(agreeId: String, repaymentAmount: Double) =
        contractsApiService.calculateRepayment(agreeId, repaymentAmount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun changeLoyaltyType(agreementId: Int, loyaltyType: String) =
        contractsApiService.changeLoyaltyType(agreementId, loyaltyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun checkCloseDeposit(contractId: String) = productsApiService.checkCloseDeposit(CheckCloseDepositPostModel(contractId))
        .map { CheckCloseDepositModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun closeWallet(contractId: String, cardId: String) = productsApiService.closeWallet(cardId, contractId)
        .map { CloseWalletModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun createWallet(walletType: String) = productsApiService.createWallet(walletType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getCardData(code: String?, cardUid: String) = cardServiceApi.getCardData(code, cardUid, "All")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getRegularTransfers() = regularPaymentApiService.getRegularTransferStatements()
        .map { statements -> statements.map { RegularTransferStateContainer(it) } }

    /**
     * A response without "sessionId" fails the stream with an exception instead of emitting an
     * empty id.
     */
    override fun getEbsSessionId() = ebsServiceApi.getSession()
        .subscribeOn(Schedulers.io())
        .map { it["sessionId"].asString }

    /**
     * Always fetches; unlike getArchiveContainers, it neither reads nor writes "archive".
     */
    override fun loadArchiveContainers() = agreementsApi.getArchivedAgreements()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .map { ContainersMapper(this).toContainers(ContractListModel(it)) }
        .observeOn(AndroidSchedulers.mainThread())

    override fun sendResSecret(resSecret: String) =
        ebsServiceApi.sendResSecret(resSecret)
            .subscribeOn(Schedulers.io())


    override fun getGoalParamsInfo() = productsApiService.getGoalParamsInfo()
        .map { GoalParamsInfoModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getAvailableDeposits() = productsApiService.getAvailableDeposits()
        .map { AvailableDepositsModel(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getIpsData(agreementId: String) = ipsServiceApi.getIpsData(agreementId)

    override fun reissueWallet(contractId: String, cardId: String) =
        productsApiService.reissueWallet(cardId, contractId)
            .map { ReissueWalletModel(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getAgreementServiceInfo(
        type: LoanAgreementServicesType,
        agreeId: String?,
        newPaymentDate: String?,
        isCreditCard: Boolean
    ) =
        agreementsApi.getAgreementServiceInfo(type.typeName, agreeId, newPaymentDate)
            .subscribeOn(Schedulers.io())

    override fun putCardLimit(
        otpHeader: String?,
        contractId: String,
        cardId: String,
        body: CardLimitPutBodyModel
    ): Completable {
        return cardServiceApi.putCardLimit(otpHeader, contractId, cardId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendCardPhone(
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
     * The CDP type goes to the API as its enum constant name in lower case.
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

    override fun sendCreditRequest(
        otpHeader: String?,
        agreeId: String
    ) = run {
        val jsonObject = JsonObject().apply {
            addProperty("agreeId", agreeId)
        }
        creditSeriviceApi.sendCreditRequest(otpHeader, jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun postMasterAccount(
        otpHeader: String?,
        body: JsonObject
    ) =
        masterAccountServiceApi
            .postMasterAccount(otpHeader, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A response without "result" reads as false.
     */
    override fun checkChangeProlongation(contractId: String, newValue: Boolean): Single<Boolean> {
        val model = CheckChangeProlongationPostModel(contractId, newValue)
        return productsApiService
            .checkChangeProlongation(model)
            .map { JsonUtils.getBooleanOrDefault(it, "result", false) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun changePaymentDay(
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
            // Uses the loan service endpoint with a day number. The body is built when
            // changePaymentDay is called, while invalidation happens only on success.
            creditSeriviceApi.applyLoanService(otpHeader, type.typeName, jsonObject)
        }.flatMap {
            removeCachedContract(agreeId)
            refreshContainers(true)
            Single.just(it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    override fun watchCardDetails(
        header: String?,
        cardId: String,
        agreeId: String
    ): Observable<ResponseBody> =
        cardServiceApi
            .watchCardDetails(header, agreeId, cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * No schedulers are applied; the caller decides the threads.
     */
    override fun loadCardDetails(
        header: String?,
        cardId: String,
        agreeId: String
    ): Observable<ResponseBody> =
        cardServiceApi
            .loadCardDetails(header, agreeId, cardId)

    override fun getCard(contractId: String, cardUid: String): Single<ResponseBody> =
        cardServiceApi.getCard(contractId, cardUid)

    override fun submitCard(otpHeader: String?, cardId: String): Completable {
        return cardServiceApi.submitCard(otpHeader, cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun isContractCached(contractId: String): Boolean = cache().get("contract_$contractId") != null

    override fun getContractDetails(contractId: String) = productsApiService.getContractDetails(contractId)

    override fun loadBalance(): Observable<BalanceModel> =
        productsApiService
            .getBalance()
            .map {
                BalanceMapper().toBalanceModel(it)
            }
            .flatMap { balanceModel ->
                Observable.fromCallable {
                    _dashboardLoading.onNext(false)
                    // Applies the fresh balances to the dashboard and to the cached contracts
                    _dashboard.subscribe(
                        { dashboard ->
                            dashboard.totalAvailableAmount = balanceModel.totalAmountElement
                            balanceModel.contractUids.forEach { contractUid ->
                                dashboard.getContractById(contractUid)?.let {
                                    val contractBalance = balanceModel
                                        .getContractBalance(contractUid)

                                    if (contractBalance != null)
                                        it.setAvailableLimitAmount(contractBalance.toDouble())

                                    if (balanceModel.getContractDeposit(contractUid) != null) {
                                        it.depositAmount = balanceModel.getContractDeposit(contractUid)
                                    }

                                    if (balanceModel.getContractDebt(contractUid) != null) {
                                        it.debtAmount = balanceModel.getContractDebt(contractUid)
                                    }

                                    it.cards.forEach { card ->
                                        if (balanceModel.containsCard(card.cardId)) {
                                            val balance = balanceModel
                                                .getCardBalance(card.cardId)
                                            // A card with no amount yet gets a MoneyModel built
                                            // from the balance and the card's own currency.
                                            // Otherwise the balance goes to the other setter as
                                            // is, including null.
                                            if (card.availableLimitAmount == null && balance != null)
                                                card.setAvailableLimitAmount(MoneyModel(balance, card.currency))
                                            else
                                                card.setAvailableLimitAmount(balance)
                                        }
                                    }

                                    // The per-contract copy gets the same balances, so a later
                                    // loadContract cache hit matches the dashboard.
                                    cache().get("contract_$contractUid")?.let { c ->
                                        (c as ContractDbo2Model).apply {
                                            if (contractBalance != null)
                                                setAvailableLimitAmount(contractBalance.toDouble())
                                            if (balanceModel.getContractDeposit(contractUid) != null) {
                                                depositAmount = balanceModel.getContractDeposit(contractUid)
                                            }
                                            if (balanceModel.getContractDebt(contractUid) != null) {
                                                debtAmount = balanceModel.getContractDebt(contractUid)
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
                            cache().put(
                                "dashboard",
                                dashboard,
                                Duration(3L, TimeUnit.DAYS)
                            )
                        },
                        { }
                    )
                    balanceModel
                }

                    .subscribeOn(Schedulers.computation())
            }

    override fun isContractStored(contractId: String): Boolean =
        productsStorage().containsContract(contractId)

    override fun clearSchedules() {
        schedulesRepository().clear()
    }

    override fun observeCredit(agreeId: String) = creditSeriviceApi.observeCredit(agreeId)

    override fun getCredit(agreeId: String) = creditSeriviceApi.getCredit(agreeId)

    override fun removeService(serviceId: String): Completable = cardServiceApi.removeService(serviceId)

    override fun getAgreementService(serviceName: String, agreeId: String, newPaymentDate: String?) =
        agreementsApi.getAgreementService(serviceName, agreeId, newPaymentDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun fetchInfoWithOtp(otpHeader: String?) = cardServiceApi.fetchInfoWithOtp(otpHeader)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getPaymentDayServiceInfo(agreeId: String?, newPaymentDayNum: String?) =
        agreementsApi.getPaymentDayServiceInfo(
            LoanAgreementServicesType.CHANGE_PAYMENT_DATE.typeName,
            agreeId,
            newPaymentDayNum
        )
            .subscribeOn(Schedulers.io())

    /**
     * Acts only on the objects reached through getCachedDashboard(); no request is sent. Returns
     * false when there is no cached dashboard, or when the fund, portfolio or parent is not found.
     */
    override fun setInvestmentHidden(investment: BaseFundModel, hidden: Boolean): Boolean {
        val model = getCachedDashboard() ?: return false
        when (investment) {
            is MutualFunds -> {
                val funds = model.investments?.mutualFunds
                    ?.find { it.id == investment.id } ?: return false
                // Hiding or showing a parent applies the same value to all of its children.
                funds.setHidden(hidden)
                funds.clientFunds?.forEach { it.setHidden(hidden) }
                return true
            }
            is ClientFund -> {
                val funds = model.investments?.mutualFunds
                    ?.find { it.id == investment.parentId } ?: return false
                // Showing a child also shows its parent. Hiding a child leaves the parent as it
                // is.
                if (!hidden) {
                    funds.setHidden(false)
                }
                funds.clientFunds?.find { it.id == investment.id }?.setHidden(hidden)
                return true
            }
            is OfznPortfolio -> {
                val portfolio = model.investments?.federalBonds
                    ?.find { it.id == investment.id } ?: return false
                portfolio.setHidden(hidden)
                portfolio.brokerAccounts?.forEach { it.setHidden(hidden) }
                portfolio.ofzns?.forEach { it.setHidden(hidden) }
                return true
            }
            is Ofzn -> {
                // Unlike the other branches, this one returns true whether or not the parent
                // portfolio is found.
                model.investments?.federalBonds
                    ?.find { it.id == investment.parentId }
                    ?.let { portfolio ->
                        if (!hidden) {
                            portfolio.setHidden(false)
                        }
                        portfolio.ofzns?.find { it.id == investment.id }?.setHidden(hidden)
                    }
                return true
            }
            is BrokerAccount -> {
                val portfolio = model.investments?.federalBonds
                    ?.find { it.id == investment.parentId } ?: return false
                if (!hidden) {
                    portfolio.setHidden(false)
                }
                portfolio.brokerAccounts?.find { it.id == investment.id }?.setHidden(hidden)
                return true
            }
            else -> return true
        }
    }

    companion object
}
