/*
 * Picks the credit promos out of a dashboard. It keeps the promo products whose header type is
 * CREDITS and returns the newProductFromList of each one.
 */
package ru.ralveno.example.banners.promo.credits.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.models.products.promo.PromoProductsModel

class DashboardModelToPromoCreditsModelMapper internal constructor() : Mapper<Dbo2DashboardModel, List<PromoProductModel>> {

    /**
     * @param model исходная модель дашборда
     * @return список модели промо-информации с признаком HeaderType.CREDITS
     */
    fun mapCreditProducts(model: Dbo2DashboardModel): List<PromoProductModel> {
        val list = model.promoProducts.filter { it.type == HeaderType.CREDITS }
        // Entries stay in dashboard order. An entry whose newProductFromList is null is dropped,
        // so the result can be shorter than the filtered list.
        return list.mapNotNull { it.newProductFromList }
    }

}
