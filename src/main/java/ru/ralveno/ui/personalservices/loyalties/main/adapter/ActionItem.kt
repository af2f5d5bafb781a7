package ru.ralveno.ui.personalservices.loyalties.main.adapter

import ru.ralveno.data.models.personalservices.LoyaltyMainMenuParameters

/**
 * Menu row of the programme's own action.
 */
data class ActionItem(
    val parameter: LoyaltyMainMenuParameters
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.ACTION.ordinal
    }
}
