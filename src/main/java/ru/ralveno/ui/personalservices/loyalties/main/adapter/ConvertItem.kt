package ru.ralveno.ui.personalservices.loyalties.main.adapter

import ru.ralveno.data.models.personalservices.EnterLoyalty

/**
 * Balance row with the conversion button.
 */
data class ConvertItem(
    val enterLoyalty: EnterLoyalty
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.CONVERT.ordinal
    }
}
