/*
 * Builds the detail-screen rows for a child POS-credit contract in a fixed order. The order is a
 * header, the limit row, seven info rows, an optional events action, the payment schedule action,
 * and a trailing EmptyItem. Amounts are formatted one at a time through the shared moneyBuilder,
 * and dates use formatIsoMinutes rather than a day pattern.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.PosCreditChildInfoLimitAmountItem
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class PosCreditChildInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: PosCreditChildContainer,
) : AbstractMenuBuilder<PosCreditChildContainer>(moneyBuilder, item) {
    override fun buildMenuItems(): List<ContractDetailedItem> {
        val items = mutableListOf<ContractDetailedItem>()

        // The info block is added as one list, so its order is the display order. The term shows 0
        // months when the schedule count is absent.
        items.addAll(
            listOf(
                HeaderItem("О кредите"),
                PosCreditChildInfoLimitAmountItem(item),
                InfoItem(DetailedInfo.POS_CREDIT_CHILD_MONTHLY_PAYMENT, moneyBuilder.setMoney(item.paymentDueAmount).build().toString()),
                InfoItem(DetailedInfo.POS_CREDIT_CHILD_PAYED, moneyBuilder.setMoney(item.payed).build().toString()),
                InfoItem(DetailedInfo.POS_CREDIT_CHILD_DEBT_AMOUNT, moneyBuilder.setMoney(item.debtAmount).build().toString()),
                InfoItem(DetailedInfo.LOAN_TERM, "${item.paymentScheduleCount?.totalPaymentsCount ?: 0} месяцев"),
                InfoItem(DetailedInfo.LOAN_OPEN_DAY, DateUtils.Format.formatIsoMinutes(item.openedDate)),
                InfoItem(DetailedInfo.LOAN_CONTRACT_NUMBER, item.contractNumber),
                InfoItem(DetailedInfo.LOAN_CLOSE_DAY, DateUtils.Format.formatIsoMinutes(item.closingDate)),
        ))

        // The events action appears only when the contract has the "creditEvents" property, and
        // sits between the info rows and the schedule action.
        if (item.hasContractProperty("creditEvents")) {
            items.add(ActionItem(DetailedAction.EVENTS))
        }

        // The payment schedule action is always present, followed by the trailing empty item as
        // the last row.
        items.addAll(
            listOf(
                ActionItem(DetailedAction.PAYMENT_SCHEDULE),
                EmptyItem.instance
            )
        )
        return items
    }
}
