/*
 * Drives one fundraise's detail screen. On creation it subscribes to a master account stream and
 * to the repository stream for this fundraise's id. Each detail is stored, mapped to
 * FundraiseDetailedData on the io scheduler, then published on the main thread through one
 * view-state LiveData. The latest raw detail and share link are kept in fields so that later
 * share, copy and close actions can reuse them. Navigation requests go through a separate routing
 * LiveData.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.MainFundraiseInteractor
import ru.ralveno.data.model.FundraiseDetailed
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.repository.FundraiseRepository
import ru.ralveno.presentation.mappers.FundraiseDetailResponseToUiModelMapper
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseRecyclerItem
import ru.ralveno.presentation.ui.fundraise.models.PhotoUiModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class FundraiseDetailedViewModel(
    private val fundraiseGeneral: FundraiseGeneral,
    private val fundraiseRepository: FundraiseRepository,
    private val mainFundraiseInteractor: MainFundraiseInteractor,
    private val detailResponseToUiModelMapper: FundraiseDetailResponseToUiModelMapper
): BaseViewModel() {
    /**
     * Written on the io thread for each emission and read after a close to rebuild the orders
     * list. While it is still null, closing publishes no new data.
     */
    private var lastDetailed: FundraiseDetailed? = null
    /**
     * Taken from the mapped detail. It stays null until the first detail is mapped, so share and
     * copy do nothing before then.
     */
    private var shareLink: String? = null
    private val viewData: MutableLiveData<FundraiseDetailedViewState> = MutableLiveData()
    private val routingEvent: SingleLiveEvent<FundraiseDetailedRoutingState> = SingleLiveEvent()
    /**
     * Exposes routingEvent under its read-only LiveData type.
     */
    private val routingData: LiveData<FundraiseDetailedRoutingState> = routingEvent

    /**
     * Both subscriptions start here, and their disposables are collected in subscriptions.
     */
    init {
        subscribeToMasterAccount()
        subscribeToDetailed()
    }

    private fun subscribeToDetailed() {
        // Storing and mapping happen on io, and the stream switches back to the main thread before
        // subscribe, because publishDetailed uses setValue.
        val disposable = fundraiseRepository.observeFundraise(fundraiseGeneral.id)
            .observeOn(Schedulers.io())
            .doOnNext { storeDetailed(it) }
            .map { mapDetailed(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::publishDetailed, this::onDetailedError)
        subscriptions.add(disposable)
    }

    private fun subscribeToMasterAccount() {
        // There is no observeOn here, and setValue works only on the main thread. observeName must
        // therefore emit on the main thread.
        val disposable = (mainFundraiseInteractor.observeName() as Observable<MasterAccountContractModel>)
            .subscribe(this::onMasterAccountLoaded, this::onMasterAccountError)
        subscriptions.add(disposable)
    }

    private fun onMasterAccountLoaded(contract: MasterAccountContractModel) {
        viewData.value = SuccessMasterAccount(contract.availableLimitAmount)
    }

    private fun onMasterAccountError(throwable: Throwable) {
        // postValue is used so the error state can be delivered from whichever thread the stream
        // fails on.
        viewData.postValue(ShowErrorDialog)
    }

    private fun storeDetailed(detailed: FundraiseDetailed) {
        lastDetailed = detailed
    }

    private fun mapDetailed(detailed: FundraiseDetailed): FundraiseDetailedData {
        // The mapper takes a Pair of the fundraise's general status and the fetched detail.
        val mappedDetailed = detailResponseToUiModelMapper.map(fundraiseGeneral.status to detailed)
        shareLink = mappedDetailed.shareLink
        return mappedDetailed
    }

    private fun publishDetailed(viewState: FundraiseDetailedData) {
        viewData.value = viewState
    }

    private fun onDetailedError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        // The error itself is discarded, and the screen only receives ShowErrorDialog.
        viewData.postValue(ShowErrorDialog)
    }

    fun openCreateNewFundraise() {
        viewData.value = CreateNewFundraise(fundraiseGeneral)
    }

    fun shareFundraiseLink() {
        // The call returns silently when no detail has produced a link yet.
        val link = shareLink ?: return
        viewData.value = ShareLink(link)
    }

    fun getViewData(): LiveData<FundraiseDetailedViewState> = viewData

    fun closeFundraise()  {
        // andThen subscribes to observeSum only after closeFundraise completes. A failure in
        // either step reaches onLoadingFailed.
        val observable = fundraiseRepository.closeFundraise(fundraiseGeneral.id)
            .andThen(mainFundraiseInteractor.observeSum() as Observable<Boolean>)
        observable.subscribeLoading(Consumer { onLoadingComplete(it) }, Consumer { onLoadingFailed(it) })
    }

    private fun onLoadingComplete(@Suppress("UNUSED_PARAMETER") none: Any) {
        _loadingViewState.postValue(LoadingViewState.Done)
        // The orders from the last detail are republished with a null paid amount and
        // isFundraiseOpen false. Nothing is published if no detail arrived or getOrders gives
        // null.
        lastDetailed?.getOrders()?.let { orders -> viewData.value = FundraiseDetailedData(orders, null, false) }
    }

    fun copyFundraiseLink() {
        val link = shareLink ?: return
        viewData.value = CopyLinkToClipboard(link)
    }

    fun getRoutingData(): LiveData<FundraiseDetailedRoutingState> = routingData

    fun onItemClick(item: FundraiseRecyclerItem) {
        if (item is FundraiseRecyclerItem.ReceiptPhoto) {
            // Only receipt photo items navigate, and other items are ignored. The photo source is
            // cast to Cloud to read its url.
            routingEvent.value = FundraiseDetailedRoutingState.ToPhotoView((item.data.source as PhotoUiModel.Source.Cloud).url)
        }
    }

    private fun onLoadingFailed(throwable: Throwable) {
        _loadingViewState.postValue(LoadingViewState.Done)
        // Done is posted before the error so that the loading indicator ends before the failure
        // message.
        _loadingViewState.postValue(LoadingViewState.LoadingError("Не удалось закрыть сбор"))
    }
}
