/*
 * Builds the replenishment menu for a generic contract container: two fill actions always, and
 * FILL_FROM_OTHER_BANK only when addIf's me2MeStatus condition holds, in that order, each turned
 * into an ActionItem.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class ReplenishContractActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: BaseContractContainer<*>,
    private val me2MeStatus: Boolean
) : AbstractMenuBuilder<BaseContractContainer<*>>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items: MutableList<ViewHolderItem<*>> = mutableListOf()
        val availableActions = ConditionalList<DetailedAction>().apply {
            add(DetailedAction.FILL_FROM_MY)
            add(DetailedAction.FILL_FROM_ANY_CARD)
            // This action is appended last, so when me2MeStatus is false the menu is just
            // FILL_FROM_MY, FILL_FROM_ANY_CARD, and when it is true the menu has three entries.
            addIf(me2MeStatus, DetailedAction.FILL_FROM_OTHER_BANK)
        }


        items.addAll(
            availableActions.map { ActionItem(it) } // отображаем доступные мейн-действия
        )

        return items
    }
}
