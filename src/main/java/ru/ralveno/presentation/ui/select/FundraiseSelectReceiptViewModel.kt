/*
 * Drives a screen where the user pages through receipts, filters them by one account and checks
 * some of them to send back. Initialisation publishes the filter bubbles and the checked chips,
 * then loads page 1. Each loaded page is added to loadedReceipts and receiptItemsById, and both
 * keep growing across pages until reload clears them. A check or uncheck updates the shared
 * checked set, rewrites the cached list item and republishes the list and the chips. Choosing an
 * account republishes the filters and reloads from page 1.
 */
package ru.ralveno.presentation.ui.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.domain.interactors.FundraiseReceiptsInteractor
import ru.ralveno.domain.models.Receipt
import ru.ralveno.fundraise.R
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.presentation.adapters.FundraiseMultiAdapter
import ru.ralveno.presentation.adapters.holders.CheckableTextBubbleViewHolder
import ru.ralveno.presentation.adapters.holders.ImageTextBubbleViewHolder
import ru.ralveno.presentation.ui.select.models.FundraiseReceiptUiModel
import ru.ralveno.presentation.ui.select.models.FundraiseSelectReceiptRouteState
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.MoneyUtils

class FundraiseSelectReceiptViewModel(
    isCheckedReceipts: MutableSet<Receipt>,
    private val contractsRepository: ContractsRepository,
    private val receiptsInteractor: FundraiseReceiptsInteractor,
    private val resourceRepository: ResourceRepository,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
) : BaseViewModel() {

    /**
     * The caller's set is kept as the same instance, so every check and uncheck changes that set,
     * and submitAction hands this same instance back.
     */
    private val checkedReceipts = isCheckedReceipts

    private val mutableReceiptsState = MutableLiveData<FundraiseSelectReceiptViewState>()
    val receipts: LiveData<FundraiseSelectReceiptViewState> = mutableReceiptsState

    private val mutableFilters = MutableLiveData<FundraiseReceiptFiltersState>()
    val filters: LiveData<FundraiseReceiptFiltersState> = mutableFilters

    private val mutableItems = MutableLiveData<List<ImageTextBubbleViewHolder.Data>>()
    val items: LiveData<List<ImageTextBubbleViewHolder.Data>> = mutableItems

    private val mutableRouteEvent = SingleLiveEvent<FundraiseSelectReceiptRouteState>()
    val routeState: LiveData<FundraiseSelectReceiptRouteState> = mutableRouteEvent

    private var subscription: Disposable? = null
    /**
     * Empty means no account filter: the "All" bubble is checked and getReceipts gets neither a
     * card id nor a contract id.
     */
    private var selectedAccount: Optional<AccountKey> = optionalOfNull()

    /**
     * Page numbers start at 1. loadNextPage increments this before loading, and a failed load
     * steps it back.
     */
    private var currentPage: Int = 1
    private val pageSize: Int = 10
    /**
     * Stays true while a request is running, so loadNextPage cannot start overlapping requests.
     */
    private var isLoading: Boolean = false
    private var lastPageReached: Boolean = false

    private val loadedReceipts = mutableListOf<Receipt>()
    /**
     * A linked map keeps load order for the shown list and lets a toggle replace one item by its
     * id. A receipt id that appears again on a later page overwrites the earlier entry but keeps
     * its first position.
     */
    private val receiptItemsById = linkedMapOf<String, FundraiseMultiAdapter.Item.Receipt>()

    init {
        publishFilters()
        publishCheckedReceipts()
        loadPage(page = currentPage)
    }

    fun onItemClick(item: FundraiseMultiAdapter.Item) {
        when (item) {
            is FundraiseMultiAdapter.Item.Receipt -> toggleReceipt(item)
            is FundraiseMultiAdapter.Item.TextBubble -> selectAccount(item)
        }
    }

    fun loadNextPage() {
        // For example, with pageSize 10, after a page returns 7 receipts lastPageReached is true,
        // so further calls do nothing.
        if (isLoading || lastPageReached) return

        val nextPage = ++currentPage
        loadPage(page = nextPage)
    }

    fun reload(dropCache: Boolean = false) {
        loadedReceipts.clear()
        receiptItemsById.clear()
        // Empty is emitted before page 1 arrives, so the old list is not shown under the new
        // filter.
        mutableReceiptsState.value = FundraiseSelectReceiptViewState.Empty

        currentPage = 1
        lastPageReached = false

        loadPage(page = 1)
    }

    fun submitAction() {
        mutableRouteEvent.value = FundraiseSelectReceiptRouteState.ToReturnResult(checkedReceipts)
    }

    fun uncheckReceipt(item: ImageTextBubbleViewHolder.Data) {
        // Relies on the tag set in publishCheckedReceipts being the Receipt itself.
        val receipt = item.tag as Receipt
        setReceiptChecked(isChecked = false, receiptId = receipt.id)
    }

    private fun toggleReceipt(item: FundraiseMultiAdapter.Item.Receipt) {
        setReceiptChecked(
            isChecked = !item.data.isChecked,
            receiptId = item.data.operationId,
        )
    }

    /**
     * Unchecking removes by id from the checked set. This works from a chip even when the receipt
     * was loaded under a different filter and is no longer in loadedReceipts.
     */
    private fun setReceiptChecked(isChecked: Boolean, receiptId: String) {
        if (!isChecked) {
            checkedReceipts.firstOrNull { it.id == receiptId }?.let { checkedReceipts.remove(it) }
        } else {
            // Checking needs the full Receipt, which it takes from loadedReceipts. first throws
            // NoSuchElementException if that id is not there.
            val receipt = loadedReceipts.first { it.id == receiptId }
            checkedReceipts.add(receipt)
        }

        // The list is republished only when the receipt is in the current list. Otherwise only the
        // chips below are refreshed.
        receiptItemsById[receiptId]?.let { item ->
            receiptItemsById[receiptId] = item.copy(
                data = item.data.copy(
                    isChecked = isChecked
                )
            )
            publishReceipts(receipts = receiptItemsById.values.toList())
        }

        publishCheckedReceipts()
    }

    private fun selectAccount(item: FundraiseMultiAdapter.Item.TextBubble) {
        // The "All" bubble's tag is the string "All", so this cast gives null for it.
        val contractKey = (item.data.tag as? AccountKey)

        // clicking an already selected account falls back to "All"
        selectedAccount = if (!item.data.isChecked && contractKey != null) {
            Optional(contractKey)
        } else {
            optionalOfNull()
        }

        publishFilters()

        // after switching account we have to reload items
        reload()
    }

    /**
     * The "All" bubble goes at index 0, followed by one bubble per BaseContractContainer, all
     * unchecked; publishFilters marks the selected one afterwards.
     */
    private fun buildFilters(): MutableList<CheckableTextBubbleViewHolder.Data> {
        val allCards = CheckableTextBubbleViewHolder.Data(
            title = resourceRepository.getString(R.string.d),
            isChecked = false,
            tag = "All"
        )

        val cards = contractsRepository
            .getFilteredContracts()
            .filterIsInstance<BaseContractContainer<*>>()
            .map { container ->
                CheckableTextBubbleViewHolder.Data(
                    title = container.displayName,
                    tag = container.accountKey,
                    isChecked = false
                )
            }
            .toMutableList()

        cards.add(0, allCards)

        return cards
    }

    private fun publishFilters() {
        val cards = buildFilters()

        if (selectedAccount.isPresent()) {
            val account = selectedAccount.get()
            cards.indexOfFirst { it.tag == account }
                .also { index ->
                    val item = cards[index].copy(isChecked = true)
                    cards[index] = item
                }
        } else {
            // With no account selected, index 0 is always the "All" bubble added in buildFilters.
            val item = cards[0].copy(isChecked = true)
            cards[0] = item
        }

        mutableFilters.value = FundraiseReceiptFiltersState.Data(
            items = cards.map { card ->
                FundraiseMultiAdapter.Item.TextBubble(data = card)
            }
        )
    }

    /**
     * The chips are rebuilt from the whole checked set on each call, in the set's iteration order.
     */
    private fun publishCheckedReceipts() {
        mutableItems.value = checkedReceipts
            .map { receipt ->
                ImageTextBubbleViewHolder.Data(
                    title = receipt.title,
                    icon = ImageSource.Url(
                        url = receipt.imageUrl,
                        placeholderDrawableId = R.drawable.i
                    ),
                    tag = receipt
                )
            }
    }

    private fun loadPage(page: Int) {
        // Disposing the previous request means a reload or account switch discards that request's
        // result instead of appending it.
        subscription?.dispose()

        val contractId = selectedAccount.value?.contractId

        // A blank card id counts as absent. The card id takes priority: the contract id is sent
        // only when no usable card id exists.
        val cardId = selectedAccount.value?.cardId.takeIf { cardId ->
            cardId.isNullOrBlank().not()
        }

        // Because observeOn comes before doOnSuccess and map, loadedReceipts, receiptItemsById and
        // lastPageReached are only changed on the main thread.
        subscription = (receiptsInteractor
            .getReceipts(
                currentPage = page,
                count = pageSize,
                cardUId = cardId,
                agreeId = if (cardId == null) contractId else null
            ) as Single<List<Receipt>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { receipts ->
                appendLoadedPage(receipts = receipts)
            }
            .map { receipts ->
                mapReceipts(receipts = receipts)
            }
            .doOnSubscribe {
                // Set when the request is subscribed. doFinally clears it after success, error or
                // dispose.
                isLoading = true
                _loadingViewState.value = LoadingViewState.Loading
            }
            .doFinally {
                // If the request fails, currentPage is stepped back, and lastPageReached stays
                // unchanged. For example, a failed page 3 leaves currentPage at 2, so the next
                // loadNextPage asks for page 3 again.
                _loadingViewState.value = LoadingViewState.Done
                isLoading = false
            }
            .subscribe(
                { items ->
                    publishReceipts(receipts = items)
                },
                { if (page > 1) currentPage = page - 1 }
            )
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    private fun appendLoadedPage(receipts: List<Receipt>) {
        loadedReceipts.addAll(receipts)
        // With pageSize 10, a page of 10 leaves more to load, while a page of 7 or 0 marks the
        // end.
        lastPageReached = receipts.size < pageSize
    }

    // returns every receipt loaded so far, not only the given page
    private fun mapReceipts(receipts: List<Receipt>): List<FundraiseMultiAdapter.Item.Receipt> {
        // Each receipt's checked mark comes from the checked set, so receipts checked earlier, or
        // under another filter, show as checked when they appear again.
        receipts.forEach { receipt ->
            val amountString = moneyStringBuilder
                .setSuffix("- ")
                .setMoney(receipt.amount)
                .build()
                .toString()

            val item = FundraiseMultiAdapter.Item.Receipt(
                data = FundraiseReceiptUiModel(
                    operationId = receipt.id,
                    iconUrl = receipt.imageUrl,
                    name = receipt.title,
                    categoryName = receipt.categoryName,
                    productName = receipt.productName,
                    amount = amountString,
                    isChecked = checkedReceipts.any { it.id == receipt.id }
                )
            )

            receiptItemsById[receipt.id] = item
        }

        // Includes every receipt loaded so far, so the list keeps growing as more pages are
        // loaded.
        return receiptItemsById.values.toList()
    }

    private fun publishReceipts(receipts: List<FundraiseMultiAdapter.Item>) {
        // Data is emitted even when the list is empty.
        mutableReceiptsState.value = FundraiseSelectReceiptViewState.Data(
            items = receipts
        )
    }
}
