/*
 * Builds the ordered detail rows for a deposit or a savings goal: an optional arrest informer and
 * pay button, then info rows, then action rows, then a closing EmptyItem. Many rows depend on
 * ContractState.PENDING. A pending contract gets the pay button but no interest sum, total paid or
 * interest destination row. The capitalizationText field is reassigned during each build before
 * row 142 reads it, so it keeps only the last build's result.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.isArrested
import ru.ralveno.data.models.deposit.InterestPayInfoModel
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ArrestItem
import ru.ralveno.ui.detailed.model.holders.DepositButtonPayItem
import ru.ralveno.ui.detailed.model.holders.DepositRateItem
import ru.ralveno.ui.detailed.model.holders.DetailedArrest
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.RemainingInterestItem
import ru.ralveno.ui.products.arrests.InformerView
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class DepositInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: DepositContainer,
    private val resources: ResourceRepository,
) : AbstractMenuBuilder<DepositContainer>(moneyBuilder, item) {

    private var capitalizationText: String = ""

    private fun isReplenishable() =
        item.maxReplenishDate != null || !item.isReplenishmentAvailable

    private fun hasRates() = item.hasRatesUrl()

    override fun buildMenuItems(): MutableList<*> {
        val items = ConditionalList<Any>()
        // The arrest item is built even when it is not added. A null arrest falls back to an empty
        // description and the "Подробнее" button label.
        items.addIf(item.arrest.isArrested(), ArrestItem(DetailedArrest(
            InformerView.States.ERROR,
            item.arrest?.arrestDescription ?: "",
            item.arrest?.buttonName ?: "Подробнее")))

        items.addIf(item.state == ContractState.PENDING, DepositButtonPayItem(DetailedAction.FILL_DEPOSIT))

        items.add(HeaderItem(if (item.isGoal) "О цели" else "О вкладе"))
        items.add(InfoItem(DetailedInfo.AVAILABLE_AMOUNT,
            moneyBuilder.setMoney(item.depositAmount).build().toString()))
        // The rate row is skipped only when activeRate is exactly 0.0.
        items.addIf(item.interestDetails.activeRate != 0.0F, DepositRateItem(item))
        // With replenishment available and a date set, the row shows the formatted date. With
        // replenishment unavailable, isReplenishable() holds and the row shows "Недоступно". With
        // replenishment available but no date, the predicate is false and the row is left out.
        items.addIfPredicate(InfoItem(DetailedInfo.DEPOISIT_AVAILABLE_TO_FILL, if (item.isReplenishmentAvailable
                && item.maxReplenishDate != null)
            DateUtils.ruDateFormat_.format(item.maxReplenishDate) else ("Недоступно"))) {
            isReplenishable()
        }
        // On the last day of the month the row shows resource string w2 instead of the formatted
        // next payment sum.
        items.addIf(!item.isGoal && item.state != ContractState.PENDING,
            InfoItem(DetailedInfo.INTEREST_SUM, if (item.interestDetails.lastDayOfMonth) resources.getString(R.string.w2) else moneyBuilder.setMoney(item.nextPaySum).build().toString()))

        // Copied to a local so the null check lets the value be passed as non-null.
        val nextPayDate = item.nextPayDate
        if (nextPayDate != null) items.add(RemainingInterestItem(nextPayDate, item.paymentDueComment))

        val interest = item.interest
        with(interest) {
            // Type and period are compared through toString(), so a null interest yields "null"
            // strings and ends in "Нет". Only capitalization paired with monthly, quarterly or an
            // empty period gets a schedule label.
            capitalizationText = when {
                this?.type.toString() == "capitalization" && this?.period.toString() == "monthly" -> "Ежемесячно"
                this?.type.toString() == "capitalization" && this?.period.toString() == "quarterly" -> "Ежеквартально"
                this?.type.toString() == "capitalization" && this?.period.toString().isEmpty() -> "В конце срока"
                else -> "Нет"
                }
            }

            // The deposit term is rendered with plural resource b, using depositTerm as the count.
            items.add(InfoItem(DetailedInfo.DATE_OPEN_CANTRIBUTION, resources.getPluralString(
                R.plurals.b,
                item.depositTerm
            )
            ))

            // The closing date is labelled as the prolongation date while prolongation is active,
            // and as the close date otherwise.
            if (item.closingDate != null) {
                if (item.isProlongationActive)
                    items.add(InfoItem(DetailedInfo.DEPOSIT_PROLONG_DATE,
                        DateUtils.ruDateFormat_.format(item.closingDate)))
                else
                    items.add(InfoItem(DetailedInfo.DEPOSIT_CLOSE_DATE,
                        DateUtils.ruDateFormat_.format(item.closingDate)))
            }

            items.add(InfoItem(DetailedInfo.DATE_CAPITALIZATION, capitalizationText))
            val percentInfo = InfoItem(
                DetailedInfo.PERCENT,
                when (item.interestType) {
                    InterestPayInfoModel.InterestType.kCapitalization -> {
                        when {
                            item.isGoal -> "На счет цели"
                            else -> "На счет вклада"
                        }
                    }
                    InterestPayInfoModel.InterestType.kContract -> "На сберегательный счет"
                    else -> ""
                }
            )
            // Total paid is shown only once the contract is no longer pending.
            items.addIf(item.state != ContractState.PENDING,
                InfoItem(DetailedInfo.TOTAL_PAID, moneyBuilder.setMoney(item.returnSum).build().toString()))

            items.addIf(
                item.state != ContractState.PENDING && (item.interestType == InterestPayInfoModel.InterestType.kCapitalization
                        || item.interestType == InterestPayInfoModel.InterestType.kContract), percentInfo
            )

            // The action rows follow the same order as for currency accounts, with tariffs shown
            // only when a rates URL exists.
            items.add(ActionItem(DetailedAction.DOCUMENTS))
            items.addIfPredicate(ActionItem(DetailedAction.TARIFFS)) { hasRates() }
            items.add(ActionItem(DetailedAction.REQUISITES))
            items.add(EmptyItem.instance)

            return items
        }
}
