/*
 * Decides whether the simple-auth banner applies and, if so, picks it from the common config. The
 * dashboard model is first turned into containers, and the config's banner list is searched only
 * when both a dashboard-banners container and a banner-ident container exist.
 */
package ru.ralveno.example.banners.simple_auth.domain.mapper

import ru.ralveno.data.mappers.ContainersMapper
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerSimpleAuth
import ru.ralveno.data.models.config.TopHorizontalBannerType
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardBannersContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository

class DashboardModelToSimpleAuthModelMapper(
    private val configRepository: ConfigRepository,
    private val contractsRepository: ContractsRepository
) : Mapper<Dbo2DashboardModel?, DashboardBannerSimpleAuth?> {

    override fun map(model: Dbo2DashboardModel?): DashboardBannerSimpleAuth? {
        model ?: return null

        val containers = ContainersMapper(contractsRepository).toContainers(model)
        // The containers found here are never used; these two lines act only as presence checks,
        // each returning null when its container is missing.
        containers.firstOrNull { it.modelType == ContainerType.DASHBOARD_BANNERS } as? DashboardBannersContainer ?: return null
        containers.firstOrNull { it.modelType == ContainerType.BANNER_IDENT } ?: return null

        // Returns the first config banner of the simple-auth type, or null if there is none or it
        // is not a DashboardBannerSimpleAuth.
        return configRepository.getCommonConfig().dashboardBanners.banners
            .firstOrNull { it.type == TopHorizontalBannerType.SHOW_SIMPLE_AUTH_TOP_BANNER } as? DashboardBannerSimpleAuth
    }
}
