/*
 * Backs the card type choice screen by turning the selected radio id into a virtual or plastic
 * card type. setDetails must run first, because it fills the lateinit details and currency that
 * every other method reads. The helper text is that type's title. The button caption is the
 * commission for that type and the default payment system, worded by the assign or reissue flag.
 * Both are pushed to observers as CardTypeViewState values through one LiveData. openNextScreen
 * passes details, type, key and a next step index to the router.
 */
package ru.ralveno.card_order.ui.card_type

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.card_order.R
import ru.ralveno.data.models.AssignReissueFlag
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.ScreenTypes
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.CardOrderRouter

class CardTypeViewModel(
    private val router: CardOrderRouter,
    private val repository: OrderCardRepository
): BaseViewModel() {

    /**
     * Set only in setDetails and used as the unit in commission captions.
     */
    private lateinit var currency: String

    private val viewData: MutableLiveData<CardTypeViewState> = MutableLiveData()

    fun getViewData(): LiveData<CardTypeViewState> {
        return viewData
    }

    private lateinit var details: OrderCardDetails

    fun setDetails(details: OrderCardDetails) {
        this.details = details
        // Falls back to the ruble sign when either the currency or its icon is null.
        this.currency = details.currency?.icon ?: "₽"
    }

    fun updateHelperText(checkedId: Int?) {
        // Any id other than the virtual radio, including null, gives the plastic title.
        val helperText = when (checkedId) {
            R.id.radio_virtual_card -> findCardTitle(CardTypes.VIRTUAL)
            else -> findCardTitle(CardTypes.PLASTIC)
        }
        viewData.value = SetHelperText(helperText)
    }

    fun refreshButtonCaption(checkedId: Int?) {
        val type = resolveCardType(checkedId)
        // Takes the first entry matching both card type and default payment system; a missing list
        // or no match gives a null caption.
        val commission = details.commissionInfo
            ?.find { it.cardType == type && it.paySystem == details.defaultPaymentSystem }
            ?.commission

        viewData.value = SetButtonCaption(commissionCaption(commission))
    }

    fun openNextScreen(checkedId: Int?, keyId: String, order: Int) {
        val type = resolveCardType(checkedId)
        // Only skips for the TYPE screen with the same card type count; for example, order 3 opens
        // step 4 without a skip and step 5 with one.
        val skip = details.screenSkips?.find { it.screen == ScreenTypes.TYPE && it.cardType == type }
        // a skipped screen for this card type moves the flow one step further
        if(skip == null)
            router.openCardOrder(details, type, order + 1, keyId)
        else router.openCardOrder(details, type, order + 2, keyId)
    }

    fun refresh() {
        repository.clearOrderState()
        repository.clearDeliveryAddress()
        repository.clearReissueState()
        repository.clearOrderCache()
        repository.resetCardDesign()
    }

    /**
     * Null or unknown ids map to PLASTIC, so plastic is the default selection.
     */
    private fun resolveCardType(checkedId: Int?): CardTypes =
        when (checkedId) {
            R.id.radio_virtual_card -> CardTypes.VIRTUAL
            else -> CardTypes.PLASTIC
        }

    private fun findCardTitle(type: CardTypes): String? =
        details.cardTypes?.filter{ it.type == type }?.firstOrNull()?.title

    /**
     * Unlike refreshButtonCaption, a plastic or null selection emits a null caption here.
     */
    fun updateButtonCaption(checkedId: Int?) {
        val caption = when (checkedId) {
            R.id.radio_virtual_card -> {
                val commission = details.commissionInfo
                    ?.find { it.cardType == CardTypes.VIRTUAL && it.paySystem == details.defaultPaymentSystem }
                    ?.commission
                commissionCaption(commission)
            }

            else -> null
        }
        viewData.value = SetButtonCaption(caption)
    }

    /**
     * For example, commission 500 with ASSIGN and currency ₽ yields "Комиссия за выпуск: 500 ₽"; a
     * null commission or flag yields null.
     */
    private fun commissionCaption(commission: Int?): String? =
        if (commission == null) null
        else when (details.assignReissueFlag) {
            AssignReissueFlag.ASSIGN ->
                "Комиссия за выпуск: $commission $currency"
            AssignReissueFlag.REISSUE ->
                "Комиссия за перевыпуск: $commission $currency"
            null -> null
        }

}
