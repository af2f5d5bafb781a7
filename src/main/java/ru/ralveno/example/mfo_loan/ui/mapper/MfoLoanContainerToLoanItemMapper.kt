/*
 * Turns a loan container and a Boolean into the item model shown in the MFO loan list. The main
 * line comes from the contract status (debt amount, pre-closed notice or nothing) and the product
 * line from the payment status, each paired with a ProductInfoState that also picks the status
 * icon and colour. Texts come from the resource repository, and amounts come from the injected
 * money string builder, which is filled via setMoney right before each build.
 */
package ru.ralveno.example.mfo_loan.ui.mapper

import ru.ralveno.data.models.config.loan.DashboardCollateralStatuses

import ru.ralveno.data.mappers.LoanMapper
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CollateralAutoCashModel
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.mfo_loan.ui.delegates.MfoLoanItemDelegate
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils.MoneyStringBuilder
import ru.ralveno.utils.text.DateUtils

class MfoLoanContainerToLoanItemMapper(
    private val moneyBuilder: MoneyStringBuilder,
    private val resourceRepository: ResourceRepository,
) : LoanMapper<Pair<LoanContainer, Boolean>, MfoLoanItemDelegate.MfoLoanItemModel> {

    fun toLoanItemModel(
        model: Pair<LoanContainer, Boolean>,
        dashboardCollateralStatuses: List<DashboardCollateralStatuses>,
    ): MfoLoanItemDelegate.MfoLoanItemModel {
        // The Boolean is used only as the item's collapsed flag, set after construction.
        val (container, isCollapsed) = model
        val iconName = container.imageName
        val name = container.displayName
        // Header text appears only for active contracts that are not pre-closed; otherwise it is
        // an empty string.
        val stressName = if (container.isActive && container.state != ContractState.PRECLOSED) {
            resourceRepository.getString(R.string.j4)
        } else {
            ""
        }

        val (contractInfoState, contractInfoTitle) = buildContractStatus(container, moneyBuilder)
        val (paymentInfoState, paymentInfoTitle) = buildPaymentStatus(container, moneyBuilder)

        val accountNumber = container.contractId

        // contentDescription gets contractId followed by cardId, while the model id is contractId
        // alone; for example contract A1 and card C9 give A1C9.
        val id = container.contractId + container.cardId
        val isWaitingForDelivery = container.isWaitingForDelivery
        val isCardLinked = container.isActive

        // With no payment state, both the status icon and the colour stay null.
        val paymentInfoStateIcon = paymentInfoState?.let { state ->
            state.getStateDrawable()
        }
        val itemState = paymentInfoState?.let { state -> state.getStateColor() }
        val accountKey = container.accountKey
        val isHidden = container.isHidden
        val isArchived = container.isArchived
        val modelType = container.modelType
        val sortOrder = container.sortOrder
        val collateralAutoCash = container.collateralAutoCash
        return MfoLoanItemDelegate.MfoLoanItemModel(
            id = accountNumber,
            displayName = name,
            headerTitle = stressName,
            mainSubtitle = null,
            imageName = iconName,
            mainState = contractInfoState,
            mainTitle = contractInfoTitle ?: "",
            contentDescription = id,
            isWaitingForDelivery = isWaitingForDelivery,
            isActive = isCardLinked,
            productInfoString = paymentInfoTitle,
            statusIconResId = paymentInfoStateIcon,
            statusColorResId = itemState,
            accountKey = accountKey,
            isHidden = isHidden,
            archived = isArchived,
            autoCash = collateralAutoCash,
            dashboardCollateralStatuses = dashboardCollateralStatuses,
            modelType = modelType,
            order = sortOrder,
        ).also {
            it.collapsed = isCollapsed
        }
    }

    /**
     * Checks run in order, so an active contract shows its formatted debt with no state even if it
     * is pre-closed; a pre-closed inactive one gets OK with the pre-closed text; any other gets
     * null and an empty title.
     */
    private fun buildContractStatus(model: BaseContractContainer<*>, moneyStringBuilder: MoneyStringBuilder) = when {
        model.isActive -> null to moneyStringBuilder.setMoney(model.debtAmount).build().toString()

        model.state == ContractState.PRECLOSED -> {
            ProductInfoState.OK to resourceRepository.getString(R.string.o7)
        }
        else -> null to ""
    }

    /**
     * The first matching branch wins, in this priority: payment made, non-empty due comment,
     * payment not made, overdue, due claim; for example, an overdue loan that also has a due
     * comment shows the comment as INFO, not ALERT.
     */
    private fun buildPaymentStatus(
        item: LoanContainer,
        moneyStringBuilder: MoneyStringBuilder,
    ): Pair<ProductInfoState?, String> {
        return when {
            item.paymentMade() -> {
                ProductInfoState.OK to resourceRepository.getFormattedString(
                    R.string.h5,
                    DateUtils.shortMonthFormat_.format(item.paymentDueDate),
                )
            }
            item.paymentDueComment.isNotEmpty() -> {
                ProductInfoState.INFO to item.paymentDueComment
            }
            item.paymentNotMade() -> {
                // Formats the remaining due amount and the due date into the not-made text.
                ProductInfoState.INFO to resourceRepository.getFormattedString(
                    R.string.v1,
                    moneyStringBuilder.setMoney(item.paymentDueAmountRest).build(),
                    DateUtils.shortMonthFormat_.format(item.paymentDueDate),
                )
            }
            item.hasOverdue() -> {
                ProductInfoState.ALERT to resourceRepository.getString(R.string.e2)
            }
            item.hasDueClaim() -> {
                ProductInfoState.ALERT to resourceRepository.getString(R.string.R1)
            }
            else -> null to ""
        }
    }
}
