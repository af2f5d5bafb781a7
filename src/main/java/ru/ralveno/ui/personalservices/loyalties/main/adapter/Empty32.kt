/*
 * Spacer row singleton that carries no data and reports the EMPTY_32 view type.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

object Empty32 : LoyaltyMainItems() {

    override fun getViewType(): Int {
        return LoyaltyItemType.EMPTY_32.ordinal
    }
}
