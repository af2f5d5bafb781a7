/*
 * Formats ruble amounts, given as numbers or text, through the injected MoneyStringBuilder with
 * currency code RUB. Null or blank input gives an empty string instead.
 */
package ru.ralveno.data.mappers

import ru.ralveno.utils.MoneyUtils

class MoneyFormatter(private val moneyBuilder: MoneyUtils.MoneyStringBuilder) {

    fun formatAmount(rubs: Number?): String = formatRubles(rubs?.toString() ?: "")

    fun formatText(rubs: String?): String = formatRubles(rubs)

    private fun formatRubles(rubs: String?): String {
        return if (rubs.isNullOrBlank()) {
            ""
        } else {
            moneyBuilder.setAmountFromString(rubs).setCurrencyCode("RUB").build().toString()
        }
    }

}
