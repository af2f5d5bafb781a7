/*
 * A route event for receipt selection that returns the selected items as a set.
 */
package ru.ralveno.presentation.ui.select.models

sealed class FundraiseSelectReceiptRouteState {
    data class ToReturnResult<T>(
        val result: Set<T>
    ) : FundraiseSelectReceiptRouteState()
}
