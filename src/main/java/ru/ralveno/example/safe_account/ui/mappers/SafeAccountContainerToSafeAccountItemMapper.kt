/*
 * Converts an account contract container into the item model used by the safe account delegate.
 * The balance-visibility interactor decides whether the item starts collapsed, the money builder
 * formats the available limit, and resolveStatus picks a status state and its text. Status is
 * settled in a fixed order: the interest notification first, then the preclosed override, then the
 * card-state override. So a PENDING, BLOCKED or EXPIRED card wins over PRECLOSED.
 */
package ru.ralveno.example.safe_account.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.AccountContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.safe_account.ui.delegates.SafeAccountItemDelegate
import ru.ralveno.utils.MoneyUtils

class SafeAccountContainerToSafeAccountItemMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val resourceRepository: ResourceRepository
) : Mapper<AccountContractContainer, SafeAccountItemDelegate.SafeAccountItemModel> {
    override fun map(model: AccountContractContainer): SafeAccountItemDelegate.SafeAccountItemModel {
        // Visibility is looked up by uuid and only sets collapsed on the result; model.isHidden is
        // passed through separately as a constructor argument.
        val hidden = balanceVisibilityInteractor.isHidden(model.uuid)
        val (state, text) = resolveStatus(model)
        // Arguments are positional, so their order must match the SafeAccountItemModel constructor
        // exactly. Active contracts get a fixed label, and inactive ones get an empty string.
        return SafeAccountItemDelegate.SafeAccountItemModel(
            model.accountKey,
            model.contractId,
            model.displayName,
            if (model.isActive) "Доступно" else "",
            model.imageName,
            moneyBuilder.setMoney(model.availableLimitAmount).build().toString(),
            model.contractDbo2Model.interestDetails?.status ?: "",
            state,
            text,
            model.isHidden,
            model.isArchived,
            model.modelType,
            model.sortOrder
        ).also { it.collapsed = hidden }
    }

    /**
     * Returns a state and text pair, and later checks overwrite earlier ones. For example, a
     * PRECLOSED contract with a BLOCKED card ends as BLOCKED with the m7 text.
     */
    private fun resolveStatus(item: AccountContractContainer): Pair<ProductInfoState, String> {
        var state = ProductInfoState.INFO
        // With no interest details, the default is INFO with an empty text.
        var text: String = item.interestDetails?.notification ?: ""
        if (item.state == ContractState.PRECLOSED) {
            state = ProductInfoState.NOTIFICATION
            text = resourceRepository.getString(ru.ralveno.products.R.string.s7)
        }
        // Card states other than the three listed leave the preclosed or default result unchanged.
        when (item.cardState) {
            CardState.PENDING -> {
                state = ProductInfoState.WAITING
                text = resourceRepository.getString(ru.ralveno.products.R.string.r7)
            }

            CardState.BLOCKED -> {
                state = ProductInfoState.BLOCKED
                text = resourceRepository.getString(ru.ralveno.products.R.string.m7)
            }

            CardState.EXPIRED -> {
                state = ProductInfoState.WARNING
                text = resourceRepository.getString(ru.ralveno.products.R.string.n7)
            }

            else -> {}
        }
        return state to text
    }
}
