/*
 * Runs the invoices screen by loading invoices and subscriptions from the repositories, turning
 * them into adapter rows and publishing results, errors and the QR navigation action through one
 * LiveData. A successful invoice delete and every finished subscription cancel re-read the
 * affected data instead of editing rows in place. loadSubscriptions also calls loadInvoices after
 * a non-empty or failed result, so the two sections are linked.
 */
package ru.ralveno.ui.invoices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.delegates.InvoiceDateDelegate
import ru.ralveno.ui.invoices.delegates.InvoiceDelegate
import ru.ralveno.ui.invoices.delegates.SubscriptionDelegate
import ru.ralveno.ui.routing.Routing
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.utils.resumeCompletableOnAuthError

class InvoicesViewModel(
    private val paymentsRepository: PaymentsRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    /**
     * Every section and action shares this one stream. Repository results are moved to the main
     * thread with observeOn before they are set, because LiveData.value must be set there.
     */
    private val mutableViewState = MutableLiveData<InvoicesViewState>()

    val viewState: LiveData<InvoicesViewState> = mutableViewState

    fun deleteInvoice(invoice: Invoice) {
        // The invoice id is sent as text. On success the whole invoice list is reloaded rather
        // than one row being removed, and any failure replaces the state with InvoicesError.
        paymentsRepository.cancelPayment(invoice.id.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLoadingCompletableSource(
                success = {
                    loadInvoices()
                },
                failure = {
                    mutableViewState.value = InvoicesError
                }
            )
    }

    fun confirmCancelSubscription(subscriptionId: String, confirmMessage: String, routing: Routing) {

        // The first attempt passes a null token. The same builder is reused with the value given
        // to observableFactory when the request is repeated after an auth error.
        fun cancelSubscriptionRequest(token: String?): Completable {
            return subscriptionsRepository.deleteSubscription(token, subscriptionId)
        }

        fun onLoadingDone() {
            // Passed below as dismissListener, so that path finishes in the Done loading state.
            _loadingViewState.value = LoadingViewState.Done
        }

        fun refreshAfterCancel() {
            // The payment cache is cleared, and force makes the repository reload subscriptions
            // instead of returning what it already holds.
            paymentsRepository.clearPaymentCache()
            loadSubscriptions(true)
        }

        cancelSubscriptionRequest(null).resumeCompletableOnAuthError(
            disposables = subscriptions,
            router = routing,
            observableFactory = {
                cancelSubscriptionRequest(it)
            },
            dismissListener = {
                onLoadingDone()
            },
            title = confirmMessage
        )
            .doFinally {
                // doFinally runs after completion, error or disposal, so the lists are refreshed
                // even when the cancel failed.
                refreshAfterCancel()
            }
            .subscribeLoadingCompletableSource(
                success = {
                },
                failure = {
                    mutableViewState.value = SubscriptionsError
                }
            )
    }

    fun openQrPayment() {
        // When there is no payments config, or it has no QR service id, a fixed default id is
        // used.
        mutableViewState.value = OpenQrAction(
            qrServiceId = configRepository.getPaymentsConfig()
                ?.getServiceId(Service.QR)
                ?: "11742"
        )
    }

    /** Reloads both sections: invoices and subscriptions. */
    fun loadData() {
        // Both loads start independently. A non-empty subscriptions result makes loadSubscriptions
        // call loadInvoices a second time.
        loadInvoices()
        loadSubscriptions()
    }

    fun loadInvoices() {
        addToSubscription(
            (subscriptionsRepository
                .getAllSubscriptions() as Single<List<Invoice?>>)
                .subscribeOn(Schedulers.io())
                // Newest invoices first, grouped by their date
                .map { invoices ->
                    invoices.filterNotNull()
                        .sortedByDescending { it.date }
                        .groupBy { it.getDateString(CommonUtils.getMonthNames()) }
                }
                .map { subscriptions ->
                    subscriptions.flatMap { entry ->
                        val key = entry.key
                        // Each date group becomes an optional header followed by its invoices.
                        // groupBy keeps keys in first-seen order, so after the descending sort the
                        // groups stay newest first. For example, older A and newer B that share
                        // the date string K give [header K, B, A].
                        mutableListOf<InvoicesAdapterType>().apply {
                            // A group with a null or blank date string gets no header, so its
                            // invoices follow the previous group's rows directly.
                            if (!key.isNullOrBlank()) {
                                add(InvoiceDateDelegate.InvoiceDateType(key))
                            }
                            addAll(entry.value.map { InvoiceDelegate.InvoiceType(it) })
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The flat list replaces the whole invoices section, and that includes an
                        // empty list.
                        mutableViewState.value = InvoicesSuccess(it)
                    },
                    {
                        // An error from the repository or from either mapping step ends up here.
                        mutableViewState.value = InvoicesError
                    }
                )
        )
    }

    fun loadSubscriptions(force: Boolean = false) {
        // force goes straight to the repository. After a non-empty or failed result, loadInvoices
        // is started before the subscriptions state is set, so that state is posted before the new
        // invoices arrive. An empty result does not reload invoices.
        addToSubscription(
            subscriptionsRepository.loadSubscriptions(force)
                .map { it.map { SubscriptionDelegate.SubscriptionType(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeLoadingSingleSource(
                    success = {
                        if (it.isNotEmpty())
                            loadInvoices()
                        mutableViewState.value = SubscriptionsSuccess(it)
                    },
                    failure = {
                        loadInvoices()
                        mutableViewState.value = SubscriptionsError
                    }
                )
        )
    }
}
