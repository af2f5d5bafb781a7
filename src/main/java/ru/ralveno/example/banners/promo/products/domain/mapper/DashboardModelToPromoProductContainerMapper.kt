/*
 * Pulls the product-type promo entries out of a dashboard model.
 */
package ru.ralveno.example.banners.promo.products.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.models.products.promo.PromoProductsModel

class DashboardModelToPromoProductContainerMapper : Mapper<Dbo2DashboardModel, List<PromoProductModel>> {

    override fun map(model: Dbo2DashboardModel): List<PromoProductModel> {
        // Keeps entries whose type is identical (===) to HeaderType.PRODUCTS, then takes each
        // one's newProductFromList and drops nulls; three PRODUCTS entries with one null product
        // give two results.
        return model.promoProducts
                .filter { it.type === HeaderType.PRODUCTS }
                .mapNotNull { promoProductsModel: PromoProductsModel ->
                    promoProductsModel.newProductFromList
                }
    }
}
