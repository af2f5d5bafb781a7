package ru.ralveno.ui.personalservices.loyalties.main.adapter

/**
 * One line of the programme's information.
 */
data class InformationItem(
    val text: String
) : LoyaltyMainItems() {
    override fun getViewType(): Int {
        return LoyaltyItemType.INFORMATION.ordinal
    }
}
