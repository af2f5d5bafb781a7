/*
 * Header row that carries a title and a hint and reports the HEADER view type.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

data class HeaderItem(
    val title: String,
    val hint: String
) : LoyaltyMainItems() {

    override fun getViewType(): Int {
        return LoyaltyItemType.HEADER.ordinal
    }
}
