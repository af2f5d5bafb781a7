/*
 * Builds the item model the additional-card list shows from a contract card container paired with
 * a collapsed flag. The flag is used twice: it seeds the ProductMapper's collapsed-state map under
 * the container's uuid, and it is set on the finished item's collapsed property. The mobile pay
 * icon is picked by a fixed priority among three pay flags.
 */
package ru.ralveno.example.additional_card.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.example.additional_card.ui.delegates.AdditionalCardDelegate
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class AdditionalCardContainerToAdditionalCardUIModelMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<Pair<ContractCardContainer, Boolean>, AdditionalCardDelegate.AdditionalCardItemModel> {

    override fun map(model: Pair<ContractCardContainer, Boolean>): AdditionalCardDelegate.AdditionalCardItemModel {
        val (container, needSetCollapsedState) = model
        // A new ProductMapper is built on each call, and its map holds only this container's uuid,
        // so no collapsed state carries over between mapped items.
        val productMapper = ProductMapper(moneyStringBuilder, hashMapOf<String, Boolean>().apply {
            needSetCollapsedState.let { this[container.uuid] = it }
        })
        // The first enabled flag wins. A container with both gpay and spay enabled gets s1, and
        // one with none enabled gets null.
        val gPayIcon = when {
            container.isGpayEnabled -> R.drawable.s1
            container.isSpayEnabled -> R.drawable.u1
            container.isMpayEnabled -> R.drawable.t1
            else -> null
        }
        // collapsed is not a constructor argument, so it is assigned in apply after the model is
        // built.
        return AdditionalCardDelegate.AdditionalCardItemModel(
            accountKey = container.accountKey,
            contractId = container.contractId,
            cardId = container.cardId,
            imageName = container.imageName,
            childImageName = container.childImageName,
            hasActiveCard = container.isHasActiveCard,
            hasCardDetailsService = container.hasService("cardDetails"),
            product = productMapper.map(container),
            isHidden = container.isHidden,
            isArchived = container.isArchived,
            isActive = container.isActive,
            mobilePayIcon = gPayIcon,
            displayName = container.displayName,
            hasCard = container.hasCard(),
            cardPaymentSystem = container.cardPaymentSystem,
            isPrimary = container.isPrimary,
            // true when there is more than one card and at least one visible non-primary card
            hasVisibleCard = container.cards.size > 1 && container.cards.find { !it.isHidden && !it.isPrimary } != null,
            modelType = container.modelType,
            order = container.sortOrder
        ).apply { collapsed = needSetCollapsedState }
    }
}
