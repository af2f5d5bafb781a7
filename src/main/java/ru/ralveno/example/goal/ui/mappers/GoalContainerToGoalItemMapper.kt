/*
 * Turns a goal container plus a collapsed flag into the list-item model that the goal delegate
 * renders. map formats the goal sum and asks two helpers for the main line and the status line.
 * Each helper returns a state and text pair. map then copies the ids, type and sort order across.
 * The one money builder given at construction is reused for every amount, and each use sets a
 * value before calling build.
 */
package ru.ralveno.example.goal.ui.mappers

import kotlin.Pair
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.goal.ui.delegates.GoalItemDelegate
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

/**
 * The input pair is (container, isCollapsed). The second element is written to the model's
 * collapsed flag after the model is built.
 */
class GoalContainerToGoalItemMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<GoalContainer, Boolean>, GoalItemDelegate.GoalItemModel> {
    override fun map(
        model: Pair<GoalContainer, Boolean>
    ): GoalItemDelegate.GoalItemModel {
        val goalContainer = model.first
        val isCollapsed = model.second

        val productName = goalContainer.imageName
        val title = goalContainer.displayName
        val subtitle = if (goalContainer.isActive) "Накоплено" else ""
        // goalSum is moved two places right to get minor units, e.g. 1500.5 becomes 150050. toLong
        // drops any digits past the second decimal.
        val goalSumText = "Цель: %s".format(moneyBuilder.setAmountFromMinor(goalContainer.goalSum.toBigDecimal().movePointRight(2).toLong()).build())
        // Both helpers can return a null state. Their texts are passed through orEmpty below.
        val (depositStatusState, depositStatusText) = buildDepositStatus(goalContainer, moneyBuilder)
        val (statusInfoState, statusInfoText) = buildStatusInfo(goalContainer, moneyBuilder)

        return GoalItemDelegate.GoalItemModel(
            accountKey = goalContainer.accountKey,
            id = goalContainer.contractId,
            displayName = productName,
            headerTitle = title,
            imageName = subtitle,
            mainString = depositStatusText.orEmpty(),
            mainState = depositStatusState,
            mainSubtitle = goalSumText,
            statusState = statusInfoState,
            statusString = statusInfoText.orEmpty(),
            modelType = goalContainer.modelType,
            order = goalContainer.sortOrder
        ).apply { collapsed = isCollapsed }
    }

    private fun buildDepositStatus(
        container: GoalContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder,
    ): Pair<ProductInfoState?, String?> {
        // Only OPENED shows money, the current deposit. PRECLOSED and PENDING show a waiting label
        // with the WAITING state. Any other state gives no state and empty text.
        return when (container.state) {
            ContractState.OPENED -> {
                null to moneyBuilder.setMoney(container.depositAmount).build().toString()
            }

            ContractState.PRECLOSED -> {
                ProductInfoState.WAITING to "Закрывается"
            }

            ContractState.PENDING -> {
                ProductInfoState.WAITING to "Ожидает\nпополнения"
            }

            else -> {
                null to ""
            }
        }
    }

    /**
     * The first matching contract rule wins, in this order: preclosed needing a choice, preclosed,
     * a non-empty payment-due comment, opened, pending. If none match, the state stays null and
     * the text empty. The card state check afterwards can still replace both.
     */
    private fun buildStatusInfo(
        container: GoalContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        var accountState: ProductInfoState? = null
        var persentText = ""
        if (container.state == ContractState.PRECLOSED
            && container.additionalStateInfoModel?.isChoiceRequired == true
        ) {
            accountState = ProductInfoState.WAITING
            persentText = "Подтвердите закрытие"
        } else if (container.state == ContractState.PRECLOSED) {
            accountState = ProductInfoState.INFO
            // The payout falls back from the deposit amount to the return sum, then to 0 minor
            // units.
            persentText = moneyBuilder.setAmountFromMinor(container.depositAmount?.amount ?: container.returnSum?.amount ?: 0L).build().toString() + " будет выплачено" +
                    " на сберегательный счет"
        } else if (container.paymentDueComment.isNotEmpty()) {
            accountState = ProductInfoState.INFO
            persentText = container.paymentDueComment
        } else if (container.state == ContractState.OPENED) {
            accountState = ProductInfoState.INFO
            // The remaining amount is the goal in minor units minus the deposit, e.g. a goal of
            // 1000 with a deposit of 25000 minor gives 100000 - 25000 = 75000 minor units.
            persentText = "Осталось накопить " + moneyBuilder.setAmountFromMinor(
                (container.goalSum.toBigDecimal().movePointRight(2) - (container.depositAmount?.amount ?: 0L).toBigDecimal()).toLong()
            ).build().toString()
        } else if (container.state == ContractState.PENDING) {
            accountState = ProductInfoState.INFO
            persentText = "Пополните до " + DateUtils.shortMonthFormat_.format(container.waitPeriodDate)
        }
        // The card state overrides the contract-based status
        when (container.cardState) {
            CardState.PENDING -> {
                accountState = ProductInfoState.WAITING
                persentText = "Ожидает пополнения"
            }

            CardState.BLOCKED -> {
                accountState = ProductInfoState.BLOCKED
                persentText = "Карта заблокирована"
            }

            CardState.EXPIRED -> {
                accountState = ProductInfoState.WARNING
                persentText = "Срок действия истек"
            }

            else -> Unit
        }
        return accountState to persentText
    }
}
