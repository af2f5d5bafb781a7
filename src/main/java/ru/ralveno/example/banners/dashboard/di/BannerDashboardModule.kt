/*
 * Registers the banner dashboard's dependencies in a Koin module: the two mappers and the
 * interactor as singletons, and the view model as a factory. Each definition calls a create
 * function that resolves its dependencies from the Koin scope when it is first built. The
 * repository and NavController have no definition here, so some other loaded module must provide
 * them or resolution fails on first request.
 */
package ru.ralveno.example.banners.dashboard.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.example.banners.dashboard.domain.BannerDashboardInteractor
import ru.ralveno.example.banners.dashboard.domain.BannerDashboardInteractorImpl
import ru.ralveno.example.banners.dashboard.domain.mapper.DashboardBannersToDashboardBannersContainerMapper
import ru.ralveno.example.banners.dashboard.ui.BannerDashboardViewModel
import ru.ralveno.example.banners.dashboard.ui.mapper.DashboardBannerContainerToBannerDashboardUIMapper
import ru.ralveno.navcontroller.NavController
import unnamed.DashboardRepository

val bannerDashboardModule = module {
    // The definitions are added inside the module DSL block, so they exist once this module is
    // loaded into Koin.
    defineModule(this)
}

private fun defineModule(module: Module) {
    module.single<DashboardBannersToDashboardBannersContainerMapper> { createBannersMapper(this, it) }
    module.single<DashboardBannerContainerToBannerDashboardUIMapper> { createUiMapper(this, it) }
    module.single<BannerDashboardInteractor> { createInteractor(this, it) }
    // Factory, not single: every injection gets a fresh view model, while the mappers and
    // interactor it depends on stay shared.
    module.factory<BannerDashboardViewModel> { createViewModel(this, it) }
}

private fun createBannersMapper(
    scope: Scope,
    holder: ParametersHolder
): DashboardBannersToDashboardBannersContainerMapper = DashboardBannersToDashboardBannersContainerMapper()

private fun createUiMapper(
    scope: Scope,
    holder: ParametersHolder
): DashboardBannerContainerToBannerDashboardUIMapper =
    DashboardBannerContainerToBannerDashboardUIMapper()

/**
 * Resolves the repository and the shared domain mapper, which is the same instance registered as a
 * singleton above.
 */
private fun createInteractor(
    scope: Scope,
    holder: ParametersHolder
): BannerDashboardInteractor = BannerDashboardInteractorImpl(
    dashboardRepository = scope.get<DashboardRepository>(),
    mapper = scope.get<DashboardBannersToDashboardBannersContainerMapper>()
)

private fun createViewModel(
    scope: Scope,
    holder: ParametersHolder
): BannerDashboardViewModel = BannerDashboardViewModel(
    bannerDashboardInteractor = scope.get<BannerDashboardInteractor>(),
    mapper = scope.get<DashboardBannerContainerToBannerDashboardUIMapper>(),
    navController = scope.get<NavController>()
)
