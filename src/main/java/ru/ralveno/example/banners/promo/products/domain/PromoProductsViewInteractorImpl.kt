/*
 * Reads the dashboard model from the contracts repository and reduces it to promo products with
 * the dashboard mapper.
 */
package ru.ralveno.example.banners.promo.products.domain

import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.products.domain.mapper.DashboardModelToPromoProductContainerMapper

class PromoProductsViewInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToPromoProductContainerMapper
) : PromoProductsViewInteractor {

    /**
     * A null dashboard gives an empty list rather than null, so callers can map the result
     * directly.
     */
    override fun getProducts(): List<PromoProductModel> {
        return contractsRepository.getDashboardModel()?.let { mapper.map(it) }
                ?: emptyList()
    }
}
