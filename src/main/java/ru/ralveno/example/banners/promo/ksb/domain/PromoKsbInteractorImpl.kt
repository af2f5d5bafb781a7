/*
 * Fetches the dashboard model from the contracts repository and turns it into promo products with
 * the injected mapper. When the repository returns null, the result is an empty list.
 */
package ru.ralveno.example.banners.promo.ksb.domain

import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.ksb.domain.mapper.DashboardModelToPromoKsbModelMapper

class PromoKsbInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToPromoKsbModelMapper,
) :
    PromoKsbInteractor {

    override fun loadPromoProducts(): List<PromoProductModel> {
        return contractsRepository.getDashboardModel()?.let {
            mapper.map(it)
        } ?: emptyList()
    }

}
