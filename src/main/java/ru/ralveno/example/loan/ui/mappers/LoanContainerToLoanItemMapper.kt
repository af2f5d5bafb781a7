/*
 * Turns a loan container and a list flag into the row model shown for a loan on the dashboard. map
 * splits the pair and builds two status pairs from the same container, one for the contract and
 * one for the payment, each a nullable state plus text. It then copies container fields into
 * LoanItemModel, turns the payment state into a drawable and colour, and writes the flag into
 * collapsed. Both helpers use the injected money builder, which map hands to them as a parameter.
 */
package ru.ralveno.example.loan.ui.mappers

import ru.ralveno.data.models.config.loan.DashboardCollateralStatuses

import ru.ralveno.data.mappers.LoanMapper
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.loan.ui.delegates.LoanItemDelegate.LoanItemModel
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class LoanContainerToLoanItemMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val resourceRepository: ResourceRepository
) : LoanMapper<Pair<LoanContainer, Boolean>, LoanItemModel> {

    /**
     * Picks the contract line by checking cases in order. An active contract shows its debt as
     * money and gets no state, even if it is PRECLOSED. A non-active PRECLOSED contract gets OK
     * and a fixed string. Any other case gives empty text and a null state.
     */
    private fun buildContractStatus(
        model: BaseContractContainer<*>,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {
        var contractState: ProductInfoState? = null
        val contractStatus = when {
            model.isActive -> {
                moneyBuilder.setMoney(model.debtAmount).build().toString()
            }
            model.state == ContractState.PRECLOSED -> {
                contractState = ProductInfoState.OK
                resourceRepository.getString(R.string.o7)
            }
            else -> ""
        }

        return Pair(contractState, contractStatus)
    }

    /**
     * Branches are tried top to bottom and the first match wins. So a loan whose payment is made
     * shows the paid message with the due date even if it also has a due comment or an overdue. An
     * ALERT state appears only when no earlier payment case matched.
     */
    private fun buildPaymentStatus(
        item: LoanContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> {

        val (paymentState, paymentStatus) = when {
            item.paymentMade() -> Pair(
                ProductInfoState.OK,
                resourceRepository.getFormattedString(
                    R.string.h5,
                    DateUtils.shortMonthFormat_.format(item.paymentDueDate)
                )
            )

            // A non-empty due comment from the container is shown as it is and takes priority over
            // the computed not-made, overdue and claim texts.
            item.paymentDueComment.isNotEmpty() -> Pair(
                ProductInfoState.INFO,
                item.paymentDueComment
            )

            item.paymentNotMade() -> {
                val paymentAmount =
                    moneyBuilder
                        .setMoney(item.paymentDueAmountRest)
                        .build()

                Pair(
                    ProductInfoState.INFO,
                    resourceRepository.getFormattedString(
                        R.string.v1,
                        paymentAmount,
                        item.paymentDueDate?.let {
                            DateUtils.shortMonthFormat_.format(it)
                        }
                    )
                )
            }

            item.hasOverdue() -> Pair(
                ProductInfoState.ALERT,
                resourceRepository.getString(R.string.e2)
            )

            item.hasDueClaim() -> Pair(
                ProductInfoState.ALERT,
                resourceRepository.getString(R.string.R1)
            )

            else -> Pair(null, "")
        }

        return Pair(paymentState, paymentStatus)
    }


    fun map(
        model: Pair<LoanContainer, Boolean>,
        dashboardCollateralStatuses: List<DashboardCollateralStatuses>
    ): LoanItemModel {
        val (item, isListExpanded) = model
        val (contractState, contractStatus) = buildContractStatus(item, moneyBuilder)
        val (paymentState, paymentStatus) = buildPaymentStatus(item, moneyBuilder)

        // Arguments are positional, so their order must match the LoanItemModel constructor.
        // displayName must be non-null or this call throws. The third value is a label shown only
        // for active contracts that are not PRECLOSED.
        return LoanItemModel(
            item.contractId,
            item.displayName!!,
            (if (item.isActive && item.state != ContractState.PRECLOSED)
                resourceRepository.getString(R.string.j4) else ""),
            null,
            item.imageName,
            contractState,
            contractStatus ?: "",
            item.contractId + item.cardId,
            item.isWaitingForDelivery,
            item.isActive,
            paymentStatus,
            paymentState?.getStateDrawable(),
            paymentState?.getStateColor(),
            item.accountKey,
            item.isHidden,
            item.isArchived,
            item.collateralAutoCash,
            dashboardCollateralStatuses,
            item.modelType,
            item.sortOrder
        ).apply { collapsed = isListExpanded }
    }

}
