/*
 * Reads the dashboard model from the contracts repository and passes it to the credit mapper. When
 * the dashboard is missing, it returns an empty list, so callers never get null.
 */
package ru.ralveno.example.banners.promo.credits.domain

import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.credits.domain.mapper.DashboardModelToPromoCreditsModelMapper

class PromoCreditsViewInteractorImpl internal constructor(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToPromoCreditsModelMapper,
) : PromoCreditsViewInteractor {

    override fun getPromoCredits(): List<PromoProductModel> {
        val dashboardModel = contractsRepository.getDashboardModel()
        // With no dashboard, mapping is skipped and the empty list below is returned.
        if (dashboardModel != null) {
            val list = mapper.mapCreditProducts(dashboardModel)
            if (list != null) {
                return list
            }
        }
        return emptyList()
    }
}
