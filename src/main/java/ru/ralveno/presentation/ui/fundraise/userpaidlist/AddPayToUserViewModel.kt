/*
 * Drives a screen that lists the payments of one order in a fundraise. The header text comes
 * straight from the order's amount strings, and then the payment list is fetched. Fetched data is
 * mapped to list items on a computation thread and written to stateData on the main thread. Adding
 * a payment or closing an order replaces the one tracked subscription. Each failure emits an error
 * route whose retry callback re-runs the same request with the same arguments.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.model.ChangeStatusOrderModel
import ru.ralveno.data.model.FundraiseAddPaidRequestModel
import ru.ralveno.data.model.Order
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.data.repository.FundraiseRepository
import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.UserPaidItem
import ru.ralveno.presentation.ui.fundraise.userpaidlist.data.FundraiseOrderDetailToUserPaidItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.parseAmountToCents

class AddPayToUserViewModel(
    private val fundraiseId: String,
    private val order: Order,
    private val fundraiseRepository: FundraiseRepository,
    private val fundraiseOrderDetailToUserPaidItemMapper: FundraiseOrderDetailToUserPaidItemMapper,
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : BaseViewModel() {

    /**
     * Only one request is tracked at a time: each operation disposes the previous one before
     * starting, and onCleared disposes whatever is left.
     */
    private var disposable: Disposable? = null

    /**
     * Declared before the init block, so it is already non-null when loadPaidList runs;
     * showLoading and the other updaters do nothing while the value is null.
     */
    private val stateData = MutableLiveData(buildInitialState())
    val stateLiveData: LiveData<AddPayToUserViewStateData> = stateData

    private val routeEvent = SingleLiveEvent<AddPayToUserRouteState>()
    val routeState: LiveData<AddPayToUserRouteState> = routeEvent

    init {
        loadPaidList()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * Both strings are built from moneyBuilder after setBoldCurrency(true); the paid or needed
     * amount gets a bold fraction and the remaining amount does not.
     */
    private fun buildInitialState(): AddPayToUserViewStateData {
        val builder = moneyBuilder
            .setBoldCurrency(true)
        // Without a required amount the already paid amount is shown instead
        val shouldDisplayPaid = order.orderAmountNeed.parseAmountToCents() <= 0L
        val needPaidValue = builder
            .setAmountFromString(
                if (shouldDisplayPaid) order.orderAmountPaid
                else order.orderAmountNeed
            )
            .setBoldFraction(true)
            .build()
            .toString()
        val leftToPayValue = if (order.orderAmountNeed.parseAmountToCents() <= 0L) {
            null
        } else {
            val leftToPayValue = order.orderAmountNeed.toDouble() - order.orderAmountPaid.toDouble()
            builder
                .setAmountFromString(leftToPayValue.toString())
                .setBoldFraction(false)
                .build()
                .toString()
        }
        return AddPayToUserViewStateData(
            title = order.orderName ?: order.orderIntValue,
            needPayAmount = needPaidValue,
            leftToPayAmount = leftToPayValue,
            payDataState = AddPayToUserPayedState.Loading
        )
    }

    private fun loadPaidList() {
        // Disposing first stops an earlier load or retry from still writing into the state.
        disposable?.dispose()
        disposable = fundraiseRepository
            .getFundraiseOrder(
                fundraiseId = fundraiseId,
                orderIntValue = order.orderIntValue,
                orderIntType = order.orderType.name
            )
            .observeOn(Schedulers.computation())
            .map { fundraiseOrderDetailToUserPaidItemMapper.map(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::showLoading)
            .subscribe(::onListLoaded, ::onLoadError)
    }

    fun onItemClicked(item: UserPaidItem) {
        // Only the add button and paid entries navigate. An edit starts from the paid string
        // parsed as a double, and maxAmount stays at its default.
        when (item) {
            is UserPaidItem.AddButton -> routeEvent.value = AddPayToUserRouteState.ToAddPay()
            is UserPaidItem.Paid -> routeEvent.value =
                AddPayToUserRouteState.ToEditPay(
                    orderId = item.order.orderId,
                    currentAmount = item.order.orderAmountPaid.toDouble()
                )
            else -> Unit
        }
    }

    fun addPaid(amount: Double) {
        disposable?.dispose()
        // Sends the payment as a closed order; the response is mapped and shown directly, with no
        // separate reload.
        val request = FundraiseAddPaidRequestModel(
            fundraiseId = fundraiseId,
            orderName = order.orderName.orEmpty(),
            orderType = order.orderType,
            orderIntValue = order.orderIntValue,
            orderStatus = Status.CLOSED,
            orderAmountPaid = amount.toString()
        )
        disposable = fundraiseRepository
            .addPaidFundraise(request)
            .observeOn(Schedulers.computation())
            .map { fundraiseOrderDetailToUserPaidItemMapper.map(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::showPaidItems,
                { onAddPaidError(amount, it) }
            )
    }

    fun closeOrder(
        orderId: String,
        amount: Double
    ) {
        disposable?.dispose()
        // No scheduler is set here, so both callbacks run on the thread where the repository's
        // stream ends; on success the whole list is reloaded.
        disposable = fundraiseRepository
            .changeStatusOrder(
                ChangeStatusOrderModel(
                    orderId = orderId,
                    status = Status.CLOSED,
                    amountPaid = amount.toString()
                )
            )
            .subscribe(
                ::reloadAfterPay,
                { onClosePayError(orderId, amount, it) }
            )
    }

    private fun reloadAfterPay() {
        loadPaidList()
    }

    private fun showLoading(disposable: Disposable) {
        // Only payDataState changes; the title and amounts built at start stay as they were.
        stateData.value?.let {
            stateData.value = it.copy(payDataState = AddPayToUserPayedState.Loading)
        }
    }

    private fun onListLoaded(list: List<UserPaidItem>) {
        showPaidItems(list)
    }

    private fun onLoadError(e: Throwable) {
        // On failure the list is emptied rather than left in Loading, and the error route's retry
        // runs a fresh load.
        stateData.value?.let {
            stateData.value = it.copy(payDataState = AddPayToUserPayedState.Data(listOf()))
        }
        routeEvent.value = AddPayToUserRouteState.ToError { retryLoad() }
    }

    private fun showPaidItems(items: List<UserPaidItem>) {
        stateData.value?.let {
            stateData.value = it.copy(payDataState = AddPayToUserPayedState.Data(items))
        }
    }

    private fun onAddPaidError(amount: Double, e: Throwable) {
        // The retry keeps the failed amount and calls addPaid again.
        routeEvent.value = AddPayToUserRouteState.ToError { retryAddPaid(amount) }
    }

    private fun retryAddPaid(amount: Double) {
        addPaid(amount)
    }

    private fun onClosePayError(
        orderId: String,
        amount: Double,
        e: Throwable
    ) {
        // The retry keeps both the order id and the amount.
        routeEvent.value = AddPayToUserRouteState.ToError { retryClosePay(orderId, amount) }
    }

    private fun retryClosePay(orderId: String, amount: Double) {
        closeOrder(orderId, amount)
    }

    private fun retryLoad() {
        loadPaidList()
    }
}
