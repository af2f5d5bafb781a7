/*
 * Turns a deposit container and a collapsed flag into a list item model for the deposit UI. map
 * builds two status pairs. getContractStatus gives the headline caption, which is the formatted
 * balance when the deposit is opened and fixed waiting text otherwise. getStatusDetails picks one
 * detail line by priority, and card state can then override it. Both helpers share the injected
 * money builder, calling a setter and then build on each use, and the collapsed flag is applied
 * only after the item is built.
 */
package ru.ralveno.example.deposit.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.deposit.ui.delegates.DepositItemDelegate
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

/**
 * The second value of the input pair is the collapsed state of the item.
 */
class DepositContainerToDepositItemMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
    private val resourceRepository: ResourceRepository
) : Mapper<Pair<DepositContainer, Boolean>, DepositItemDelegate.DepositItemModel> {

    private fun getContractStatus(
        model: DepositContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String> {
        // statusType stays null for OPENED and for any unmatched state, so only PENDING and
        // PRECLOSED get the WAITING marker.
        var statusType: ProductInfoState? = null
        val statusCaption = when (model.state) {
            ContractState.OPENED -> {
                val amount = model.depositAmount
                val amountMoney = moneyBuilder.setMoney(amount).build()
                amountMoney.toString()
            }
            ContractState.PENDING -> {
                statusType = ProductInfoState.WAITING
                "Ожидает\nпополнения"
            }
            ContractState.PRECLOSED -> {
                statusType = ProductInfoState.WAITING
                "Закрывается"
            }
            else -> ""
        }
        return Pair(statusType, statusCaption)
    }

    private fun getStatusDetails(
        item: DepositContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String> {
        var statusType: ProductInfoState? = null
        var caption = ""
        // Branches are checked in order and only the first match sets the caption. For example, a
        // PRECLOSED deposit that also has a payment comment shows the closing text, not the
        // comment.
        if (item.state == ContractState.PRECLOSED && item.additionalStateInfoModel?.isChoiceRequired == true) {
            statusType = ProductInfoState.WAITING
            caption = "Подтвердите закрытие"
        }
        else if (item.state == ContractState.PRECLOSED) {
            // With no choice required, the payout amount comes from depositAmount, then returnSum,
            // then 0, and is read in minor units.
            statusType = ProductInfoState.INFO
            // сумма вклада, иначе сумма возврата
            caption = moneyBuilder.setAmountFromMinor(item.depositAmount?.amount ?: item.returnSum?.amount ?: 0).build()
                .toString() + " будет выплачено на сберегательный счет"
        }
        else if (item.paymentDueComment.isNotEmpty()) { // если есть комментарий к платежу
            statusType = ProductInfoState.INFO
            caption = item.paymentDueComment
        }

        else if (item.isReplenishmentAvailable && item.betterRate != null) {
            // Applies only when replenishment is allowed and a better rate exists. The text names
            // the remaining amount, the last replenish date and the better rate.
            statusType = ProductInfoState.INFO
            val betterRate = item.betterRate!!
            caption = "Внесите от " + moneyBuilder.setAmountFromMinor(betterRate.restAmount).build() + " до " +
                    DateUtils.shortMonthFormat_.format(item.maxReplenishDate) +
                    ", чтобы получить ставку " + item.betterRate!!.rate + "%"
        }
        else if (item.nextPaySum.amount > 0 && item.nextPayDate != null) {
            // Shown only when the next payout sum is positive and its date is known. If
            // lastDayOfMonth is set, a fixed string resource is used instead of the formatted one
            // that carries the sum and date.
            statusType = ProductInfoState.INFO
            caption = if (item.interestDetails.lastDayOfMonth) {
                resourceRepository.getString(R.string.u2)
            } else {
                resourceRepository.getFormattedString(
                    R.string.v2,
                    moneyBuilder.setMoney(item.nextPaySum).build(),
                    DateUtils.shortMonthFormat_.format(item.nextPayDate)
                )
            }
        }
        // Runs after all the branches above, so a PENDING, BLOCKED or EXPIRED card replaces
        // whatever caption and type were picked there. Other card states keep them.
        when (item.cardState) {
            CardState.PENDING -> {
                statusType = ProductInfoState.WAITING
                caption = "Ожидает пополнения"
            }
            CardState.BLOCKED -> {
                statusType = ProductInfoState.BLOCKED
                caption = "Карта заблокирована"
            }
            CardState.EXPIRED -> {
                statusType = ProductInfoState.WARNING
                caption = "Срок действия истек"
            }
            else -> {}
        }

        return Pair(statusType, caption)
    }

    /**
     * Inactive deposits show no rate at all.
     */
    private fun formatRate(container: DepositContainer): String =
        if (container.isActive) "Ставка ${container.activeRate}%" else ""

    override fun map(model: Pair<DepositContainer, Boolean>): DepositItemDelegate.DepositItemModel {
        val container = model.first
        val isCollapsed = model.second
        val imageName = container.imageName
        val displayName = container.displayName
        // The balance label appears only for active deposits, matching formatRate.
        val secondaryName = if (container.isActive) "Остаток" else ""
        val rate = formatRate(container)
        val (contractStatusType, contractStatusCaption) = getContractStatus(container, moneyStringBuilder)
        val (statusType, statusCaption) = getStatusDetails(container, moneyStringBuilder)
        val item = DepositItemDelegate.DepositItemModel(
            container.accountKey,
            container.contractId,
            displayName,
            secondaryName,
            imageName,
            contractStatusCaption,
            contractStatusType,
            rate,
            statusType,
            statusCaption,
            container.isHidden,
            container.isArchived,
            container.modelType,
            container.sortOrder
        )
        // collapsed is not a constructor argument, so it must be set on the built item.
        item.collapsed = isCollapsed
        return item
    }

}
