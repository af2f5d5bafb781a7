/*
 * Drives the credit autopayment screen. Submit calls create or update an autopayment through the
 * repository, and every result reaches the view as a CreditAutoPaymentViewState posted to the one
 * shared events LiveData. Both request paths wrap the first call with auth-error resumption, set
 * the loading state to Done from a callback, and post either a success state or ShowError.
 * selectAutoPaymentState picks the loan or credit-card layout from the params' type string.
 * postDaysAmountText computes the plural word and the day of the month the payment falls on.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.repositories.CreditAutopaymentRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError
import ru.ralveno.utils.resumeSingleOnAuthError

class CreditAutopaymentViewModel(
    private val repository: CreditAutopaymentRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Every state goes through this one stream. The callbacks use postValue, so they can run off
     * the main thread, while selectAutoPaymentState sets value directly and must be called on the
     * main thread.
     */
    val events = MutableLiveData<CreditAutoPaymentViewState>()

    /**
     * Type 1 creates a loan autopayment and type 2 updates an existing one; any other value does
     * nothing.
     */
    fun submitAutoPayment(autoPaymentParams: AutoPaymentParams, type: Int) = when (type) {
        1 -> createLoanAutoPayment(autoPaymentParams)
        2 -> updateAutoPayment(autoPaymentParams)
        else -> {
        }
    }

    private fun createLoanAutoPayment(autoPaymentParams: AutoPaymentParams) {
        // The request factory is passed on as well, so the call can be made again
        val createRequest: (String?) -> Single<JsonObject> =
            { repository.createAutopayment(it, autoPaymentParams) as Single<JsonObject> }
        subscribeLoadingSingleSource(
            createRequest(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                createRequest,
                { onLoanLoadingDone() },
                null
            ),
            { onLoanCreated(it) },
            { onLoanCreateError(it) }
        )
    }

    private fun onLoanLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun onLoanCreated(jsonObject: JsonObject) {
        events.postValue(CreditAutopaymentCreated)
    }

    private fun onLoanCreateError(throwable: Throwable) {
        events.postValue(ShowError())
    }

    /**
     * params.templateId must be non-null. The lambda runs at once for the first request, so a null
     * throws here before anything is subscribed.
     */
    private fun updateAutoPayment(params: AutoPaymentParams) {
        // The request factory is passed on as well, so the call can be made again
        val updateRequest: (String?) -> Completable =
            { repository.updateAutopayment(it, params.templateId!!, params) }
        subscribeLoadingCompletableSource(
            updateRequest(null).resumeCompletableOnAuthError(
                subscriptions,
                routing,
                updateRequest,
                { onUpdateLoadingDone() },
                null
            ),
            { onAutoPaymentUpdated() },
            { onAutoPaymentUpdateError(it) }
        )
    }

    private fun onUpdateLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun onAutoPaymentUpdated() {
        events.postValue(CreditAutopaymentUpdated)
    }

    private fun onAutoPaymentUpdateError(throwable: Throwable) {
        events.postValue(
            ShowError()
        )
    }

    /**
     * Exposes the same events object, typed as read-only LiveData.
     */
    fun getEvents() = events as LiveData<CreditAutoPaymentViewState>

    fun selectAutoPaymentState(autoPaymentParams: AutoPaymentParams) {
        // Strings other than "loan" and "creditCard" leave events unchanged.
        when (autoPaymentParams.creditAutopaymentType) {
            "loan" -> events.value = SetLoanAutoPayment
            "creditCard" -> events.value = SetCreditCardAutoPayment
            else -> {
            }
        }
    }

    fun postDaysAmountText(monDate: String, countDaysBeforePay: Int) {
        // Russian plural form of "day" for the given count
        val dayString = if (countDaysBeforePay == 1) "день"
        else if (countDaysBeforePay in 2..4) "дня"
        else "дней"

        val formatFirst = SimpleDateFormat("yyyy-MM-dd")
        val date = formatFirst.parse(monDate);
        val formatDay = SimpleDateFormat("dd")
        var dayOfMonth = formatDay.format(date).toInt()

        // For example, "2024-03-10" with 3 days gives 7; with 15 days it gives -5 and goes into
        // the branch below.
        var autoPaymentDay: Int = dayOfMonth - countDaysBeforePay
        // When the result is below day 1, it wraps back by adding the month length of the calendar
        // built here, so -5 with a 28-day month becomes 23.
        if (autoPaymentDay < 1) {
            val completeDate = GregorianCalendar(
                date.year,
                date.month - 1,
                1
            );
            autoPaymentDay =
                completeDate.getActualMaximum(Calendar.DAY_OF_MONTH) + dayOfMonth - countDaysBeforePay
        }

        events.postValue(
            SetDaysAmountText(
                countDaysBeforePay,
                dayString,
                autoPaymentDay
            )
        )
    }
}
