/*
 * Fetches the dashboard model from the contracts repository and hands it to the mapper, which
 * picks the multibonus banner out of the dashboard's banner list.
 */
package ru.ralveno.example.banners.multibonus.domain

import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.multibonus.domain.mapper.DashboardModelToMultibonusModelMapper
import ru.ralveno.example.banners.payment_calendar.domain.BannerMultibonusInteractor

/**
 * Реализация интерактора Banner Multibonus
 */
class BannerMultibonusInteractorImpl constructor(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToMultibonusModelMapper
) : BannerMultibonusInteractor {

    override fun getMultibonusBanner(): DashboardBannerMultiBonus? {
        // The result is null when there is no model, the model has no banners, or no banner is a
        // DashboardBannerMultiBonus; if there are several, the first in list order is returned.
        return mapper.mapToBanner(contractsRepository.getDashboardModel())
    }
}
