/*
 * Immutable snapshot of a fundraise's orders and display fields that the detail screen renders as
 * one view state.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

import ru.ralveno.data.model.Order

data class FundraiseDetailedData(
    val ordersList: List<Order>,
    val fundraiseAmountPaid: String?,
    val isFundraiseOpen: Boolean = false,
    val receipts: List<Any>? = null,
    val shareLink: String? = null
) : FundraiseDetailedViewState()
