/*
 * Builds the replenishment menu for an account: FILL_FROM_MY and FILL_FROM_ANY_CARD always, then
 * FILL_FROM_OTHER_BANK gated by me2MeStatus, each wrapped in an ActionItem.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class ReplenishAccountActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: AccountContainer,
    private val me2MeStatus: Boolean
) : AbstractMenuBuilder<AccountContainer>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        return mutableListOf<ViewHolderItem<*>>().apply {
            // The += adds every mapped ActionItem to the new list, so the result has two items, or
            // three when me2MeStatus is true, in the order they were added.
            this += ConditionalList<DetailedAction>().apply {
                add(DetailedAction.FILL_FROM_MY)
                add(DetailedAction.FILL_FROM_ANY_CARD)
                addIf(me2MeStatus, DetailedAction.FILL_FROM_OTHER_BANK)
            }.map { ActionItem(it) }
        }
    }
}
