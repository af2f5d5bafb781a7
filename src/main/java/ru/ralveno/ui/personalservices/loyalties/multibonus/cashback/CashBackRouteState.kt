/*
 * Navigation events for the cashback screen. The fragment handles the single case by opening the
 * advanced cashback dialog with these fields.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback

import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem

sealed class CashBackRouteState {

    data class RouteToAdvancedCashBack(
        val title: String,
        val description: String?,
        val categories: List<CashBackItem>
    ) : CashBackRouteState()

}
