/*
 * Loads deposit promo products by fetching the dashboard model from the contracts repository and
 * passing it through the deposits mapper.
 */
package ru.ralveno.example.banners.promo.deposits.domain

import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.deposits.domain.mapper.PromoDashboardToPromoDepositsModelMapper

class PromoDepositsInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: PromoDashboardToPromoDepositsModelMapper,
) : PromoDepositsInteractor {

    override fun getDeposits(): List<PromoProductModel> {
        // A null dashboard yields an empty list rather than null, so callers can map the result
        // directly.
        return contractsRepository
            .getDashboardModel()
            ?.let { mapper.map(it) }
            ?: emptyList()
    }
}
