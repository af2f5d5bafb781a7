/*
 * Shows a fixed list of loyalty-screen entries as RecyclerView rows and sends each row's clicks to
 * one callback. getItemViewType asks each entry for its view type. onCreateViewHolder matches that
 * number against LoyaltyItemType ordinals to build a holder. onBindViewHolder then casts the
 * holder to the class it expects for that entry's subtype. The adapter keeps the list as given and
 * does not modify it, so row count and positions depend only on what the caller passes in.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.coreui.databinding.ItemActionCoreuiBinding
import ru.ralveno.coreui.databinding.ItemEmptyHolderBinding
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCards
import ru.ralveno.personalservices.databinding.ItemActionMainLoyaltyBinding
import ru.ralveno.personalservices.databinding.ItemCardViewBinding
import ru.ralveno.personalservices.databinding.ItemConvertBonusesMainLoyaltyBinding
import ru.ralveno.personalservices.databinding.ItemGoShoppingBinding
import ru.ralveno.personalservices.databinding.ItemHeaderMainLoyaltyBinding
import ru.ralveno.personalservices.databinding.ItemInformationBinding
import ru.ralveno.personalservices.databinding.ItemSubHeaderMainLoyaltyBinding
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyItemType.*
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.ActionViewHolder
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.CardViewHolder
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.ConvertViewHolder
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.EmptyViewHolder16
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.EmptyViewHolder24
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.EmptyViewHolder32
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.EmptyViewHolder48
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.GoToShopViewHolder
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.HeaderViewHolder
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.InformationViewHolder
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.LoyaltyMainActions
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.SubHeaderViewHolder
import ru.ralveno.ui.recyclerview.viewholders.EmptyViewHolder
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Every click from any row reaches the caller through listener. It arrives wrapped in a
 * LoyaltyMainActions subtype that tells which kind of row fired it and carries that row's data.
 */
class LoyaltyMainAdapter(
    private val items: List<LoyaltyMainItems>,
    private val listener: (action: LoyaltyMainActions) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    /**
     * The returned number decides which holder onCreateViewHolder builds. The casts in
     * onBindViewHolder assume that holder matches this same entry's subtype.
     */
    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each branch casts without checking, relying on the pairing set up in onCreateViewHolder.
        // For example, a CardItem is bound only if its view type led to a CardViewHolder.
        // OtherActionItem uses the fully qualified coreui ActionViewHolder because the simple name
        // ActionViewHolder refers to the loyalty-package holder imported above.
        when (item) {
            is ActionItem -> (holder as ActionViewHolder).bind(
                item.parameter
            ) { listener.invoke(LoyaltyMainActions.LoyaltyItemAction(item.parameter)) }
            is OtherActionItem -> (holder as ru.ralveno.ui.recyclerview.viewholders.ActionViewHolder).bind(
                item.data
            ) { listener.invoke(LoyaltyMainActions.Action(item.data)) }
            is CardItem -> (holder as CardViewHolder).bind(
                item.enterLoyalty,
                item.card
            ) { enterLoyalty: EnterLoyalty, loyaltyCards: LoyaltyCards ->
                listener.invoke(
                    LoyaltyMainActions.CardItemAction(
                        enterLoyalty,
                        loyaltyCards
                    )
                )
            }
            is ConvertItem -> (holder as ConvertViewHolder).bind(
                item.enterLoyalty
            ) { listener.invoke(LoyaltyMainActions.ProgramButton(it)) }
            is GotoShopItem -> (holder as GoToShopViewHolder).bind(
                item.enterLoyalty
            ) { listener.invoke(LoyaltyMainActions.MultiBonusShop(it)) }
            is HeaderItem -> (holder as HeaderViewHolder).bindTitleAndHint(item.title, item.hint)
            is SubHeaderItem -> (holder as SubHeaderViewHolder).bindText(item.text)
            is InformationItem -> (holder as InformationViewHolder).bindTitle(item.text)
            is EmptySizeableItem -> (holder as EmptyViewHolder).bind(item.settings)
            // These spacer entries are matched by value and carry no data. Their holders are left
            // as created, with nothing bound.
            Empty16, Empty24, Empty32, Empty48 -> Unit
        }
    }

    /**
     * viewType is compared with LoyaltyItemType ordinals, so getViewType must return those same
     * ordinals. Otherwise a row can get the wrong holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ACTION.ordinal -> ActionViewHolder(ViewUtil.createBinding(parent, ItemActionMainLoyaltyBinding::inflate))
            // This is the shared coreui action holder, inflated from the coreui layout. It is
            // separate from the loyalty-specific ActionViewHolder built for ACTION.
            OTHER_ACTION.ordinal -> ru.ralveno.ui.recyclerview.viewholders.ActionViewHolder(
                ViewUtil.createBinding(parent, ItemActionCoreuiBinding::inflate)
            )
            CARD.ordinal -> CardViewHolder(ViewUtil.createBinding(parent, ItemCardViewBinding::inflate))
            CONVERT.ordinal -> ConvertViewHolder(
                ViewUtil.createBinding(parent, ItemConvertBonusesMainLoyaltyBinding::inflate)
            )
            // The fixed-size spacer holders are built from parent directly instead of from a
            // generated binding.
            EMPTY_16.ordinal -> EmptyViewHolder16(parent)
            EMPTY_24.ordinal -> EmptyViewHolder24(parent)
            EMPTY_32.ordinal -> EmptyViewHolder32(parent)
            EMPTY_48.ordinal -> EmptyViewHolder48(parent)
            MULTI_SHOP.ordinal -> GoToShopViewHolder(ViewUtil.createBinding(parent, ItemGoShoppingBinding::inflate))
            HEADER.ordinal -> HeaderViewHolder(ViewUtil.createBinding(parent, ItemHeaderMainLoyaltyBinding::inflate))
            SUB_HEADER.ordinal -> SubHeaderViewHolder(
                ViewUtil.createBinding(
                    parent,
                    ItemSubHeaderMainLoyaltyBinding::inflate
                )
            )
            INFORMATION.ordinal -> InformationViewHolder(ViewUtil.createBinding(parent, ItemInformationBinding::inflate))
            // EMPTY gets the generic EmptyViewHolder, whose look comes from the settings bound per
            // entry. Any view type not listed falls back to EmptyViewHolder24 rather than failing
            // during creation.
            EMPTY.ordinal -> EmptyViewHolder(ViewUtil.createBinding(parent, ItemEmptyHolderBinding::inflate))
            else -> EmptyViewHolder24(parent)
        }
}
