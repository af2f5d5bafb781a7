/*
 * Holds the card reissue screen's choices (reason, card type, card, payment system), starting from
 * a ReissueInfoModel, and sends screen states to the view through LiveData. setScreenState has to
 * run first: it picks the defaults, emits SetInformation and runs the first availability check.
 * selectCard, selectReason, updateCardsList and setPaymentSystem each change one choice and then
 * refresh the list, the info text or the availability. Availability results are stored in a map
 * keyed by (reason code, card product id), which is handed to the repository. submit checks
 * availability and creates an application at the same time, then emits delivery navigation, the
 * final screen or an error.
 */
package ru.ralveno.card_order.ui.card_reissue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationResponseModel
import ru.ralveno.data.models.card_order.PaymentSystem
import ru.ralveno.data.models.card_order.ReissueAvailability
import ru.ralveno.data.models.card_order.ReissueCardType
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class CardReissueViewModel(
    private val cardUuid: String,
    private val reissueInfo: ReissueInfoModel,
    private val orderCardRepository: OrderCardRepository
) : BaseViewModel() {

    /**
     * Carries screen commands and errors; availability and info text have their own LiveData.
     */
    private val viewData = MutableLiveData<CardReissueViewState>()
    private val reissueAvailabilityData = MutableLiveData<ReissueAvailability>()
    private val infoTextData = MutableLiveData<String?>()
    private var selectedReissueReason: ReissueReason? = null
    private var selectedCard: AvailableCard? = null
    private var selectedCardTypes: CardTypes? = null
    private var selectedPaymentSystem: PaymentSystem? = null
    /**
     * Commission from the most recent availability result, whether it came from the repository
     * lookup or from a load.
     */
    private var reissueCommission: Int? = null
    /**
     * Entries build up as the user tries different reason and product pairs, and the whole map is
     * passed to the repository after each load.
     */
    private val reissueCommissions = mutableMapOf<Pair<String, String>, ReissueAvailability>()

    fun getViewData(): LiveData<CardReissueViewState> = viewData

    /**
     * Clears card selection and product in the repository only; this view model's own selected
     * fields keep their values.
     */
    fun reload() {
        orderCardRepository.resetCardSelection()
        orderCardRepository.resetCardProduct()
    }

    fun getCardType() = selectedCardTypes

    fun getReissueAvailability(): LiveData<ReissueAvailability> = reissueAvailabilityData

    fun getInfoText(): LiveData<String?> = infoTextData

    fun getSelectedReissueReason() = selectedReissueReason

    private fun getCheckAvailabilityReissue() {
        // Returns without doing anything if no reason or card is selected, for example when
        // updateCardsList found no card of the chosen type.
        val reissueReasonCode = selectedReissueReason?.reasonCode ?: return
        val cardProductId = selectedCard?.cardProductId ?: return

        // Reuse an availability already loaded for this reason and card product
        val cachedResponse = orderCardRepository.checkReissueAvailability(reissueReasonCode, cardProductId)

        if(cachedResponse != null) {
            reissueCommission = cachedResponse.reissueCommission
            reissueAvailabilityData.value = cachedResponse
        } else {
            // The call runs on the IO scheduler and its result is observed on the main thread, so
            // the LiveData value setters below are allowed.
            val disposable = orderCardRepository.reissueCard(cardUuid, reissueReasonCode, cardProductId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ reissueAvailability ->
                        reissueCommissions[reissueReasonCode to cardProductId] = reissueAvailability
                        orderCardRepository.setReissueCommissions(reissueCommissions)
                        reissueCommission = reissueAvailability.reissueCommission
                        reissueAvailabilityData.value = reissueAvailability
                    }, {
                        // On failure only DefaultError is posted; reissueAvailabilityData keeps
                        // its previous value.
                        viewData.value = DefaultError
                    })
            subscriptions.add(disposable)
        }
    }

    private fun findInfoText(): String? {
        val startInfoTextSettings = reissueInfo.startInfoTextSettings

        // Takes the first mapping whose card type equals the selected type and whose code list
        // contains the selected reason code; a null code list never matches. If nothing matches,
        // commonStartInfoText is used, and the result is null when the settings are absent.
        val infoTextMap = startInfoTextSettings?.startInfoTextMapping?.find { mapping ->
            mapping.cardType == selectedCardTypes &&
                    mapping.reissueReasonCodes?.any { it == selectedReissueReason?.reasonCode } ?: false
        }

        return infoTextMap?.text ?: startInfoTextSettings?.commonStartInfoText
    }

    fun submit() {
        val reissueReason = selectedReissueReason?.reasonCode ?: return
        val cardProductId = selectedCard?.cardProductId ?: return

        // The availability check is made again here, not read from the cache, so submit acts on a
        // fresh result.
        val singleCheckAvailability = orderCardRepository.reissueCard(cardUuid, reissueReason, cardProductId)

        val applicationId = orderCardRepository.getApplicationId()

        // Sends the stored application id along with the reason and product; the five remaining
        // request fields are null.
        val singleCreateApplication = orderCardRepository.createApplication(
            CreateApplicationRequestModel(cardUuid,
                applicationId,
                reissueReason,
                cardProductId,
                null, null, null, null, null)
        )

        // Both Singles must succeed; if either fails the error branch posts DefaultError. In the
        // pair, first is the availability and second is the create response.
        Single.zip(singleCheckAvailability, singleCreateApplication, BiFunction<ReissueAvailability, CreateApplicationResponseModel, Pair<ReissueAvailability, CreateApplicationResponseModel>> (::Pair))
            .subscribeLoadingSingleSource(
                {
                    if (it.first.reissueAvailable) {
                        // Only PLASTIC goes on to delivery choice; every other type finishes the
                        // flow here.
                        if (selectedCardTypes == CardTypes.PLASTIC) {
                            // Each elvis return drops the emission silently if a value is missing,
                            // so the view receives nothing.
                            viewData.value = OpenDeliveryTypeFragment(
                                reissueInfo, cardUuid,
                                it.first.reissueCommission ?: return@subscribeLoadingSingleSource,
                                selectedReissueReason ?: return@subscribeLoadingSingleSource,
                                selectedCardTypes ?: return@subscribeLoadingSingleSource,
                                selectedCard ?: return@subscribeLoadingSingleSource,
                                selectedPaymentSystem?.code ?: return@subscribeLoadingSingleSource
                            )
                        } else {
                            // For non-plastic types the created application id is removed from the
                            // repository before its availability flag is checked, so this happens
                            // on both the success and the error path.
                            it.second.applicationId?.let { orderCardRepository.removeApplication(it) }
                            // A null flag counts as not available.
                            if (it.second.reissueAvailable == true) {
                                val scenarioTypeReissue = ScenarioType.CardReissue(
                                    reissueInfo, cardUuid,
                                    selectedReissueReason ?: return@subscribeLoadingSingleSource,
                                    selectedCard ?: return@subscribeLoadingSingleSource,
                                    null, null,
                                    selectedCardTypes ?: return@subscribeLoadingSingleSource,
                                    it.first.reissueCommission ?: return@subscribeLoadingSingleSource,
                                    null, null, null, null, null,
                                    selectedPaymentSystem?.code ?: return@subscribeLoadingSingleSource, it.second
                                )
                                viewData.value = GoToFinalScreen(
                                    selectedCardTypes ?: return@subscribeLoadingSingleSource,
                                    scenarioTypeReissue
                                )

                            } else {
                                // If the response has no error screen description, no state is
                                // emitted.
                                it.second.errorScreenDescription?.run {
                                    viewData.value = Error(
                                        headerText, secondaryText, buttonName,
                                        secondaryButton.action, secondaryButton.secondaryButtonName
                                    )
                                }
                            }
                        }

                    } else {
                        // Same rule as above, but using the availability check's error
                        // description.
                        it.first.errorScreenDescription?.run {
                            viewData.value = Error(
                                headerText, secondaryText, buttonName,
                                secondaryButton.action, secondaryButton.secondaryButtonName
                            )
                        }
                    }
                },
                {
                    viewData.value = DefaultError
                }
            )
    }

    fun setPaymentSystem(paymentSystem: PaymentSystem) {
        selectedPaymentSystem = paymentSystem
        // Card types are matched by enum name. The tab layout flag depends on the total number of
        // cards, not on how many types exist.
        val updateCardsList = reissueInfo.availableCards.sortedBy { it.order }.filter { it.cardType.name == selectedCardTypes?.name }
        val showTabLayoutCardTypes = reissueInfo.availableCards.size > 1
        viewData.value = UpdateCardsList(updateCardsList, paymentSystem, selectedCardTypes, showTabLayoutCardTypes)
    }

    fun setScreenState() {
        // Needs a non-empty reissueReasons list, because first() throws on an empty one; the
        // payment system fallback below also needs paymentSystems to be non-empty.
        selectedReissueReason = reissueInfo.reissueReasons.sortedBy { it.order }.first()
        selectedCardTypes = reissueInfo.defaultCardType
        // Can be null when no card has the default type, and then the availability check at the
        // end is skipped.
        selectedCard = reissueInfo.availableCards.sortedBy { it.order }.find { it.cardType == selectedCardTypes }
        selectedPaymentSystem = reissueInfo.paymentSystems.sortedBy { it.order }
            .let { list -> list.find { it.code == reissueInfo.defaultPaymentSystem } ?: list.first() }
        val infoText = findInfoText()
        val paymentSystemList = reissueInfo.paymentSystems.sortedBy { it.order }
        val reissueCardTypeList = reissueInfo.reissueCardTypes.sortedBy { it.order }
        val updateCardsList = reissueInfo.availableCards.sortedBy { it.order }.filter { it.cardType.name == selectedCardTypes?.name }
        val reasonsList = reissueInfo.reissueReasons.sortedBy { it.order }
        val showTabLayoutCardTypes = reissueInfo.availableCards.size > 1
        viewData.value = SetInformation(infoText, paymentSystemList,
            reissueCardTypeList, updateCardsList, reasonsList, showTabLayoutCardTypes)
        // Runs after SetInformation, so the availability result reaches the view after the initial
        // content.
        getCheckAvailabilityReissue()
    }

    fun selectCard(card: AvailableCard) {
        this.selectedCard = card
        getCheckAvailabilityReissue()
    }

    fun selectReason(reason: ReissueReason) {
        this.selectedReissueReason = reason
        // The info text mapping depends on the reason, so it is worked out again before the
        // availability check.
        infoTextData.value = findInfoText()
        getCheckAvailabilityReissue()
    }

    fun updateCardsList(cardType: ReissueCardType) {
        selectedCardTypes = cardType.code
        infoTextData.value = findInfoText()
        val currentCardType = selectedCardTypes
        val updateCardsList = reissueInfo.availableCards.sortedBy { it.order }.filter { it.cardType == currentCardType }
        // The list is already filtered and sorted, so this picks the card of the new type with the
        // lowest order, or null if there is none.
        selectedCard = updateCardsList.find { it.cardType == currentCardType }
        getCheckAvailabilityReissue()
        // UpdateCardsList is emitted only once a payment system has been chosen.
        selectedPaymentSystem?.let {
            viewData.value = UpdateCardsList(updateCardsList, it, currentCardType, reissueInfo.availableCards.size > 1)
        }
    }
}
