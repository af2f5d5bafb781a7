/*
 * Registers the simple-auth banner's Koin bindings. Repositories feed the dashboard mapper. The
 * interactor uses that mapper with the contracts repository. The view model combines the
 * interactor, UI mapper, user repository and routing. The mappers and interactor are singles; the
 * view model is a factory.
 */
package ru.ralveno.example.banners.simple_auth.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.example.banners.simple_auth.domain.BannerSimpleAuthInteractor
import ru.ralveno.example.banners.simple_auth.domain.BannerSimpleAuthInteractorImpl
import ru.ralveno.example.banners.simple_auth.domain.mapper.DashboardModelToSimpleAuthModelMapper
import ru.ralveno.example.banners.simple_auth.ui.BannerSimpleAuthViewModel
import ru.ralveno.example.banners.simple_auth.ui.mapper.BannerSimpleAuthToBannerSimpleAuthUIModelMapper
import ru.ralveno.ui.routing.Routing

/**
 * Built once at file load; getBannerSimpleAuthModule hands out this same instance.
 */
private val bannerSimpleAuthModule = module {
    declareModule(this)
}

private fun declareModule(module: Module) = with(module) {
    // Singles are created lazily on first request, so declaration order does not constrain what
    // they resolve.
    single {
        createDashboardMapper(scope = this, it)
    }
    single {
        createUiMapper(this, it)
    }
    single {
        createInteractor(this, it)
    }
    // Factory yields a new view model for each request while sharing the singleton interactor and
    // mapper.
    factory {
        createViewModel(this, it)
    }
}

private fun createDashboardMapper(
    scope: Scope,
    parameters: ParametersHolder
): DashboardModelToSimpleAuthModelMapper {
    // ConfigRepository and ContractsRepository come from other loaded modules; resolution throws
    // at creation if none declares them.
    return DashboardModelToSimpleAuthModelMapper(
        configRepository = scope.get<ConfigRepository>(),
        contractsRepository = scope.get<ContractsRepository>()
    )
}

private fun createUiMapper(
    scope: Scope,
    parameters: ParametersHolder
) = BannerSimpleAuthToBannerSimpleAuthUIModelMapper()

private fun createInteractor(
    scope: Scope,
    parameters: ParametersHolder
): BannerSimpleAuthInteractor {
    // Receives the same mapper single declared above.
    return BannerSimpleAuthInteractorImpl(
        contractsRepository = scope.get<ContractsRepository>(),
        mapper = scope.get<DashboardModelToSimpleAuthModelMapper>()
    )
}

private fun createViewModel(
    scope: Scope,
    parameters: ParametersHolder
): BannerSimpleAuthViewModel {
    // UserRepository and Routing are not declared here and must come from another loaded module.
    return BannerSimpleAuthViewModel(
        bannerSimpleAuthInteractor = scope.get<BannerSimpleAuthInteractor>(),
        mapper = scope.get<BannerSimpleAuthToBannerSimpleAuthUIModelMapper>(),
        userRepository = scope.get<UserRepository>(),
        routing = scope.get<Routing>()
    )
}

fun getBannerSimpleAuthModule() = bannerSimpleAuthModule
