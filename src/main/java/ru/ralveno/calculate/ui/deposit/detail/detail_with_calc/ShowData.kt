/*
 * Holds one immutable snapshot of the deposit detail screen. The view model changes it only
 * through copy: the amount path replaces sum-dependent fields, and the term path replaces rate,
 * payout and period fields.
 */
package ru.ralveno.calculate.ui.deposit.detail.detail_with_calc

import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney

data class ShowData(
    val toolbarTitle: String,
    val refillContent: Pair<String, String>,
    val refillEnabled: Boolean,
    val refillChecked: Boolean,
    val agreementContent: String,
    val quickValues: List<TextInputViewMoney.BubbleModel>,
    val sum: Long,
    val fullAmount: Double,
    val rate: String,
    val depositLength: Int,
    val periods: List<AdapterType>,
    val periodNote: String,
    val externalSumChange: Boolean
) : DepositDetailWithCalcViewState()
