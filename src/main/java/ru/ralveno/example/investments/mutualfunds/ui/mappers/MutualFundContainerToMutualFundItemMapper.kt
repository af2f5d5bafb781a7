/*
 * Turns a mutual funds container paired with its hidden flag into a dashboard item model. Text
 * fields come from the container: the formatted amount, a price label dated only when a price date
 * exists, and the invested sum. The contract flag comes from the interactor. A visibility change
 * model requests the opposite of the current hidden state for the fund and its client funds. The
 * pair's boolean is applied afterwards as the collapsed flag.
 */
package ru.ralveno.example.investments.mutualfunds.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.investments.MutualFunds
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.investments.mutualfunds.domain.MutualFundsInteractor
import ru.ralveno.example.investments.mutualfunds.ui.delegates.MutualFundItemDelegate.MutualFundItemModel
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class MutualFundContainerToMutualFundItemMapper(
    private val interactor: MutualFundsInteractor,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<MutualFundsContainer, Boolean>,
        MutualFundItemModel> {

    override fun map(model: Pair<MutualFundsContainer, Boolean>): MutualFundItemModel =
        run {
            // The boolean is ignored during construction and used only in the also block below.
            val (container, _) = model
            val (state, purpose) = buildAmountPair(
                moneyBuilder = moneyStringBuilder,
                model = container
            )
            // The empty state and text are always null and an empty string, so the empty-state
            // drawable and color passed below are null too.
            val (emptyState, emptyText) = emptyPair()
            MutualFundItemModel(
                container.displayName,
                when (container.priceDateActual) {
                    // Without an actual price date the label carries no date suffix.
                    null -> "Стоимость"
                    else -> DateUtils.shortMonthFormat_.format(container.priceDateActual!!).let { date ->
                        "Стоимость на $date"
                    }
                },
                "Вложено ${
                    moneyStringBuilder
                        .setAmountFromMinor(container.invested)
                        .build()
                }",
                container.imageName,
                state,
                purpose ?: "",
                container.contractId + container.cardId,
                container.isActive,
                emptyText,
                emptyState?.getStateDrawable(),
                emptyState?.getStateColor(),
                container.accountKey,
                container.isHidden,
                container.isArchived,
                container.contractId,
                container.childImageName,
                container.model.clientFunds.size > 0,
                interactor.getContractFlags()[container.contractId] == true,
                container.model.clientFunds.map { it.id },
                ChangeInvestitionVisibilityModel(
                    container.model.id,
                    container.model.clientFunds?.map { it.id }?.toList(),
                    container.isHidden.not(),
                    true
                ),
                modelType = container.modelType,
                order = container.sortOrder
            )
        }.also { item ->
            item.isCollapsed = model.second
        }

    private fun emptyPair(): Pair<ProductInfoState?, String> {
        return null to ""
    }

    /**
     * Casts to an investment container, so any other container type throws; the state half is
     * always null, and the purpose text is the amount formatted from minor units.
     */
    private fun buildAmountPair(
        model: BaseContractContainer<*>,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> =
        (model as BaseInvestmentContainer<*>).let {
            moneyBuilder.setAmountFromMinor(it.amount).build().toString().let { purpose ->
                null to purpose
            }
        }
}
