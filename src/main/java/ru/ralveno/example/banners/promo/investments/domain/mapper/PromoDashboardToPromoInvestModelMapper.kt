/*
 * Picks the Investments promo items out of a dashboard model.
 */
package ru.ralveno.example.banners.promo.investments.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.products.promo.PromoProductModel

/**
 * Маппинг моделей для блока "Инвестиции"
 */
class PromoDashboardToPromoInvestModelMapper : Mapper<Dbo2DashboardModel, List<PromoProductModel>> {
    /**
     * For example, three promo products, two of type INVESTMENTS and one of those with a null
     * newProductFromList, give a one-element list.
     */
    override fun map(model: Dbo2DashboardModel): List<PromoProductModel> = model.promoProducts
        .filter { product -> product.type == HeaderType.INVESTMENTS }
        .mapNotNull { product -> product.newProductFromList }

}
