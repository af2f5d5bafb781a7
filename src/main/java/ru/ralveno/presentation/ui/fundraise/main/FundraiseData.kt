/*
 * View state holding both sums as text, the payers list, and the create button's enabled flag and
 * label.
 */
package ru.ralveno.presentation.ui.fundraise.main

internal data class FundraiseData(
    internal val fundraiseSum: String,
    internal val totalSum: String,
    internal val payersList: List<*>,
    internal val isCreateEnable: Boolean,
    internal val createButtonText: String
) : FundraiseViewState()
