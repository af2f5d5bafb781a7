package ru.ralveno.ui.personalservices.loyalties.main.adapter

import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings

/**
 * Spacer row of the height its settings give.
 */
data class EmptySizeableItem(
    val settings: EmptyHolderSettings
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.EMPTY.ordinal
    }
}
