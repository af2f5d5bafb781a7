/*
 * Builds the menu rows for a deposit or savings goal detail screen. Each primary action depends on
 * the deposit's flags and contract state, and goals get goal-specific labels and CHANGE_GOAL
 * instead of RENAME. A "Дополнительно" section with statements always follows. It adds a close
 * confirmation only for a preclosed deposit that still needs a choice.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class DepositActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder, item: DepositContainer,
    private val isHiddenBalance: Boolean
) : AbstractMenuBuilder<DepositContainer>(moneyBuilder, item) {
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val actions = mutableListOf<ViewHolderItem<*>>()

        actions.addAll(buildList<ViewHolderItem<*>> {
            val primary = ConditionalList<DetailedAction>().apply {
                // Predicates are passed as lambdas, while the label is chosen eagerly from isGoal:
                // a goal with replenishment available gets FILL_GOAL.
                addIfPredicate(if (item.isGoal) DetailedAction.FILL_GOAL else DetailedAction.FILL_DEPOSIT) { item.isReplenishmentAvailable }
                // Prolongation is offered when it is already active or when it is allowed.
                addIfPredicate(DetailedAction.PROLONG) { item.isProlongationActive || item.isProlongationAllowed }
                // Closing is offered only while the contract is OPENED, so a PRECLOSED deposit
                // does not get it here.
                addIfPredicate(if (item.isGoal) DetailedAction.CLOSE_GOAL else DetailedAction.CLOSE_DEPOSIT) { item.state == ContractState.OPENED }
                // Exactly one of CHANGE_GOAL and RENAME is added, depending on isGoal.
                addIfPredicate(DetailedAction.CHANGE_GOAL) { item.isGoal }
                addIfPredicate(DetailedAction.RENAME) { !item.isGoal }
                add(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE)
                add(if (item.isGoal) DetailedAction.HIDE_GOAL else DetailedAction.HIDE_DEPOSIT)
                // Requires the returned service type to be IZP and its availability to be exactly
                // true; a null service info fails.
                addIf(item.contractDbo2Model.getServiceInfo(ServiceInfoType.IZP)
                    ?.serviceType == ServiceInfoType.IZP && item.contractDbo2Model.getServiceInfo(
                    ServiceInfoType.IZP
                )
                    ?.isAvailable == true,
                    DetailedAction.INDIVIDUAL_SALARY_PROJECT
                )
            }

            primary.mapTo(this) { ActionItem(it) }
        })

        // Stays false unless the state is PRECLOSED and the extra state info explicitly requires a
        // choice; a null model counts as false.
        var showConfirmClose = false
        if (item.state == ContractState.PRECLOSED)
            showConfirmClose = item.additionalStateInfoModel?.isChoiceRequired == true

        // Unlike the other builders, the header and statements are added without a size check,
        // after all primary rows.
        actions.add(HeaderItem("Дополнительно"))
        actions.add(ActionItem(DetailedAction.STATEMENTS))
        if (showConfirmClose)
            actions.add(ActionItem(DetailedAction.CONFIRM_DEPOSIT_CLOSE))

        return actions
    }
}
