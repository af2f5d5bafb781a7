package ru.ralveno.example.banners.dashboard.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.model.DashboardBannerContainer
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.example.banners.dashboard.ui.delegate.BannerDashboardDelegate.BannerDashboardAdapterType

class DashboardBannerContainerToBannerDashboardUIMapper : Mapper<DashboardBannerContainer, BannerDashboardAdapterType> {
    override fun map(model: DashboardBannerContainer): BannerDashboardAdapterType {
        // Every banner gets the fixed order 1.0 and the default isCollapsed false. referenceType
        // comes from the nested bannerInfo and is passed to clicks, with the location's parameters.
        return BannerDashboardAdapterType(
            title = model.getLabel(),
            backgroundImage = model.getBackgroundImage(),
            icon = model.getIcon(),
            modelType = model.modelType,
            order = 1.0,
            referenceType = model.model.bannerInfo.type,
            parameters = model.model.location.additionalParameters.orEmpty().map { (name, value) -> Parameter(name, value) }
        )
    }
}
