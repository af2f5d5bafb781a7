/*
 * Builds the replenishment menu for a currency account, which offers a single action: FILL_FROM_MY
 * wrapped in an ActionItem.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class ReplenishCurrencyAccountActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: BaseContractContainer<*>,
) : AbstractMenuBuilder<BaseContractContainer<*>>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        return mutableListOf<ViewHolderItem<*>>().apply {
            // No condition applies here, so every call returns a one-element list regardless of
            // the container's contents; the ConditionalList only carries that one entry to be
            // mapped.
            this += ConditionalList<DetailedAction>().apply {
                add(DetailedAction.FILL_FROM_MY)
            }.map { ActionItem(it) }
        }

    }
}
