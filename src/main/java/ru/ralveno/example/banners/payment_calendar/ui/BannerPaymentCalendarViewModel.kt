/*
 * Drives the payment calendar banner through two independent flows. updateBannerState publishes
 * the assistant banner as view state without waiting. A banner click runs loadPaymentCalendar,
 * which fetches the calendar and then either opens the calendar screen or shows a message; errors
 * surface only as request-error messages. Both outputs go through private MutableLiveData that is
 * exposed as read-only LiveData.
 */
package ru.ralveno.example.banners.payment_calendar.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.banners.payment_calendar.domain.BannerPaymentCalendarInteractor
import ru.ralveno.example.banners.payment_calendar.ui.delegate.BannerPaymentCalendarDelegate
import ru.ralveno.example.banners.payment_calendar.ui.mapper.BannerPaymentModelToBannerPaymentUIModelMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError

class BannerPaymentCalendarViewModel(
    private val bannerPaymentCalendarInteractor: BannerPaymentCalendarInteractor,
    private val resourceRepository: ResourceRepository,
    private val mapper: BannerPaymentModelToBannerPaymentUIModelMapper,
    private val contractsRepository: ContractsRepository,
    private val routing: Routing
) : BaseViewModel() {

    private val paymentCalendarLiveData = MutableLiveData<BannerPaymentCalendarViewState>()
    private val inaccessibilityMessageLiveData = MutableLiveData<String>()

    val inaccessibilityMessage: LiveData<String>
        get() = inaccessibilityMessageLiveData

    val paymentCalendar: LiveData<BannerPaymentCalendarViewState>
        get() = paymentCalendarLiveData

    fun createDelegatePair() = BannerPaymentCalendarDelegate.getDelegateEntry(
        onClick = { loadPaymentCalendar() },
    )

    fun getAdapterViewType() = BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType.getViewType()

    fun loadPaymentCalendar() {
        // The interactor delivers callbacks on the main thread, and addToSubscription keeps the
        // disposable; each call starts a new request.
        addToSubscription(bannerPaymentCalendarInteractor.observePaymentCalendar()
            .subscribe(
                { handlePaymentCalendar(it) },
                { handleError(it) }
            ))
    }

    private fun handlePaymentCalendar(model: PaymentCalendarModel) {
        val inaccessibilityMessage = model.inaccessibilityMessage
        // Without a message the previous LiveData value stays; it is published before the branch
        // below, so it can accompany either outcome.
        if (inaccessibilityMessage != null) {
            inaccessibilityMessageLiveData.value = inaccessibilityMessage
        }
        // An empty payment list refreshes contracts and shows a fixed string instead of opening
        // the calendar.
        if (model.payments.isEmpty()) {
            contractsRepository.refreshContracts(true)
            routing.showMessage(
                message = resourceRepository.getString(R.string.v3),
            )
        } else {
            routing.paymentCalendar(model)
        }
    }

    private fun handleError(e: Throwable) {
        // Errors with no extractable request error, or with a null message, show nothing.
        e.extractRequestError()?.let { requestError ->
            requestError.message?.let {
                routing.showMessage(message = it)
            }
        }
    }

    fun updateBannerState() {
        val banner = bannerPaymentCalendarInteractor.getPaymentAssistantBanner()
        // A null banner yields an empty list, and that empty state is still published.
        val uiModels = banner
            .let { listOfNotNull(it) }
            .map { mapper.map(it) }

        paymentCalendarLiveData.value = BannerPaymentCalendarViewState(uiModels)
    }
}
