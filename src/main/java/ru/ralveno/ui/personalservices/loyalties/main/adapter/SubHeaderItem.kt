package ru.ralveno.ui.personalservices.loyalties.main.adapter

/**
 * Sub-header line above the cards.
 */
data class SubHeaderItem(
    val text: String
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.SUB_HEADER.ordinal
    }
}
