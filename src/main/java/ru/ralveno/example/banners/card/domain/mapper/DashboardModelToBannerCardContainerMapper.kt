/*
 * Turns a dashboard model into card banner containers, one for each card or dvc contract that has
 * a cardBanner and for which the repository's isContractActive returns false; a contract with a
 * null cardBanner is dropped.
 */
package ru.ralveno.example.banners.card.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ContractsRepository

class DashboardModelToBannerCardContainerMapper(
    private val contractsRepository: ContractsRepository
) : Mapper<Dbo2DashboardModel, List<CardBannerContainer>> {

    override fun map(model: Dbo2DashboardModel): List<CardBannerContainer> {
        // Card contracts come before dvc contracts in the result, and order within each list is
        // kept.
        val activeCreditCards = listOf(model.cardContracts, model.dvcContracts).flatten()
            .filterNot { contractsRepository.isContractActive(it.id) }
            .mapNotNull { CardBannerContainer(it.cardBanner ?: return@mapNotNull null, it.id) }

        return activeCreditCards
    }
}
