/*
 * Turns a product container and its contract into a list of (title, URL) document entries and
 * publishes the results through viewState. loadDocs picks one of three loaders by container type.
 * Each loader starts Rx requests on the repositories, and their callbacks finish in buildDocList,
 * sometimes adding printed forms from showPrintedForms, before posting ShowPrimaryList or Error.
 * The general loader also starts a parallel agreement lookup that posts ShowArchiveDocuments to
 * the same viewState, so observers see whichever result arrives last. extraDocs is filled during
 * the Rx map step and read afterwards in onDocsLoaded, so that order matters.
 */
package ru.ralveno.ui.archiveddocs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.AbstractMap


import ru.ralveno.data.interactors.ShowDocEventInteractor
import ru.ralveno.data.models.StaticPrintedFormRequestModel
import ru.ralveno.data.models.archieveddocs.CheckArchivedDocsAvailableResponse
import ru.ralveno.data.models.card_order.PrintedDoc
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.PersonalServiceContainer
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractType
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.data.models.product.Dbo2FileListModel
import ru.ralveno.data.repositories.CardOrderRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PFDocumentsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class DocsListViewModel(
        private val contractsRepository: ContractsRepository,
        private val configRepository: ConfigRepository,
        private val showDocEventInteractor: ShowDocEventInteractor,
        private val pfDocumentsRepository: PFDocumentsRepository,
        private val cardOrderRepository: CardOrderRepository
) : BaseViewModel() {

    /**
     * Filled by applyDocsFilter and read by onDocsLoaded for currency containers; entries are
     * overwritten by key and not removed between loads.
     */
    private val extraDocs = mutableMapOf<String, String>()

    /**
     * Only the container's runtime type chooses the loader; docsListType and type matter only on
     * the fallback path, including when container is null.
     */
    fun loadDocs(
            container: BaseModelContainer<*>?,
            contractModel: ContractDbo2Model?,
            agreementNumber: String?,
            docsListType: DocsListType,
            type: String?
    ) {
        when (container) {
            is PersonalServiceContainer -> {
                loadPersonalServiceDocs(contractModel)
            }

            is AlfaCapitalInvestContainer -> {
                loadAlfaCapitalDocs(agreementNumber, contractModel)
            }

            else -> {
                loadDocsList(docsListType, agreementNumber, type, container, contractModel)
            }
        }
    }

    /**
     * Posts a caller-supplied list directly, with no loading state or logging.
     */
    fun setDocumentList(document: List<Pair<String, String>>) {
        mutableViewState.value = ShowPrimaryList(document.map { AbstractMap.SimpleEntry(it.first, it.second) }.toList())
    }

    fun openDocument(item: Map.Entry<String, String>, contractModel: ContractDbo2Model?) {
        // Titles containing this phrase, in any letter case, ignore their own URL and use the
        // configured base URL plus the statement path.
        val url = if (item.key.contains("Справка о состоянии счета", true)) {
            configRepository.getConfigBaseUrl() + "contractservice/statement"
        } else {
            item.value
        }

        // Logged before the view state changes, so each opened document is recorded even if the
        // view never renders it.
        showDocEventInteractor.logShowDoc(
            contractModel,
            item.key
        )

        mutableViewState.value = ShowPdf(item.key to url)
    }

    /**
     * Unlike openDocument, this neither logs nor rewrites the URL; the category travels inside
     * ShowPdf.
     */
    fun openDocumentWithCategory(item: Map.Entry<String, String>, documentShowStateLogCategory: String) {
        mutableViewState.value = ShowPdf(item.key to item.value,
                documentShowStateLogCategory)
    }

    private fun loadAlfaCapitalDocs(
            agreementNumber: String?,
            contractModel: ContractDbo2Model?
    ) {
        addToSubscription(
            subscribeLoadingSingleSource(
                contractsRepository.getEntityStatus("alfacapital", agreementNumber, ""),
                { onAlfaCapitalDocsLoaded(contractModel, it) },
                { onAlfaCapitalDocsError(it) }
            )
        )
    }

    /**
     * Adds its entry to the docsMap instance returned by the server, so it changes that model
     * rather than a copy made here.
     */
    private fun onAlfaCapitalDocsLoaded(contractModel: ContractDbo2Model?, dbo2FileList: Dbo2FileListModel) {
        val documents = dbo2FileList.docsMap

        // Adds the mandatory information notice to the documents shown below.
        documents.put(
            "Уведомление об обязательном информировании",
            "https://www.alfacapital.ru/attach/5/50/37/mandatory-information_26112019.pdf"
        )

        _loadingViewState.value = LoadingViewState.Done
        mutableViewState.value = ShowPrimaryList(buildDocList(documents, contractModel))
    }

    private fun onAlfaCapitalDocsError(throwable: Throwable) {
        mutableViewState.value = Error
    }

    private fun loadDocsList(
        docsListType: DocsListType,
        agreementNumber: String?,
        type: String?,
        container: BaseModelContainer<*>?,
        contractModel: ContractDbo2Model?
    ) {
        // with makes the chosen Single the receiver; LOAN and GENERAL_DOCUMENTS have their own
        // sources, and every other type reads printed forms, with a null agreement number sent as
        // an empty string.
        with(
            when (docsListType) {
                DocsListType.LOAN -> pfDocumentsRepository.getAgreementDocument(agreementNumber ?: "")
                DocsListType.GENERAL_DOCUMENTS -> pfDocumentsRepository.getDocuments()
                else -> pfDocumentsRepository.getPrintedForms(agreementNumber ?: "")
            }
        ) {
            addToSubscription(
                this
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        _loadingViewState.value =
                            LoadingViewState.Loading
                    }
                    .doFinally {
                        _loadingViewState.value =
                            LoadingViewState.Done
                    }
                    .map { applyDocsFilter(type, it) }
                    .subscribe(
                        { onDocsLoaded(type, container, contractModel, it) },
                        { onDocsError(it) })
            )
        }

        // Runs at the same time as the document request; its errors are dropped, so a failed
        // lookup leaves the document list as it is.
        addToSubscription(
            subscribeLoadingSingleSource(
                contractsRepository.getAgreementByNum(agreementNumber),
                { onArchiveAvailabilityLoaded(it) },
                { ignoreError(it) }
            )
        )
    }

    /**
     * The returned model is passed through unchanged; the only effect is on extraDocs. For a
     * CURRENCY_ACCOUNT type, a title "Заявление X" with URL ".../open/1" is stored under
     * "Заявление". For other types only URLs containing "signed" qualify, and a later match
     * overwrites an earlier one.
     */
    private fun applyDocsFilter(containerType: String?, dbo2FileList: Dbo2FileListModel): Dbo2FileListModel {
        val documents = dbo2FileList.docsMap

        for (fileName in documents) {
            val title = fileName.key
            val url = fileName.value

            if (title.contains("Заявление")) {
                if (containerType == ContainerType.CURRENCY_ACCOUNT.toString()) {
                    if (url.contains("open")) {
                        extraDocs["Заявление"] = url
                    }
                } else if (url.contains("signed")) {
                    extraDocs["Заявление"] = url
                }
            }
        }

        // Set on every call, whatever the container type and even when no entry matched above.
        extraDocs["Условия"] = "https://www.bank.example/sberschet/foreign_currency"

        return dbo2FileList
    }

    /**
     * Subscribes to a stream of deposits rather than a single value, so each emission maps to the
     * master account id and fetches a fresh document list that replaces the previous one.
     */
    private fun loadPersonalServiceDocs(contractModel: ContractDbo2Model?) {
        with(contractsRepository) {
            subscriptions.add(
                this.observeDeposits(false)
                    .observeOn(Schedulers.io())
                    .map { it.extractContractId() }
                    .flatMapSingle { fetchMultibonusDocs("Multibonus", it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        _loadingViewState.value =
                            LoadingViewState.Loading
                    }
                    .doFinally {
                        _loadingViewState.value =
                            LoadingViewState.Done
                    }
                    .subscribe({
                        onMultibonusDocs(contractModel, it)
                    }, {
                        onMultibonusError(it)
                    })
            )
        }
    }

    private fun onDocsLoaded(
        containerType: String?,
        container: BaseModelContainer<*>?,
        contractModel: ContractDbo2Model?,
        dbo2FileList: Dbo2FileListModel
    ) {
        _loadingViewState.value = LoadingViewState.Done
        // Both currency types show extraDocs instead of the server list. A CURRENCY_ACCOUNT_CARD
        // type took the "signed" rule in applyDocsFilter, not the "open" one.
        if (containerType == ContainerType.CURRENCY_ACCOUNT.toString() || containerType ==
                ContainerType.CURRENCY_ACCOUNT_CARD.toString()
        ) {
            // Card containers need a second request for printed forms before anything is shown, so
            // the view state is posted later, from showPrintedForms.
            if (container is AccountCardContainer || container is ContractCardContainer) {
                showPrintedForms(buildDocList(extraDocs, contractModel), container)
            } else {
                mutableViewState.value = ShowPrimaryList(buildDocList(extraDocs, contractModel))
            }
        } else {
            val documents = dbo2FileList.docsMap
            if (container is AccountCardContainer || container is ContractCardContainer) {
                showPrintedForms(buildDocList(documents, contractModel), container)
            } else {
                mutableViewState.value = ShowPrimaryList(buildDocList(documents, contractModel))
            }
        }
    }

    private fun onDocsError(throwable: Throwable) {
        mutableViewState.value = Error
    }

    private fun onArchiveAvailabilityLoaded(response: CheckArchivedDocsAvailableResponse) {
        val dashboard = contractsRepository.getDashboardModel()
        // The email is null when no dashboard model is cached, and it is passed to the view as it
        // is.
        val userEmail = dashboard?.email
        mutableViewState.value =
            ShowArchiveDocuments(userEmail, response.checkMessage, response.docsAvailable)
    }

    private fun ignoreError(throwable: Throwable) {}

    //  -------------------   Multibonus -----------------------------------------------------
    private fun Dbo2DashboardModel.extractContractId(): String =
        masterAccount!!.id

    /**
     * zipWith emits only after both requests succeed; if either fails, the whole Single fails and
     * the Multibonus error handler runs.
     */
    private fun fetchMultibonusDocs(
        groupCategory: String,
        contractNumber: String
    ): Single<Map<String, String?>> {
        val agreementSingle = contractsRepository.getAgreementByGroup(contractNumber, groupCategory)
        val statementSingle =
            contractsRepository.getEntityStatus("agreement", contractNumber, "MultibonusReg")
        return agreementSingle.zipWith(statementSingle, { agreements, statements ->
            mergeDocsMaps(agreements, statements)
        })
    }

    /**
     * Writes the statements into the agreements map itself, so a statement with the same title
     * replaces the agreement's URL.
     */
    private fun mergeDocsMaps(
        agreements: Dbo2FileListModel,
        statements: Dbo2FileListModel
    ): Map<String, String?> {
        val agreementsMap = agreements.docsMap
        agreementsMap.putAll(statements.docsMap)
        return agreementsMap
    }

    private fun onMultibonusDocs(contractModel: ContractDbo2Model?, docs: Map<String, String?>) {
        mutableViewState.value = ShowPrimaryList(buildDocList(docs, contractModel))
    }

    private fun onMultibonusError(throwable: Throwable) {
        mutableViewState.value = Error
    }
    //  ----------------------------------------------------------------------------------------

    private fun buildDocList(
        docList: Map<String, String?>?,
        contractModel: ContractDbo2Model?
    ): MutableList<Map.Entry<String, String>> {
        // A null map gives an empty list, which the callers still post as an empty
        // ShowPrimaryList.
        if (docList == null) {
            return mutableListOf()
        }

        val isPensionContract = contractModel?.type == ContractType.DVC

        val docs = mutableListOf<Map.Entry<String, String>>()
        // A null URL becomes an empty string, so entries are kept even when they have no link.
        docList.forEach { mapEntry ->
            docs.add(AbstractMap.SimpleEntry(mapEntry.key, mapEntry.value.orEmpty()))
        }

        // DVC contracts get two extra entries after the server ones, built by prefixing the config
        // hash: a hash "h/" gives "h/dvk/2" and "h/pvk/4".
        if (isPensionContract) {
            val hash = configRepository.getConfigHash()
            docs.add(AbstractMap.SimpleEntry("Условия", "${hash}dvk/2"))
            docs.add(AbstractMap.SimpleEntry("Памятка", "${hash}pvk/4"))
        }
        return docs
    }

    private fun showPrintedForms(
        docList: MutableList<Map.Entry<String, String>>,
        container: BaseModelContainer<*>?
    ) {
        // A local function that appends to the caller's docList, so the server documents come
        // first and the printed forms follow; a null PrintedDoc adds an entry with an empty title
        // and URL.
        fun onPrintDocsLoaded(printList: List<PrintedDoc?>) {
            _loadingViewState.value = LoadingViewState.Done
            printList.forEach {
                docList.add(AbstractMap.SimpleEntry(it?.name.orEmpty(), it?.path.orEmpty()))
            }

            mutableViewState.value = ShowPrimaryList(docList)
        }

        fun onPrintDocsError(throwable: Throwable) {
            mutableViewState.value = Error
        }

        addToSubscription(
            subscribeLoadingSingleSource(
                cardOrderRepository.getStaticPrintedForm(
                    StaticPrintedFormRequestModel(
                        (container as BaseContractContainer<*>).contractId,
                        container.cardId
                    )
                ),
                { onPrintDocsLoaded(it) },
                { onPrintDocsError(it) }
            )
        )
    }

    private val mutableViewState = MutableLiveData<DocsListViewState>()
    /**
     * Read-only view of the states posted by the callbacks above; only this class writes them.
     */
    internal val viewState: LiveData<DocsListViewState> = mutableViewState

    companion object
}
