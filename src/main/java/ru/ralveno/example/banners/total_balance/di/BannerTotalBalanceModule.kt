/*
 * Builds the Koin module for the total-balance banner. The two mappers and the interactor are
 * registered as singletons, while the view model is a factory. Constructor arguments are resolved
 * with get() by type. ContractsRepository, TotalBalanceRepository and Routing are not declared
 * here, so they have to be available in the same Koin context.
 */
package ru.ralveno.example.banners.total_balance.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.example.banners.total_balance.domain.BannerTotalBalanceInteractor
import ru.ralveno.example.banners.total_balance.domain.BannerTotalBalanceInteractorImpl
import ru.ralveno.example.banners.total_balance.domain.mapper.DashboardModelToTotalBalanceModelMapper
import ru.ralveno.example.banners.total_balance.ui.BannerTotalBalanceViewModel
import ru.ralveno.example.banners.total_balance.ui.mapper.TotalBalanceModelToBannerTotalBalanceUIModel

private val bannerTotalBalanceModule = module { declareDefinitions(this) }

private fun Module.declareDefinitions(module: Module) {
    module.single(definition = Scope::createMapper)
    module.single(definition = Scope::createUiMapper)

    module.single(definition = Scope::createInteractor)

    // A factory returns a fresh view model on each lookup, so its state and subscriptions are not
    // shared between lookups.
    module.factory(definition = Scope::createViewModel)
}

private fun Scope.createMapper(parametersHolder: ParametersHolder) =
    DashboardModelToTotalBalanceModelMapper()

private fun Scope.createUiMapper(parametersHolder: ParametersHolder) =
    TotalBalanceModelToBannerTotalBalanceUIModel()

private fun Scope.createInteractor(parametersHolder: ParametersHolder): BannerTotalBalanceInteractor {
    // Each get() is matched to a constructor parameter type: the contracts repository, the
    // total-balance repository, then the mapper singleton declared above.
    return BannerTotalBalanceInteractorImpl(get(), get(), get())
}

private fun Scope.createViewModel(parametersHolder: ParametersHolder) =
    BannerTotalBalanceViewModel(get(), get(), get())

fun getBannerTotalBalanceModule() = bannerTotalBalanceModule
