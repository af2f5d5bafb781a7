package ru.ralveno.data.mappers

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.MoneyUtils

/**
 * Formats the arrest amounts through the given builder; the builder is reused, so each call sets
 * its amount anew.
 */
class MoneyFormatter(private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder) {

    /**
     * A null amount gives null.
     */
    fun formatAmount(amount: Number?): String? =
        amount?.let { moneyStringBuilder.setMoney(MoneyModel(it.toDouble())).build().toString() }

    /**
     * For an amount the server sends as text; it is read as roubles.
     */
    fun formatText(amount: String): String? =
        moneyStringBuilder.setAmountFromString(amount).build().toString()
}
