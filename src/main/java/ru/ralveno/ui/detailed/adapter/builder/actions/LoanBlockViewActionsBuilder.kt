/*
 * Builds the action menu for a loan's detail block. buildMenuItems collects up to three actions in
 * a ConditionalList and wraps each in an ActionItem, in this order: rename, balance visibility
 * toggle, hide credit.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class LoanBlockViewActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: LoanContainer,
    private val isHiddenBalance: Boolean,
) : AbstractMenuBuilder<LoanContainer>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items: MutableList<ViewHolderItem<*>> = mutableListOf()
        // действия недоступны для дочернего POS-кредита
        val availableActions = ConditionalList<DetailedAction>().apply {
            addIfPredicate(DetailedAction.RENAME) { item.modelType != ContainerType.POS_CREDIT_CHILD }
            // The toggle offers the opposite of the current state: with isHiddenBalance true the
            // entry is SHOW_BALANCE, otherwise HIDE_BALANCE. For example, an ordinary loan with a
            // hidden balance yields RENAME, SHOW_BALANCE, HIDE_CREDIT.
            addIfPredicate(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE) { item.modelType != ContainerType.POS_CREDIT_CHILD }
            addIfPredicate(DetailedAction.HIDE_CREDIT) { item.modelType != ContainerType.POS_CREDIT_CHILD }
        }


        items.addAll(
            availableActions.map { ActionItem(it) } // отображаем доступные действия
        )
        return items

    }
}
