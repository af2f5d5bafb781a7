/*
 * Wraps a promo product model into the KSB delegate's adapter item, tagging it with the PROMO_KSB
 * container type.
 */
package ru.ralveno.example.banners.promo.ksb.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.ksb.ui.delegate.PromoKsbViewDelegate

class PromoProductModelToPromoKsbViewMapper : Mapper<PromoProductModel, PromoKsbViewDelegate.PromoViewAdapterType> {

    /**
     * Every item gets the same fixed order value of 10.0, whatever the model holds.
     */
    override fun map(model: PromoProductModel) = PromoKsbViewDelegate.PromoViewAdapterType(
            model = model,
            modelType = ContainerType.PROMO_KSB,
            order = 10.0
    )
}
