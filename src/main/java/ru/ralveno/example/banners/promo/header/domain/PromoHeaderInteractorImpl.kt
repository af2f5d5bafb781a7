/*
 * Reads promo products from the repository's dashboard model and maps each one to a header model.
 * A missing dashboard model or product list gives an empty list, and null mapping results are
 * dropped.
 */
package ru.ralveno.example.banners.promo.header.domain

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.header.domain.mapper.PromoProductsModelToPromoHeaderModelMapper

class PromoHeaderInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: PromoProductsModelToPromoHeaderModelMapper,
) : PromoHeaderInteractor {

    override fun loadHeaders(): List<PromoHeaderModel> {
        return contractsRepository.getDashboardModel()?.promoProducts?.mapNotNull {
            mapper.map(it)
        } ?: emptyList()
    }
}
