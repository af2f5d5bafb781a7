/*
 * Wraps a promo product model in the promo credits view delegate's adapter type, tagging it with
 * the PROMO_CREDITS container type and a fixed numeric third argument.
 */
package ru.ralveno.example.banners.promo.credits.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.credits.ui.delegate.PromoCreditsViewDelegate

internal class PromoCreditsModelToPromoViewMapper : Mapper<PromoProductModel, PromoCreditsViewDelegate.PromoViewAdapterType> {
    override fun map(model: PromoProductModel) = PromoCreditsViewDelegate.PromoViewAdapterType(
        model,
        ContainerType.PROMO_CREDITS,
        10.0,
    )
}
