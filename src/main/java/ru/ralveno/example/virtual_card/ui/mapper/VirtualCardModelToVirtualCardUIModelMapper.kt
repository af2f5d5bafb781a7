/*
 * Builds one adapter item for the virtual card list from a card container paired with a boolean
 * flag. The flag is used twice: as the item's collapsed state, and as the only entry of the map
 * that ProductMapper uses when it formats money.
 */
package ru.ralveno.example.virtual_card.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.example.virtual_card.ui.delegates.VirtualCardItemDelegate
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

/**
 * Маппер для трансформации VirtualCardModel в адаптер для списка карт
 */

class VirtualCardModelToVirtualCardUIModelMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
) : Mapper<Pair<ContractCardContainer, Boolean>, VirtualCardItemDelegate.VirtualCardItemAdapterType> {
    fun mapToUiModel(model: Pair<ContractCardContainer, Boolean>): VirtualCardItemDelegate.VirtualCardItemAdapterType {
        // The map is keyed by this container's uuid alone, so ProductMapper sees the flag only for
        // this item.
        val moneyBgMap = hashMapOf(model.first.uuid to model.second)
        // The argument after isPrimary is true only when the container has more than one card and
        // at least one of them is neither hidden nor primary. With a single card it is always
        // false.
        val item = VirtualCardItemDelegate.VirtualCardItemAdapterType(
            model.first.accountKey,
            model.first.contractId,
            model.first.cardId,
            model.first.imageName,
            model.first.childImageName,
            model.first.isHasActiveCard,
            model.first.hasService("cardDetails"),
            ProductMapper(moneyBuilder, moneyBgMap).map(model.first),
            model.first.isHidden,
            model.first.isArchived,
            model.first.isActive,
            when {
                // The checks run in order, so Gpay's drawable wins over Spay's and then Mpay's
                // when several are enabled. When none is enabled, the value is null.
                model.first.isGpayEnabled -> R.drawable.s1
                model.first.isSpayEnabled -> R.drawable.u1
                model.first.isMpayEnabled -> R.drawable.t1
                else -> null
            },
            model.first.displayName,
            model.first.hasCard(),
            model.first.cardPaymentSystem,
            model.first.isPrimary,
            if (model.first.cards.size > 1) model.first.cards.any { !it.isHidden && !it.isPrimary } else false,
            modelType = model.first.modelType,
            order = model.first.sortOrder
        )
        // The same flag sets the collapsed state, which is assigned after the constructor call.
        item.collapsed = model.second
        return item
    }
}
