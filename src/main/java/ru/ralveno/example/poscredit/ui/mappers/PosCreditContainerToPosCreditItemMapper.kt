/*
 * Turns a POS credit container and a collapsed flag into the list item model that the POS credit
 * delegate renders. map takes display fields straight from the container. It formats the available
 * limit through the injected money builder. It then picks a status text and state from the
 * container's payment checks, and that state decides the status drawable and color. The same money
 * builder is used for both the limit and the amount due within one call, and each use sets the
 * money and builds before the next one.
 */
package ru.ralveno.example.poscredit.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.poscredit.ui.delegates.PosCreditItemDelegate
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class PosCreditContainerToPosCreditItemMapper(private val moneyBuilder: MoneyUtils.MoneyStringBuilder) :
    Mapper<Pair<PosCreditContainer, Boolean>, PosCreditItemDelegate.PosCreditItemModel> {

    /**
     * The input pair holds the contract container first and, second, whether the item should show
     * collapsed.
     */
    override fun map(model: Pair<PosCreditContainer, Boolean>): PosCreditItemDelegate.PosCreditItemModel {
        val cont = model.first
        val collapsed = model.second
        val iconUrl = cont.imageName
        val displayName = cont.displayName
        // The limit pair carries no state, so only its formatted amount reaches the model.
        val (limitState, limitDescription) = buildLimitPair(cont, moneyBuilder)
        val (statusState, statusDescription) = buildStatusPair(cont, moneyBuilder)

        // Arguments are positional, so their order must match the model constructor. The item id
        // is contractId + cardId, and the drawable and color stay null when no status state was
        // chosen.
        return PosCreditItemDelegate.PosCreditItemModel(
            displayName,
            "Доступный лимит",
            null,
            iconUrl,
            limitState,
            limitDescription ?: "",
            cont.contractId + cont.cardId,
            cont.isWaitingForDelivery,
            cont.isActive,
            statusDescription,
            statusState?.let { it.getStateDrawable() },
            statusState?.let { it.getStateColor() },
            cont.accountKey,
            cont.isHidden,
            cont.isArchived,
            cont.contractId,
            cont.modelType,
            cont.sortOrder
        ).also {
            // collapsed is assigned on the built model after construction rather than passed among
            // the constructor arguments.
            it.collapsed = collapsed
        }
    }

    /**
     * Formats creditLineAvailableLimitAmount with the passed builder and leaves the state null, so
     * the limit row has no state indicator.
     */
    private fun buildLimitPair(
        model: PosCreditContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        return Pair(
            first = null,
            second = moneyBuilder
                .setMoney(model.creditLineAvailableLimitAmount)
                .build().toString()
        )
    }

    /**
     * Branches are tested in order and the first true one wins. For example, a contract whose
     * payment is made but that also has overdue debt shows OK with the debit date, not the overdue
     * alert.
     */
    private fun buildStatusPair(
        item: PosCreditContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        return when {
            item.paymentMade() -> {
                Pair(
                    first = ProductInfoState.OK,
                    second = "Дата списания " + DateUtils.shortMonthFormat_.format(item.paymentDueDate)
                )
            }
            // A non-empty due comment is shown as-is with INFO, ahead of the built payment
            // reminder.
            item.paymentDueComment.isNotEmpty() -> {
                Pair(
                    first = ProductInfoState.INFO,
                    second = item.paymentDueComment
                )
            }
            item.paymentNotMade() -> {
                // Formats the remaining due amount, so the prompt states what is still to be paid
                // before the due date.
                val paymentDueAmount = moneyBuilder.setMoney(item.paymentDueAmountRest).build()
                Pair(
                    first = ProductInfoState.INFO,
                    second = "Внесите $paymentDueAmount до ${DateUtils.shortMonthFormat_.format(item.paymentDueDate)}"
                )
            }
            // Overdue debt is checked before final claims, so it wins when both apply.
            item.hasOverdue() -> {
                Pair(
                    first = ProductInfoState.ALERT,
                    second = "Имеется просроченная задолженность"
                )
            }
            item.hasDueClaim() -> {
                Pair(
                    first = ProductInfoState.ALERT,
                    second = "Выставлены заключительные требования"
                )
            }
            else -> {
                // No condition matched, so there is no state, no icon or color, and the status
                // text is empty.
                Pair(null, "")
            }
        }
    }
}
