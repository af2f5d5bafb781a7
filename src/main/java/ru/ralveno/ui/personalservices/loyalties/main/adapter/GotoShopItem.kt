package ru.ralveno.ui.personalservices.loyalties.main.adapter

import ru.ralveno.data.models.personalservices.EnterLoyalty

/**
 * Row that opens the programme's shop.
 */
data class GotoShopItem(
    val enterLoyalty: EnterLoyalty
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.MULTI_SHOP.ordinal
    }
}
