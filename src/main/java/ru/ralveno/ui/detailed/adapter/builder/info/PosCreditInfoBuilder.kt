/*
 * Builds the ordered rows of a POS credit line's detail screen from the container. buildMenuItems
 * adds them in screen order: partner offers, then purchases, then the credit-line info block, then
 * action rows, then a trailing empty item. The money formatting goes through the moneyBuilder
 * inherited from AbstractMenuBuilder, which every amount row shares.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.LoanMonthlyPayItem
import ru.ralveno.ui.detailed.model.holders.OneLimitItem
import ru.ralveno.ui.detailed.model.holders.PartnerOffersItem
import ru.ralveno.ui.detailed.model.holders.PosCreditChildItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class PosCreditInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: PosCreditContainer
) : AbstractMenuBuilder<PosCreditContainer>(moneyBuilder, item) {
    /**
     * Each optional section is skipped on its own, so any of them may be missing while the later
     * rows keep their relative order.
     */
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val list = mutableListOf<ViewHolderItem<*>>()

        // A null offers model, a null list and an empty list all lead to no offers row; otherwise
        // one row gets the whole container.
        item.partnerSpecialOffersResponseModel?.specialOffers?.let {
            if (it.isNotEmpty()) {
                list.add(PartnerOffersItem(item))
            }
        }

        // The header comes only when at least one child agreement exists, so there is never a
        // purchases header without rows under it; each child then gets its own row in container
        // order.
        if (!item.childAgreements.isNullOrEmpty()) {
            list.add(HeaderItem("Ваши покупки"))
            item.childAgreements?.forEach {
                list.add(PosCreditChildItem(it))
            }
        }

        list.add(HeaderItem("О кредитной линии"))

        // Both limits are passed as they are, and the item does its own formatting.
        list.add(
            OneLimitItem(
                item.creditLineLimitAmount, item.creditLineAvailableLimitAmount
            )
        )

        list.add(LoanMonthlyPayItem(item))

        // Each amount row sets its own value on the shared moneyBuilder right before build(). A
        // null paymentScheduleCount gives the term text "0 месяцев".
        listOf(
            InfoItem(
                DetailedInfo.LOAN_DEPOSIT_AMOUNT, moneyBuilder
                    .setMoney(item.depositAmount)
                    .build().toString()
            ),
            InfoItem(
                DetailedInfo.LOAN_DEBT_AMOUNT, moneyBuilder
                    .setMoney(item.debtAmount)
                    .build().toString()
            ),
            InfoItem(
                DetailedInfo.LOAN_TERM, ((item.paymentScheduleCount?.totalPaymentsCount ?: 0)
                    .toString() + " месяцев")
            ),
            InfoItem(
                DetailedInfo.LOAN_OPEN_DAY, DateUtils.Format.formatWithPattern(
                    "dd.MM.yyyy",
                    item.openedDate
                )
            ),
            InfoItem(
                DetailedInfo.LOAN_CLOSE_DAY, DateUtils.Format.formatWithPattern(
                    "dd.MM.yyyy",
                    item.closingDate
                )
            )

        ).also { list.addAll(it) }

        // The events action shows only when the container reports a "creditEvents" property.
        if (item.hasContractProperty("creditEvents"))
            list.add(ActionItem(DetailedAction.EVENTS))

        // The payment schedule and requisites actions are added unconditionally.
        listOf(
            ActionItem(DetailedAction.PAYMENT_SCHEDULE),
            ActionItem(DetailedAction.REQUISITES)
        ).also { list.addAll(it) }

        // A null, empty or whitespace-only rateUrl hides the tariffs action.
        if (!item.rateUrl.isNullOrBlank())
            list.add(ActionItem(DetailedAction.TARIFFS))

        list.addAll(
            listOf(
                ActionItem(DetailedAction.DOCUMENTS)
            )
        )

        // The shared EmptyItem instance closes the list here, as in the other builders.
        list.add(EmptyItem.instance)

        return list
    }
}
