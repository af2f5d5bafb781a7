/*
 * Builds the design-choice screen from the order details held by the repository and turns user
 * actions into repository updates and navigation. On creation it sorts the designs by order, marks
 * the first one selected and emits a SetAdapter state with the commission caption for that design.
 * Later radio clicks emit only SetButtonCaption. Confirming stores the chosen design and opens the
 * next order step.
 */
package ru.ralveno.card_order.ui.design

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.card_order.ui.design.adapter.CardDesignWrapper
import ru.ralveno.data.models.AssignReissueFlag
import ru.ralveno.data.models.CardDesign
import ru.ralveno.data.models.DesignTypes
import ru.ralveno.data.models.ScreenTypes
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.CardOrderRouter
import ru.ralveno.ui.routing.Routing

class DesignTypeViewModel(private val repository: OrderCardRepository, private val router: CardOrderRouter, private val routing: Routing) : BaseViewModel() {

	private val mutableViewData: MutableLiveData<DesignTypeViewState?> = MutableLiveData()

	val viewData: LiveData<DesignTypeViewState?>
		get() = mutableViewData

	private val orderDetails = repository.getOrderDetails()

	private val currencySymbol = orderDetails?.currency?.code ?: "₽"

	private val cardType = repository.getCardType()

	init {
		// Takes the lowest order value; sortedBy keeps tied items in their original order, so this
		// is the same design as the first wrapper marked selected below.
		val defaultDesign = orderDetails?.cardDesign?.minByOrNull { it.order }

		val wrapperList = ArrayList<CardDesignWrapper>()

		orderDetails?.cardDesign
				?.sortedBy(CardDesign::order)
				?.forEach { design ->
					wrapperList.add(CardDesignWrapper(design, false))
				}

		orderDetails?.cardDesign?.let {
			wrapperList.first().isSelected = true
		}

		// With no order details or no designs this stays null, and the fragment ignores it.
		mutableViewData.value = defaultDesign
				?.let { design -> SetAdapter(
						defaultSelectedType = design,
						wrapperList = wrapperList,
						buttonCaption = buildCommissionCaption(design.type)
					)
				}
	}

	/**
	 * Uses a commission only when exactly one entry matches the card type, the default payment
	 * system and the design type. For example, one ASSIGN entry with commission 500 and no
	 * currency gives "Комиссия за выпуск 500 ₽"; zero or two matches keep "Далее".
	 */
	private fun buildCommissionCaption(type: DesignTypes): String {
		var buttonCaption = "Далее"

		val chargeList = orderDetails?.commissionInfo
				?.filter { charge ->
					charge.cardType == cardType
							&& charge.paySystem == orderDetails.defaultPaymentSystem
							&& charge.designType == type
				}

		if (chargeList?.size == 1) {
			val defaultCharge = chargeList.first()
			val chargeType = when (orderDetails?.assignReissueFlag) {
				AssignReissueFlag.ASSIGN -> "за выпуск"
				AssignReissueFlag.REISSUE -> "за перевыпуск"
				null -> null
			}

			buttonCaption = "Комиссия $chargeType ${defaultCharge.commission} $currencySymbol"
		}

		return buttonCaption
	}

	fun updateButtonCaption(type: DesignTypes) {
		mutableViewData.value = SetButtonCaption(buildCommissionCaption(type))
	}

	fun loadData() {
		repository.clearOrderState()
		repository.clearDeliveryAddress()
		repository.clearReissueState()
		repository.clearOrderCache()

		repository.resetCardDesign()
	}

	fun confirmDesign(type: CardDesign) {
		repository.setCardDesign(type)

		orderDetails?.let { details ->
			val skipState = details.screenSkips
					?.firstOrNull { skip ->
						skip.screen == ScreenTypes.DESIGN
								&& skip.cardType == cardType
								&& skip.value == type.type.value
					}

			// Order is 1 when no DESIGN skip rule matches this card type and design value,
			// otherwise 2. A null card type skips navigation, although the design is already
			// stored.
			router.openCardOrder(
				details = details,
				cardType = cardType ?: return@let,
				order =
				if (skipState == null) 1
				else 2,
				keyId = "keyId"
			)
		}
	}

	fun openTariffLink() {
		orderDetails
			?.tariffLink
			?.let(routing::openUrl)
	}
}
