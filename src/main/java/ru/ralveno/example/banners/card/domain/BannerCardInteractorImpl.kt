/*
 * Loads card banners by mapping the repository's dashboard model, and hides a banner by
 * invalidating its contract in the same repository.
 */
package ru.ralveno.example.banners.card.domain

import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.card.domain.mapper.DashboardModelToBannerCardContainerMapper

class BannerCardInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToBannerCardContainerMapper
) : BannerCardInteractor {

    override fun loadBanners(): List<CardBannerContainer> {
        // A null dashboard model short-circuits to an empty list, so the mapper never receives
        // null.
        val dashboardModel = contractsRepository.getDashboardModel() ?: return emptyList()
        return mapper.map(dashboardModel)
    }

    override fun hideBanner(contractId: String) {
        contractsRepository.invalidateContract(contractId)
    }
}
