/*
 * Screen state for the receipt filters: still loading, or loaded items.
 */
package ru.ralveno.presentation.ui.select

sealed class FundraiseReceiptFiltersState {

    object Loading : FundraiseReceiptFiltersState()

    data class Data(
        val items: List<Any>
    ) : FundraiseReceiptFiltersState()
}
