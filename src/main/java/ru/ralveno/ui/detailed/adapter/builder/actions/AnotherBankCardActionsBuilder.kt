/*
 * Builds the action menu for a card issued by another bank: a first block of transfer and
 * card-management actions, followed by an "Дополнительно" block. Transfers to and from the card
 * are offered only while it is not expired. Rename, hide and remove are added unconditionally.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class AnotherBankCardActionsBuilder(
        moneyBuilder: MoneyUtils.MoneyStringBuilder,
        item: ThirdPartyCardContainer
) : AbstractMenuBuilder<ThirdPartyCardContainer>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {

        val items = listOf<ViewHolderItem<*>>().toMutableList()

        val firstBlockActions = ConditionalList<DetailedAction>().apply {
            // Both transfer directions share the same expiry check, so an expired card loses both
            // together and is left with only rename, hide and remove.
            addIf(!item.isExpired(), DetailedAction.ADD_FROM_THIS_CARD)
            addIf(!item.isExpired(), DetailedAction.ADD_TO_THIS_CARD)
            add(DetailedAction.RENAME)
            add(DetailedAction.HIDE_CARD)
            add(DetailedAction.REMOVE_CARD)
        }.map { ActionItem(it) }

        items.addAll(firstBlockActions)

        val itemsSecondBlock = emptyList<ViewHolderItem<*>>().toMutableList()

        val secondBlockActions = ConditionalList<DetailedAction>().apply {
            // The header and STATEMENTS are both added unconditionally, so this block always has
            // at least two entries and is always appended below the first block.
            itemsSecondBlock.add(HeaderItem("Дополнительно"))
            itemsSecondBlock.add(ActionItem(DetailedAction.STATEMENTS))
        }.map { ActionItem(it) }

        itemsSecondBlock.addAll(secondBlockActions)
        // The second block is shown only when it holds more than its header
        if (itemsSecondBlock.size > 1){
            items.addAll(itemsSecondBlock)
        }

        return items
    }
}
