/*
 * Formats a MoneyModel as styled text through MoneyUtils.MoneyStringBuilder. showFractPart
 * controls bold integer and bold fraction, and when it is false the amount is cleared with
 * setAmount(null). showEmptyFractPart only narrows the bold fraction.
 */
package ru.ralveno.ui.early_repayment.utils

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.MoneyUtils

object MoneyFormatter {

    @JvmStatic
    fun formatMoney(amount: MoneyModel, showFractPart: Boolean = true, showEmptyFractPart: Boolean = true): CharSequence =
        MoneyUtils.MoneyStringBuilder()
            .setMoney(amount)
            .setAlternateStyle()
            .setBoldInteger(showFractPart)
            .setBoldFraction(showFractPart && showEmptyFractPart)
            .apply { if (!showFractPart) setAmount(null) }
            .build()
}
