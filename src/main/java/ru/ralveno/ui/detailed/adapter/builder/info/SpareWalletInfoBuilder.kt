/*
 * Builds the spare wallet detail rows in a fixed order. First comes the to-pay block, then the
 * wallet info block with an optional signing date, the available limit and the debt. A documents
 * action and a trailing empty item come last. Only the signing date row depends on the data.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.ToPayItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class SpareWalletInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: SpareWalletContainer
) : AbstractMenuBuilder<SpareWalletContainer>(moneyBuilder, item) {
    override fun buildMenuItems(): List<ViewHolderItem<*>> {

        val list = mutableListOf<ViewHolderItem<*>>()

        list.add(HeaderItem("К оплате"))

        list.add(ToPayItem(item.model))

        list.add(HeaderItem("О запасном кошельке"))

        // The row is skipped both when there is no signing date and when parseOrNull cannot parse
        // it. A parsed date is shown again through ruDateFormat_.
        item.model.signingDate?.let {
            DateUtils.Parse.parseOrNull(it)?.let { date ->
                list.add(
                    InfoItem(
                        DetailedInfo.SIGNING_DATE,
                        DateUtils.ruDateFormat_.format(date)
                    )
                )
            }
        }

        // The available limit uses a new builder with alternate style and a bold fraction. This
        // keeps that styling off the shared moneyBuilder that formats the debt next.
        listOf(
            InfoItem(
                DetailedInfo.AVAILABLE_LIMIT_AMOUNT,
                MoneyUtils.MoneyStringBuilder().setAlternateStyle().setBoldFraction(true)
                    .setMoney(item.availableLimitAmount).build().toString()
            ),
            InfoItem(
                DetailedInfo.DEBT_AMOUNT_SPARE_WALLET, moneyBuilder
                    .setMoney(item.debtAmount)
                    .build().toString()
            )
        ).also { list.addAll(it) }

        list.add(ActionItem(DetailedAction.DOCUMENTS))

        list.add(EmptyItem.instance)

        return list
    }
}
