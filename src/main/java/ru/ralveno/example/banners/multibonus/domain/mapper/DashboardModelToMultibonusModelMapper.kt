package ru.ralveno.example.banners.multibonus.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

/**
 * Маппер, который преобразует модель из API Dashboard в модель для ui элемента баннера Multibonus.
 */

class DashboardModelToMultibonusModelMapper : Mapper<Dbo2DashboardModel, DashboardBannerMultiBonus> {

    fun mapToBanner(model: Dbo2DashboardModel?): DashboardBannerMultiBonus? {
        // Takes only the first multibonus banner. The result is null if the model, its banner
        // container or the list is null, or if no entry is of this type.
        return model?.dashboardBanners?.banners?.filterIsInstance<DashboardBannerMultiBonus>()?.firstOrNull()
    }
}
