/*
 * Extracts deposit promo products from the dashboard model by keeping DEPOSITS containers and
 * taking each one's newProductFromList.
 */
package ru.ralveno.example.banners.promo.deposits.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.products.promo.PromoProductModel

class PromoDashboardToPromoDepositsModelMapper : Mapper<Dbo2DashboardModel, List<PromoProductModel>> {
    /**
     * Containers with a null newProductFromList are dropped, so the list can be shorter than the
     * deposit container count; with no deposit containers the result is empty.
     */
    override fun map(model: Dbo2DashboardModel): List<PromoProductModel> = model
        .promoProducts
        .filter { it.type == HeaderType.DEPOSITS }
        .mapNotNull { container ->
            container.newProductFromList
        }
}
