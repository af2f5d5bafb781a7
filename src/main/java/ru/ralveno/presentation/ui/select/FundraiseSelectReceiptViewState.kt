/*
 * States of the receipt list: Empty while a reload starts, and Data holding the adapter items.
 */
package ru.ralveno.presentation.ui.select

import ru.ralveno.presentation.adapters.FundraiseMultiAdapter

sealed class FundraiseSelectReceiptViewState {
    object Empty : FundraiseSelectReceiptViewState()
    object Loading : FundraiseSelectReceiptViewState()
    data class Data(val items: List<FundraiseMultiAdapter.Item>) : FundraiseSelectReceiptViewState()
}
