/*
 * Builds the ordered adapter item list for the loyalty main and about screens from one
 * EnterLoyalty model, where the order of adds is the display order. Both public builders share the
 * same frame: an information block that ends with a conversion item, then screen-specific actions,
 * then a card block. The main screen adds a shop item and the remaining menu actions. The about
 * screen adds at most one action.
 */
package ru.ralveno.ui.personalservices.loyalties.main

import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.ui.personalservices.loyalties.main.adapter.ActionItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.CardItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.ConvertItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.Empty24
import ru.ralveno.ui.personalservices.loyalties.main.adapter.Empty32
import ru.ralveno.ui.personalservices.loyalties.main.adapter.Empty48
import ru.ralveno.ui.personalservices.loyalties.main.adapter.EmptySizeableItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.GotoShopItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.InformationItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainItems
import ru.ralveno.ui.personalservices.loyalties.main.adapter.SubHeaderItem
import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings

object LoyaltyItemsMapper {

    fun createMainItems(enterLoyalty: EnterLoyalty): List<LoyaltyMainItems> {
        val items = mutableListOf<LoyaltyMainItems>()

        items.addAll(buildInformationItems(enterLoyalty))

        // Only whether a goto-shop parameter exists matters, because GotoShopItem is built from
        // the whole model, not from the matched parameter.
        val serviceAction = enterLoyalty.loyaltyMainMenuParameters.find { it.action.isGotoShop }
        serviceAction?.let {
            items.add(GotoShopItem(enterLoyalty))
            items.add(Empty32)
        }

        // Shop and conversion actions are left out here because they already have dedicated items:
        // the shop item above and ConvertItem in the information block.
        enterLoyalty.loyaltyMainMenuParameters
            .filterNot { it.action.isGotoShop || it.action.isConvertation }
            .forEach { items.add(ActionItem(it)) }

        items.addAll(buildCardItems(enterLoyalty))

        return items
    }

    fun createAboutItems(enterLoyalty: EnterLoyalty): List<LoyaltyMainItems> {
        val items = mutableListOf<LoyaltyMainItems>()

        items.addAll(buildInformationItems(enterLoyalty))

        // find returns the first match only, so at most one action is shown, and none is added
        // when nothing matches.
        val aboutAction = enterLoyalty.loyaltyMainMenuParameters
            .find { it.action.isAboutProgram || it.action.isOpenUrl || it.action.isOpenModal }
        aboutAction?.let {
            items.add(ActionItem(it))
        }

        items.addAll(buildCardItems(enterLoyalty))

        return items
    }

    private fun buildInformationItems(enterLoyalty: EnterLoyalty): MutableList<LoyaltyMainItems> {
        val items = mutableListOf<LoyaltyMainItems>().apply {
            add(Empty24)
        }

        // Null or empty information adds no spacers either. For example, three entries give item,
        // 5f, item, 5f, item, then the 18f gap.
        enterLoyalty.information?.takeIf { it.isNotEmpty() }?.let {
            it.forEachIndexed { index, item ->
                items.add(InformationItem(item.value))
                if (index < it.size - 1) {
                    items.add(EmptySizeableItem(EmptyHolderSettings(5f)))
                }
            }
            items.add(EmptySizeableItem(EmptyHolderSettings(18f)))
        }

        enterLoyalty.loyaltyMainMenuParameters

        // ConvertItem is added for every model, whether or not a conversion action is present.
        items.add(ConvertItem(enterLoyalty))
        items.add(Empty32)

        return items
    }

    private fun buildCardItems(enterLoyalty: EnterLoyalty): MutableList<LoyaltyMainItems> =
        mutableListOf<LoyaltyMainItems>().apply {
            val cards = enterLoyalty.cards
            if (!cards.isNullOrEmpty()) {
                add(Empty32)
                // The header label comes from the first card only, and the fixed text is used when
                // its parameters or label are null.
                add(SubHeaderItem(cards.first().cardsParameters?.mainLabel ?: "Доступно для карт"))
                add(Empty24)
                cards.forEach { add(CardItem(enterLoyalty, it)) }
            }
            // Added even when there are no cards, so every list ends with this spacer.
            add(Empty48)
        }
}
