/*
 * Builds a fixed action menu for a container. It has four main actions, then an additional section
 * headed by a HeaderItem titled in Russian that holds STATEMENTS plus whatever
 * additionalActionsHeader contains.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class MarkiActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    container: BaseContainer,
) : AbstractMenuBuilder<BaseContainer>(moneyBuilder, container) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items: MutableList<ViewHolderItem<*>> = mutableListOf()
        val availableActions = ConditionalList<DetailedAction>().apply {
            add(DetailedAction.SHOW_BONUSES)
            add(DetailedAction.MY_PROGRAM)
            add(DetailedAction.MARKI_ABOUT)
            add(DetailedAction.MARKI_SETTINGS)
        }

        items.addAll(
            availableActions.map { ActionItem(it) } // отображаем доступные мейн-действия
        )

        // Nothing is added to this list, so it contributes no items to the additional section.
        val additionalActionsHeader = ConditionalList<DetailedAction>()

        // takeIf discards the section when only its header is in it. STATEMENTS is always added,
        // so here the size is 2 and the full result is 4 actions, the header and STATEMENTS: 6
        // items.
        val additionalItems: MutableList<ViewHolderItem<*>>? = mutableListOf<ViewHolderItem<*>>().apply {
            this += HeaderItem("Дополнительно")
            this += ActionItem(DetailedAction.STATEMENTS)
            this += additionalActionsHeader.map { ActionItem(it) } // отображаем дополнительные действия
        }.takeIf { it.size > 1 }

        if (additionalItems != null) items.addAll(additionalItems)

        return items
    }

}
