/*
 * Turns a promo products model into a pair of its header type and its newProductFromGroup, or null
 * when either of the two is null.
 */
package ru.ralveno.example.banners.promo.header.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.models.products.promo.PromoProductsModel

/**
 * Маппер PromoProductsModel в пару из типа шапки и нового продукта группы
 */
class PromoProductsModelToPromoHeaderModelMapper : Mapper<PromoProductsModel, Pair<HeaderType, PromoProductModel>?> {
    override fun map(model: PromoProductsModel): Pair<HeaderType, PromoProductModel>? {
        // The nested let calls mean a set type with no group product still yields null, not a
        // half-filled pair.
        return model.type?.let { type ->
            model.newProductFromGroup?.let { newProductFromGroup ->
                type to newProductFromGroup
            }
        }
    }
}
