/*
 * Maps a card banner container to the card delegate's adapter item by copying its label, images,
 * type, contract id and the action of its nested model. Every mapped card gets the same fixed
 * order of 2.0.
 */
package ru.ralveno.example.banners.card.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.example.banners.card.ui.delegate.BannerCardDelegate

class CardBannerContainerToBannerCardUIModelMapper : Mapper<CardBannerContainer, BannerCardDelegate.BannerCardAdapterType> {

    /**
     * The order is constant and never read from the container, so every card from this mapper
     * sorts at the same position.
     */
    override fun map(model: CardBannerContainer): BannerCardDelegate.BannerCardAdapterType =
        BannerCardDelegate.BannerCardAdapterType(
            title = model.label,
            backgroundImage = model.backgroundImage,
            icon = model.icon,
            modelType = model.modelType,
            order = 2.0,
            action = model.model.action,
            contractId = model.contractId
        )
}
