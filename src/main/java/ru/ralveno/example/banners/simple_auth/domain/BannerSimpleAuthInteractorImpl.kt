/*
 * Supplies the simple-auth banner by reading the dashboard model from the contracts repository and
 * handing it to the mapper, which makes the real decision.
 */
package ru.ralveno.example.banners.simple_auth.domain

import com.google.gson.JsonObject
import ru.ralveno.data.models.config.DashboardBannerSimpleAuth
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.simple_auth.domain.mapper.DashboardModelToSimpleAuthModelMapper

class BannerSimpleAuthInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToSimpleAuthModelMapper
) : BannerSimpleAuthInteractor {

    override fun getBanner(): DashboardBannerSimpleAuth? {
        // When the repository has no dashboard model, an empty model with an empty JSON object and
        // no items is mapped instead, so the mapper gets a non-null model.
        val model = contractsRepository.getDashboardModel() ?: Dbo2DashboardModel(JsonObject(), emptyList())
        return mapper.map(model)
    }
}
