/*
 * Lists the actions that items on the main loyalty screen can emit. Each subclass carries the data
 * its handler needs: a loyalty entry, a card, a menu parameter or a generic ActionData. Because
 * the class is sealed, a `when` over it can be exhaustive.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCards
import ru.ralveno.data.models.personalservices.LoyaltyMainMenuParameters
import ru.ralveno.ui.recyclerview.viewholders.ActionData

sealed class LoyaltyMainActions {
    data class ProgramButton(val enterLoyalty: EnterLoyalty) : LoyaltyMainActions()
    data class CardItemAction(val enterLoyalty: EnterLoyalty, val card: LoyaltyCards) : LoyaltyMainActions()
    data class LoyaltyItemAction(val parameter: LoyaltyMainMenuParameters) : LoyaltyMainActions()
    data class MultiBonusShop(val enterLoyalty: EnterLoyalty) : LoyaltyMainActions()
    data class Action(val action: ActionData) : LoyaltyMainActions()
}
