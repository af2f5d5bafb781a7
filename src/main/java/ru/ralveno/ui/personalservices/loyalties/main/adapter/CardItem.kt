/*
 * Card row that pairs a loyalty card with its EnterLoyalty and reports the CARD view type.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCards

data class CardItem(
    val enterLoyalty: EnterLoyalty,
    val card: LoyaltyCards
) : LoyaltyMainItems() {

    override fun getViewType(): Int {
        return LoyaltyItemType.CARD.ordinal
    }
}
