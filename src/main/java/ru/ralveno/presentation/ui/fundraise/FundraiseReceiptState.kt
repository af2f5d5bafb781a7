/*
 * Holds a receipt total and the recycler items shown for it.
 */
package ru.ralveno.presentation.ui.fundraise

import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseRecyclerItem

data class FundraiseReceiptState(val totalSum: Double, val receipts: List<FundraiseRecyclerItem>)
