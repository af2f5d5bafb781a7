/*
 * Spacer row singleton that carries no data and reports the EMPTY_24 view type.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

object Empty24 : LoyaltyMainItems() {

    override fun getViewType(): Int {
        return LoyaltyItemType.EMPTY_24.ordinal
    }
}
