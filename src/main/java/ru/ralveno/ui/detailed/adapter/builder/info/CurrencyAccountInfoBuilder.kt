/*
 * Builds the ordered row list for a currency account's detail screen. Rows appear in the order
 * they are added: an "О счете" header, the available amount, the currency name, then action rows,
 * an optional cards section, and a closing EmptyItem. The amount is formatted through the money
 * builder shared by the base builder.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.CardsItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class CurrencyAccountInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: CurrencyAccountContainer,
) : AbstractMenuBuilder<CurrencyAccountContainer>(moneyBuilder, item) {

    private fun hasRates() = item.hasRatesUrl()

    override fun buildMenuItems(): MutableList<*> {
        val items = ConditionalList<Any>()
        items.add(HeaderItem("О счете"))
        items.add(InfoItem(DetailedInfo.AVAILABLE_AMOUNT,
            moneyBuilder.setMoney(item.availableLimitAmount).build().toString()))
        // USD and EUR are shown by their Russian names; any other code, for example "GBP", is
        // shown as the raw code.
        items.add(InfoItem(
            DetailedInfo.ACCOUNT_CURRENCY,
            when (item.currency) {
                "USD" -> "Доллар США"
                "EUR" -> "Евро"
                else -> item.currency
            })
        )
        items.add(ActionItem(DetailedAction.DOCUMENTS))
        // The tariffs row is added only when the account has a rates URL, so it can be missing
        // between documents and requisites.
        items.addIfPredicate(ActionItem(DetailedAction.TARIFFS)) { hasRates() }
        items.add(ActionItem(DetailedAction.REQUISITES))

        // The card section appears only for accounts with at least one card. Each card is wrapped
        // together with the account's contractDbo2Model so the cards row can reach both.
        if (item.cards.isNotEmpty()) {
            items.add(HeaderItem("Карты к счету"))
            items.add(CardsItem(item.cards.map { CurrencyAccountCardContainer(
                item.contractDbo2Model,
                it
            )
            }))
        }

        // EmptyItem is appended unconditionally as the last row, including when there are no
        // cards.
        items.add(EmptyItem.instance)
        return items
    }
}
