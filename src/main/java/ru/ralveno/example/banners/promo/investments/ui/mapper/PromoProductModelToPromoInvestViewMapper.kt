/*
 * Wraps a promo product into an invest list item with the PROMO_INVEST container and a fixed sort
 * value of 10.0.
 */
package ru.ralveno.example.banners.promo.investments.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.investments.ui.delegate.PromoInvestViewDelegate.PromoViewAdapterType

class PromoProductModelToPromoInvestViewMapper : Mapper<PromoProductModel, PromoViewAdapterType> {

    /**
     * The fixed 10.0 becomes the item's amount, and isCollapsed keeps its default of false.
     */
    override fun map(model: PromoProductModel): PromoViewAdapterType =
        PromoViewAdapterType(
            model = model,
            modelType = ContainerType.PROMO_INVEST,
            order = 10.0
        )
}
