package ru.ralveno.data.interactors

import ru.ralveno.data.models.ScreenTypes
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.routing.CardOrderRouter
import ru.ralveno.ui.routing.Routing

/**
 * Opens a step of the card order in progress through [CardOrderRouter], which finds the screen
 * for (card type, [orderId]) in the stored details and takes its URL (urlMB, else url) itself, so
 * [token] is not read here. The repository keeps no catalogue key id, so an empty one is passed.
 * With no stored details or card type (they expire 10 minutes after being set) the main screen
 * opens, as the router does when it cannot open a step.
 */
class AppOrderCardInteractor(
    private val orderCardRepository: OrderCardRepository,
    private val cardOrderRouter: CardOrderRouter,
    private val routing: Routing
) : OrderCardInteractor {

    override fun openOrderCardScreen(screenType: ScreenTypes?, token: String?, orderId: Int) {
        if (screenType == null) return
        val details = orderCardRepository.getOrderDetails()
        val cardType = orderCardRepository.getCardType()
        if (details == null || cardType == null) {
            routing.openMain()
            return
        }
        cardOrderRouter.openCardOrder(details, cardType, orderId, keyId = "")
    }
}
