/*
 * Wraps a promo products model as a PROMO_PRODUCT container, keeping the base container's equality
 * and hash unchanged.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.products.promo.PromoProductsModel

@Parcelize
class PromoProductContainer constructor(private val promoProductsModel: PromoProductsModel) :
    BaseModelContainer<PromoProductsModel>(promoProductsModel) {
    override val modelType: ContainerType
        get() = ContainerType.PROMO_PRODUCT
}
