/*
 * Drives a paged additional-card flow. fetchAgreements loads agreement info, publishes it, keeps
 * its screen configurations and shows the first one. showNextScreen steps through the screens and,
 * after the last, loads order details for the chosen card, routing to an error response or to the
 * final screen. selectCardCatalogueKey reads the fetched agreements, and loadOrderDetails needs
 * both agreeId and cardCatalogueKey set. Request failures go to routing.genericError.
 */
package ru.ralveno.ui.additional_card

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.Buttons
import ru.ralveno.applogger.newlogger.model.EventParamsLocation
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.AvailableAgreementsResponse
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.Title
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class AdditionalCardStepViewModel(
                                  private val orderCardRepository: OrderCardRepository,
                                  private val resourceRepository: ResourceRepository,
                                  private val routing: Routing,
                                  private val appLogger: IAppLogger
) : BaseViewModel() {

    private var cardCatalogueKey: String? = null
    private var agreeId: String? = null

    private val agreementsLiveData: MutableLiveData<AvailableAgreementsResponse> = MutableLiveData()
    /**
     * Empty until a fetch succeeds, so showScreenConfig throws for any position before that.
     */
    private var screenConfigurations: List<Any?> = listOf()

    private val screenConfigLiveData: MutableLiveData<Any?> = MutableLiveData()

    // первое значение - прогресс, второе - макимальное значение
    private val pagerPositionLiveData: MutableLiveData<Pair<Int, Int>>  = MutableLiveData()
    private var emptyPlaceholder = ""

    fun getAgreementsLiveData(): MutableLiveData<AvailableAgreementsResponse> = agreementsLiveData

    fun getAgreeId() = agreeId

    fun getPagerPositionLiveData(): MutableLiveData<Pair<Int, Int>> = pagerPositionLiveData

    fun getScreenConfigLiveData(): MutableLiveData<Any?> = screenConfigLiveData

    fun fetchAgreements(agreeId: String?) {
        // A null argument is stored as the text "null", while the request itself receives the
        // original value.
        this.agreeId = agreeId.toString()
        val disposable = orderCardRepository.getAgreementInfo(agreeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    agreementsLiveData.postValue(it)
                    screenConfigurations = it.screenConfigurations
                    // The pair holds the last index as its maximum, e.g. 3 configurations give
                    // Pair(0, 2).
                    pagerPositionLiveData.postValue(Pair(0, screenConfigurations.size - 1))
                    showScreenConfig(0)
                }, {
                    routing.genericError()
                })
        addToSubscription(disposable)

    }

    /**
     * Requests nothing unless both keys are set. A CLIENT_ERROR status routes to a prebuilt error
     * screen and stops. Otherwise the continue click is logged, and the first card type goes to
     * the final screen. Without any card type, nothing is routed.
     */
    private fun loadOrderDetails() {
        val remoteSource = cardCatalogueKey?.let { catalogueKey ->
            agreeId?.let { orderCardRepository.loadCardKey(catalogueKey, it) }
        }

        remoteSource?.let { single ->
            subscribeLoadingSingleSource(single, { orderDetailsModel ->
                if (orderDetailsModel.status == Statuses.CLIENT_ERROR) {
                    val data = OrderResponseType(
                            R.drawable.ic_additional_card_error,
                            resourceRepository.getString(R.string.additional_card_error_title),
                            listOf(Title(0, resourceRepository.getString(R.string.additional_card_error_subtitle))),
                            R.color.additional_card_error_tint,
                            resourceRepository.getString(R.string.additional_card_error_title),
                            ButtonClick.DASHBOARD.key,
                            null,
                            listOf()
                    )
                    routing.orderCardScenarioResponse(null, data)
                    return@subscribeLoadingSingleSource
                }
                logContinueClick()
                val cardType = orderDetailsModel.cardTypes?.getOrNull(0)?.type
                routing.orderCardScenarioFinal(cardCatalogueKey, cardType ?: return@subscribeLoadingSingleSource, orderDetailsModel, agreeId, additionalCard = true)
            }, {
                routing.genericError()
            })
        }
    }

    /**
     * Sends a click event for the continue button at the payment-select location, under the
     * additional-card category.
     */
    fun logContinueClick() {
        val params = mapOf(
                "currentLocation" to EventParamsLocation.PAYMENT_SELECT.key,
                "buttonName" to Buttons.CONTINUE.key)
        val loggerModel = NewLoggerModel(
                EventType.CLICK.key,
                EventSubType.BUTTON.key,
                EventCategory.ADDITIONAL_CARD.key,
                params)
        appLogger.log(loggerModel)
    }

    fun showNextScreen() {
        // Pair(1, 3) shows configuration 2 and posts Pair(2, 3). At Pair(3, 3), or before any pair
        // exists, order details are loaded instead.
        val pagerPosition: Pair<Int, Int>? = pagerPositionLiveData.value
        if (pagerPosition != null && pagerPosition.first < pagerPosition.second) {
            showScreenConfig(pagerPosition.first + 1)
            // postValue changes value only when the main thread runs the posted task, so a read
            // right after still sees the old pair.
            pagerPositionLiveData.postValue(Pair(pagerPosition.first + 1, pagerPosition.second))
        } else {
            loadOrderDetails()
        }
    }

    fun goBackIfFirst() {

        val pagerPosition: Pair<Int, Int>? = pagerPositionLiveData.value
        // Only the exact pair (1, 1) goes back, that is the second screen of a two-screen flow.
        // Any other state does nothing.
        if (pagerPosition == Pair(1, 1)) {
            routing.back()
        }
    }


    fun setAgreeId(agreeId: String?) {
        this.agreeId = agreeId
    }

    /**
     * Matches against the agreeId stored at call time, so setAgreeId or fetchAgreements must run
     * first.
     */
    fun selectCardCatalogueKey(position: Int) {
        // The chosen agreement is read, and position must be a valid index into its additional
        // cards. A missing id is stored as the text "null".
        cardCatalogueKey = agreementsLiveData.value
                ?.availableAgreements
                ?.find { it.agreeId == agreeId }
                ?.additionalCards
                ?.get(position)?.cardCatalogueKeyId.toString()
    }

    fun showScreenConfig(position: Int) {
        // Throws IndexOutOfBoundsException when position is outside screenConfigurations.
        screenConfigLiveData.postValue(screenConfigurations[position])
    }
}
