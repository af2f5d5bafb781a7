package ru.ralveno.presentation.ui.fundraise

import ru.ralveno.domain.models.Receipt

/**
 * totalSum is stored as given and is never recomputed from receipts here.
 */
data class FundraiseReceiptState(val totalSum: Double, val receipts: List<Receipt>)
