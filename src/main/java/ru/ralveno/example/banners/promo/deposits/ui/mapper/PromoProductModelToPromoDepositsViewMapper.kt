/*
 * Wraps each promo product in a list item under the PROMO_DEPOSITS container with a fixed order of
 * 10.0, which the item exposes as amount. isCollapsed keeps its default of false.
 */
package ru.ralveno.example.banners.promo.deposits.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.deposits.ui.delegate.PromoDepositsViewDelegate.PromoViewAdapterType

internal class PromoProductModelToPromoDepositsViewMapper : Mapper<PromoProductModel, PromoViewAdapterType> {
    override fun map(model: PromoProductModel): PromoViewAdapterType = PromoViewAdapterType(
        model = model,
        modelType = ContainerType.PROMO_DEPOSITS,
        order = 10.0
    )
}
