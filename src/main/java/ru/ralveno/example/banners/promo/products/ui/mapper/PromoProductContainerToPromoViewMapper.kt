/*
 * Wraps a single promo product model in a dashboard row item for PromoProductsViewDelegate.
 */
package ru.ralveno.example.banners.promo.products.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.products.ui.delegate.PromoProductsViewDelegate.PromoViewAdapterType

class PromoProductContainerToPromoViewMapper : Mapper<PromoProductModel, PromoViewAdapterType> {
    override fun map(model: PromoProductModel): PromoViewAdapterType {
        // Every model gets the PROMO_PRODUCTS container and amount 10.0, and starts with
        // isCollapsed false.
        return PromoViewAdapterType(model, ContainerType.PROMO_PRODUCTS, 10.0)
    }
}
