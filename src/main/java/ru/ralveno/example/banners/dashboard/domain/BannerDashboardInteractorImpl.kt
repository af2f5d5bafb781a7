/*
 * Loads the dashboard from the repository and turns the response into a list of banner containers
 * for the UI layer.
 */
package ru.ralveno.example.banners.dashboard.domain

import io.reactivex.Single
import ru.ralveno.data.model.DashboardBannerContainer
import ru.ralveno.example.banners.dashboard.domain.mapper.DashboardBannersToDashboardBannersContainerMapper
import unnamed.DashboardRepository

class BannerDashboardInteractorImpl(
    private val dashboardRepository: DashboardRepository,
    private val mapper: DashboardBannersToDashboardBannersContainerMapper
) : BannerDashboardInteractor {
    override fun loadBanners(): Single<List<DashboardBannerContainer>> {
        return dashboardRepository
            .loadDashboard()
            .map(mapper::map)
    }
}
