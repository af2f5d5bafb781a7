/*
 * Turns a dashboard response into one container per banner, keeping the response's order.
 */
package ru.ralveno.example.banners.dashboard.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.model.BannerDashboardResponse
import ru.ralveno.data.model.DashboardBannerContainer

class DashboardBannersToDashboardBannersContainerMapper :
    Mapper<BannerDashboardResponse, List<DashboardBannerContainer>> {
    override fun map(model: BannerDashboardResponse): List<DashboardBannerContainer> {
        // Each banner goes to the container constructor; an empty banners list gives an empty
        // result.
        return model.banners.map(::DashboardBannerContainer)
    }

}
