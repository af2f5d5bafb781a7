/*
 * Builds the replenishment menu for a loan. Two fill actions are always present, followed by early
 * repayment, other-bank fill and top-up, each added only when its check on the loan or on
 * me2MeStatus passes.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.contract.loan.ServiceStatus
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class ReplenishLoanActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: LoanContainer,
    private val me2MeStatus: Boolean
) : AbstractMenuBuilder<LoanContainer>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items: MutableList<ViewHolderItem<*>> = mutableListOf()
        val availableActions = ConditionalList<DetailedAction>().apply {
            add(DetailedAction.FILL_FROM_MY)
            add(DetailedAction.FILL_FROM_ANY_CARD)
            if (item.canEarlyRepayment()) {
                add(DetailedAction.LOAN_REPAYMENT)
            }
            addIf(me2MeStatus, DetailedAction.FILL_FROM_OTHER_BANK)
            // A null loanContractDetails or a missing TOPUP service makes the safe-call chain
            // null, which never equals AVAILABLE, so top-up is left out. With every check passing
            // the menu has five items; with none passing it has two.
            if (item.loanContractDetails?.getAgreementService(ServiceType.TOPUP)
                    ?.status == ServiceStatus.AVAILABLE
            ) {
                add(DetailedAction.LOAN_TOPUP)
            }
        }

        items.addAll(
            availableActions.map { ActionItem(it) } // отображаем доступные мейн-действия
        )

        return items
    }
}
