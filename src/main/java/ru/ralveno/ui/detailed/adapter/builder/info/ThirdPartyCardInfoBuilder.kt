/*
 * Builds the info rows for a third-party card: a header, optional expiry and bank rows, a currency
 * row and a trailing empty item. The rows collect in a ConditionalList that is returned as the
 * List.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class ThirdPartyCardInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: ThirdPartyCardContainer
) : AbstractMenuBuilder<ThirdPartyCardContainer>(
    moneyBuilder, item
) {
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val list = ConditionalList<ViewHolderItem<*>>()

        list.add(HeaderItem("О карте"))

        // A null expiry string or bank name leaves out only its own row.
        item.expDateAsString?.also {
            list.add(InfoItem(DetailedInfo.EXPIRE_DATE, it))
        }

        item.bankName?.also {
            list.add(InfoItem(DetailedInfo.BANK_NAME, it))
        }

        // The !! makes a null currency throw NullPointerException out of buildMenuItems rather
        // than skip the row.
        item.currency!!.also {
            list.add(InfoItem(DetailedInfo.CARD_CURRENCY, it))
        }

        list.add(EmptyItem.instance)

        return list
    }
}
