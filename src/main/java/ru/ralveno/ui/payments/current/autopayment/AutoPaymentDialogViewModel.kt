/*
 * Turns one SubscriptionPayment into routing events for the autopayment dialog, which reads them
 * through getRoutingLiveData. routeByResultType picks the first step from the payment's result
 * type. submitAutopayment sends the subscription's attributes back with autopayment set to true,
 * then posts FinalSuccess or FinalFail. Both methods set routingEvent.value, so they must be
 * called on the main thread.
 */
package ru.ralveno.ui.payments.current.autopayment

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError

class AutoPaymentDialogViewModel(
        private val subscriptionPayment : SubscriptionPayment,
        private val subscriptionsRepository: SubscriptionsRepository)
    : BaseViewModel() {

    private val routingEvent = SingleLiveEvent<AutoPaymentDialogRoutingState>()
    /**
     * Exposed as read-only LiveData so that only this view model posts routing states.
     */
    private val routingLiveData : LiveData<AutoPaymentDialogRoutingState> = routingEvent

    fun getRoutingLiveData() = routingLiveData

    fun routeByResultType() {
        // Result types other than the two below post nothing.
        when (subscriptionPayment.resultType) {
            SubscriptionPayment.ResultType.SUBSCRIPTION_SERVICE -> {
                routingEvent.value = AutoPaymentDialogRoutingState.StartSubscription(subscriptionPayment)
            }
            SubscriptionPayment.ResultType.SUBSCRIPTION_ITEM -> routingEvent.value = AutoPaymentDialogRoutingState.ShowStatus
            else -> {}
        }
    }

    fun submitAutopayment(routing: Routing) {
        // A null result gives the id string "null" and copies no attributes.
        val subscriptionId = subscriptionPayment.result?.id.toString()

        val attr = HashMap<String, String>()

        subscriptionPayment.result?.attributes?.forEach {
            attr[it.key] = it.value.toString()
        }

        // Written after the copy, so it replaces any existing autopayment attribute.
        attr["autopayment"] = "true"

        // Builds the update request for a token; called first with null and also passed to the
        // auth-error helper.
        val creator = {token : String? ->
                    subscriptionsRepository.updateSubscription(token, subscriptionId, attr)
                }


        addToSubscription(
                subscribeLoadingCompletableSource(
                        creator(null)
                                .resumeCompletableOnAuthError(subscriptions, routing, creator, {
                                    _loadingViewState.value = LoadingViewState.Done
                                }, null),
                        {
                            routingEvent.value = AutoPaymentDialogRoutingState.FinalSuccess

                        }, {
                            routingEvent.value = AutoPaymentDialogRoutingState.FinalFail
                        }
                )
        )
    }

    companion object

}
