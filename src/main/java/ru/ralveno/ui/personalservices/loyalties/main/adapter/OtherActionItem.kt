package ru.ralveno.ui.personalservices.loyalties.main.adapter

import ru.ralveno.ui.recyclerview.viewholders.ActionData

/**
 * Row of a shared action.
 */
data class OtherActionItem(
    val data: ActionData
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.OTHER_ACTION.ordinal
    }
}
