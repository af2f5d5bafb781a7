/*
 * Display data for one receipt row: the amount is already text, and isChecked sets the row's
 * checkbox.
 */
package ru.ralveno.presentation.ui.select.models

data class FundraiseReceiptUiModel(
    val operationId: String,
    val iconUrl: String,
    val name: String,
    val categoryName: String,
    val productName: String,
    val amount: String,
    val isChecked: Boolean
)
