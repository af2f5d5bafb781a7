/*
 * Loads the card catalogue for keyId when the view model is created, stores the result in the
 * repository and then routes onward. A client-error status leads to a response screen whose
 * header, titles, control and button start from resource strings, and an expired-passport error
 * may replace them with the server's screen configuration. Any other status opens the card order
 * for the default card type. A failure shows the generic error, and every outcome ends by posting
 * DismissDialog.
 */
package ru.ralveno.card_order.ui.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.card_order.R
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.ErrorCode
import ru.ralveno.data.models.Icons
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.Title
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.CardOrderRouter
import ru.ralveno.ui.routing.Routing

internal class OrderCardStartViewModel(
    private val keyId: String,
    private val orderCardRepository: OrderCardRepository,
    private val cardOrderRouter: CardOrderRouter,
    private val routing: Routing,
    private val resourceRepository: ResourceRepository,
) : BaseViewModel() {

    /**
     * Only this view model writes states, and the dialog reads them through the read-only
     * viewData.
     */
    private val mutableViewData = MutableLiveData<OrderCardStartViewState>()
    val viewData: LiveData<OrderCardStartViewState>
        get() = mutableViewData

    /**
     * Loading starts in the constructor, so it runs once for each view model instance.
     */
    init {
        getDetails()
    }

    private fun getDetails() {
        // Both callbacks end by posting DismissDialog. postValue allows the state to be set from
        // any thread.
        subscribeLoadingSingleSource(
            source = orderCardRepository.getCardCatalogue(keyId),
            onSuccess = { details: OrderCardDetails ->
                orderCardRepository.setOrderDetails(details)

                var header = resourceRepository.getString(R.string.v)
                var title = listOf(
                    Title(
                        0,
                        resourceRepository.getString(R.string.u)
                    )
                )
                var control = listOf(
                    AdditionalControl(
                        0,
                        Icons.GEOLOCATION.key,
                        resourceRepository.getString(R.string.s),
                        ButtonClick.OPEN_MAP.key,
                    )
                )
                var button = resourceRepository.getString(R.string.t)
                var action = ButtonClick.DASHBOARD.key

                if (details.status == Statuses.CLIENT_ERROR) {
                    // An expired passport error may bring its own screen setup from the server
                    if (details.errorCode == ErrorCode.EXPIRED_PASSPORT) {
                        // Each field that is present replaces only its own default, so a
                        // configuration with just a header keeps the default titles, control and
                        // button.
                        details.screenConfiguration?.let { screenConfiguration ->
                            screenConfiguration.titleList?.let {
                                // Titles are put in ascending order, so orders 2, 0, 1 become 0,
                                // 1, 2.
                                title = it.sortedBy { it.order }
                            }
                            screenConfiguration.header?.let {
                                header = it
                            }
                            screenConfiguration.additionalControlList?.let {
                                control = it.sortedBy { it.order }
                            }
                            screenConfiguration.button?.buttonTitle?.let {
                                button = it
                            }
                            // The button title and click action are replaced separately, so a
                            // button with only a title keeps the dashboard action.
                            screenConfiguration.button?.buttonClick?.let {
                                action = it
                            }
                        }
                    }
                    // Built for every client error, whether or not any default was replaced.
                    val orderResponseType = OrderResponseType(
                        R.drawable.m,
                        header,
                        title,
                        R.color.h,
                        button,
                        action,
                        null,
                        control
                    )
                    routing.orderCardScenarioResponse(null, orderResponseType)
                } else {
                    // Without a default card type no card order opens, but the dialog is still
                    // dismissed below.
                    details.defaultCardType?.let { cardOrderRouter.openCardOrder(details, it, 0, keyId) }
                }
                mutableViewData.postValue(DismissDialog)
            },
            onError = {
                routing.genericError()
                mutableViewData.postValue(DismissDialog)
            }
        )
    }
}
