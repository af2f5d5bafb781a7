/*
 * Decides which card-order step to show next. openCardOrder records the card type in
 * OrderCardRepository and finds in the details the screen whose card type and order both match. It
 * then hands navigation to Routing according to that screen's type. Some branches read
 * ContractsRepository or ConfigRepository for data the target needs, and several fall back to the
 * main screen when that data is missing. A TYPE screen with a single plastic card type re-enters
 * openCardOrder with the next order, so one call can pass through several steps.
 */
package ru.ralveno.card_order.data.router

import ru.ralveno.data.models.DesignTypes
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.ScreenTypes
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.routing.CardOrderRouter
import ru.ralveno.ui.routing.Routing

/**
 * Implements CardOrderRouter. ContractsRepository and ConfigRepository are only read here, while
 * OrderCardRepository is written with the chosen card type and, on the single-design path, the
 * design.
 */
class AppCardOrderRouter(
    private val routing: Routing,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val orderCardRepository: OrderCardRepository
) : CardOrderRouter {

    override fun openCardOrder(
        details: OrderCardDetails,
        cardType: CardTypes,
        order: Int,
        keyId: String
    ) {
        // The design and custom-design steps read the card type the order goes on with from the repository.
        orderCardRepository.setCardType(cardType)
        // Screens are matched on card type and step number together, so the same order can lead to
        // different screens for different card types. The first match wins, and a null screen list
        // or no match leaves currentScreen null.
        val currentScreen = details.screens?.firstOrNull {
            it.cardType == cardType && it.order == order
        }
        // The mobile-specific link takes precedence over the generic one
        val screenUrl = currentScreen?.urlMB ?: currentScreen?.url

        // A null screen or a type with no branch falls into the empty else, so the call then opens
        // nothing.
        when (currentScreen?.screenType) {
            ScreenTypes.NAME_AND_ADDRESS -> {
                routing.openCardAddressScreen(
                    details = details,
                    order = order,
                    keyId = keyId,
                    cardType = cardType
                )
            }
            ScreenTypes.FINAL -> {
                routing.orderCardScenarioFinal(keyId, cardType, details, null, null, false)
            }
            ScreenTypes.MAP -> {
                routing.openMap()
            }
            ScreenTypes.IND_DESIGN -> {
                // Individual design needs the dashboard's master account id. If the dashboard
                // model or its master account is absent, the user is sent to the main screen
                // instead.
                val masterAccountId = contractsRepository.getDashboardModel()?.masterAccount?.id
                if (masterAccountId != null) {
                    routing.openIndividualDesign(masterAccountId, true)
                } else {
                    routing.openMain()
                }
            }
            // A null or empty design list sends the user to the main screen.
            ScreenTypes.DESIGN -> {
                if (!details.cardDesign.isNullOrEmpty()) {
                    // With exactly one design there is nothing to choose, so it is stored and this
                    // step is skipped. An OWN design goes to customization and a BASE design goes
                    // straight to the address screen. Two or more designs open the choice screen.
                    if (details.cardDesign?.size == 1) {
                        details.cardDesign?.firstOrNull()?.also {
                            orderCardRepository.setCardDesign(it)
                            when (it.type) {
                                DesignTypes.OWN -> {
                                    routing.openCustomizeDesign(order)
                                }
                                DesignTypes.BASE -> {
                                    routing.openCardAddressScreen(
                                        details = details,
                                        order = order,
                                        keyId = keyId,
                                        cardType = cardType
                                    )
                                }
                            }
                        }
                    } else {
                        routing.openDesignChoice(order)
                    }
                } else {
                    routing.openMain()
                }
            }
            ScreenTypes.TYPE -> {
                // A null card type list does nothing, and so does an empty one.
                details.cardTypes?.also {
                    // Several card types mean one still has to be picked, so the delivery
                    // selection opens.
                    if (it.size > 1) {
                        routing.orderCardDelivery(keyId, details, order)
                    } else {
                        if (it.isNotEmpty()) {
                            when (cardType) {
                                CardTypes.PLASTIC -> {
                                    // With one PLASTIC type this screen is skipped by recursing
                                    // with order + 1. For example, a TYPE screen at order 2 routes
                                    // to whatever screen is listed for order 3, and if none
                                    // matches, nothing opens.
                                    openCardOrder(
                                        details = details,
                                        cardType = cardType,
                                        order = order + 1,
                                        keyId = keyId
                                    )
                                }
                                else -> {
                                    // Unlike the FINAL branch, this call passes the current order
                                    // in the fifth argument.
                                    routing.orderCardScenarioFinal(keyId, cardType, details, null, order, false)
                                }
                            }
                        }
                    }
                }
            }
            ScreenTypes.CUSTOMIZE_DESIGN -> {
                routing.openCustomizeDesign(order)
            }
            ScreenTypes.OPEN_PAGE -> {
                // The config id is joined to the screen's link with no separator, and a missing
                // link sends the user to main.
                if (screenUrl != null) {
                    routing.openPage(
                        "${configRepository.getConfigId()}$screenUrl"
                    )
                } else {
                    routing.openMain()
                }
            }
            ScreenTypes.OPEN_URL -> {
                if (screenUrl != null) {
                    // The link is handed over unchanged, without the config prefix used by
                    // OPEN_PAGE.
                    routing.openUrl(screenUrl)
                } else {
                    routing.openMain()
                }
            }
            else -> {}
        }
    }
}
