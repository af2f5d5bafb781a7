/*
 * Extensions that total item amounts per currency and format amounts as one string.
 */
package ru.ralveno.ui.products.total_balance.common

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.products.total_balance.TotalBalanceItemResponseModel
import ru.ralveno.utils.MoneyUtils

/**
 * Currencies keep first-seen order; each one gets a single total that starts at zero and adds only
 * active items.
 */
fun List<TotalBalanceItemResponseModel>.groupByCurrency(): List<MoneyModel> {
    return this.groupBy {
        it.amount.currencyCode
    }.map { (currencyCode, listCurrency) ->
        MoneyModel(0L, currencyCode).also { moneyModel ->
            listCurrency.forEach {
                if (it.active)moneyModel.plus(it.amount)
            }
        }
    }
}

/**
 * One shared builder formats each amount, and the results are joined with " / ".
 */
fun List<MoneyModel>.joinAmounts(moneyStringBuilder: MoneyUtils.MoneyStringBuilder): String {
    return this.joinToString(separator = " / ") {
        moneyStringBuilder.setMoney(it).setAlternateStyle().build()
    }
}
