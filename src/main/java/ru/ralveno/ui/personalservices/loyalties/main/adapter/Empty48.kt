/*
 * Spacer row singleton that carries no data and reports the EMPTY_48 view type.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

object Empty48 : LoyaltyMainItems() {

    override fun getViewType(): Int {
        return LoyaltyItemType.EMPTY_48.ordinal
    }
}
