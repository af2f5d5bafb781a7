/*
 * Holds render data for the screen: a header item, the list items and a tutorial flag.
 */
package ru.ralveno.ui.personalservices.loyalties.main

import ru.ralveno.ui.personalservices.loyalties.main.adapter.HeaderItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainItems

sealed class LoyaltyMainState {
    /**
     * showTutorial is false when omitted.
     */
    data class Data(
        val header: HeaderItem,
        val items: List<LoyaltyMainItems>,
        val showTutorial: Boolean = false
    ) : LoyaltyMainState()
}
