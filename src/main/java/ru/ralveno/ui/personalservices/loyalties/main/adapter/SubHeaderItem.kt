package ru.ralveno.ui.personalservices.loyalties.main.adapter

/**
 * Sub-header line above the cards. Written from its callers (no declaration in the first commit).
 */
data class SubHeaderItem(
    val text: String
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.SUB_HEADER.ordinal
    }
}
