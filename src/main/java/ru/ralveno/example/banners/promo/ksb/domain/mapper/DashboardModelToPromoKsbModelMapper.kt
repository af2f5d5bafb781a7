/*
 * Keeps only the dashboard's promo entries of type THIRD_PARTY_CARD and takes each entry's
 * newProductFromList, keeping the source order.
 */
package ru.ralveno.example.banners.promo.ksb.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.models.products.promo.PromoProductsModel

class DashboardModelToPromoKsbModelMapper :
    Mapper<Dbo2DashboardModel, List<PromoProductModel>> {

    /**
     * For example, [card A with a product, card B with a null product, another type C] maps to
     * [A's product].
     */
    override fun map(model: Dbo2DashboardModel): List<PromoProductModel> =
        model.promoProducts.filter { it.type == HeaderType.THIRD_PARTY_CARD }
            .mapNotNull { it.newProductFromList }
}
