/*
 * Converts a pair of a currency account card container and a collapse flag into the item model
 * used by CurrencyCardDelegate. Nearly every field is copied straight from the container, the
 * nested product is built by ProductMapper with the injected money string builder, and the Boolean
 * sets the collapsed state of both the product and the item.
 */
package ru.ralveno.example.currency_card.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.example.currency_card.ui.delegates.CurrencyCardDelegate
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class CurrencyCardContainerToCurrencyCardUIModelMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) :
    Mapper<Pair<CurrencyAccountCardContainer, Boolean>, CurrencyCardDelegate.CurrencyCardItemModel> {

    override fun map(model: Pair<CurrencyAccountCardContainer, Boolean>): CurrencyCardDelegate.CurrencyCardItemModel {
        // ProductMapper receives a map holding only this container's uuid and its collapse flag,
        // so the same Boolean reaches the nested product.
        val collapseStatesMap = hashMapOf(model.first.uuid to model.second)
        val product = ProductMapper(moneyBuilder, collapseStatesMap).map(model.first)

        // The checks run in order, so a container with several flags set gets the Gpay icon, and
        // one with none set gets a null icon.
        val iconResId: Int? = when {
            model.first.isGpayEnabled -> R.drawable.s1
            model.first.isSpayEnabled -> R.drawable.u1
            model.first.isMpayEnabled -> R.drawable.t1
            else -> null
        }
        // Visible non-primary cards are swipeable, while a hidden or primary card gives false.
        val isSwiped = !model.first.isHidden && !model.first.isPrimary
        return CurrencyCardDelegate.CurrencyCardItemModel(
            model.first.accountKey,
            model.first.contractId,
            model.first.cardId,
            model.first.imageName,
            model.first.childImageName,
            model.first.isHasActiveCard,
            model.first.hasService("cardDetails"),
            product,
            model.first.isHidden,
            model.first.isArchived,
            model.first.isActive,
            iconResId,
            model.first.displayName,
            model.first.hasCard(),
            model.first.cardPaymentSystem,
            model.first.isPrimary,
            isSwiped,
            modelType = model.first.modelType,
            order = model.first.sortOrder
        ).also {
            it.collapsed = model.second
        }
    }
}
