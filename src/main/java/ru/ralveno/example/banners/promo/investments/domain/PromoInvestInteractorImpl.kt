/*
 * Supplies the Investments block with promo products by reading the dashboard from
 * ContractsRepository and passing it through PromoDashboardToPromoInvestModelMapper.
 */
package ru.ralveno.example.banners.promo.investments.domain

import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.investments.domain.mapper.PromoDashboardToPromoInvestModelMapper

/**
 * Интерактор блока "Инвестиции"
 */
class PromoInvestInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: PromoDashboardToPromoInvestModelMapper
) :
    PromoInvestInteractor {

    override fun getInvestProducts(): List<PromoProductModel> {
        // A null dashboard skips the mapper and falls through to the empty list below.
        contractsRepository.getDashboardModel()?.let {
            return mapper.map(it) ?: emptyList()
        }

        return emptyList()
    }
}
