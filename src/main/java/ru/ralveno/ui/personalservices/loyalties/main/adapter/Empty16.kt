/*
 * Spacer row singleton that carries no data and reports the EMPTY_16 view type.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

object Empty16 : LoyaltyMainItems() {

    override fun getViewType(): Int {
        return LoyaltyItemType.EMPTY_16.ordinal
    }
}
