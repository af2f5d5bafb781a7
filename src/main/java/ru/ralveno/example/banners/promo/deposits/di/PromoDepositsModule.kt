/*
 * Registers the promo deposits feature with Koin: the interactor bound to its interface, both
 * mappers as singletons, and the view model built from injected dependencies.
 */
package ru.ralveno.example.banners.promo.deposits.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.banners.promo.deposits.domain.PromoDepositsInteractor
import ru.ralveno.example.banners.promo.deposits.domain.PromoDepositsInteractorImpl
import ru.ralveno.example.banners.promo.deposits.domain.mapper.PromoDashboardToPromoDepositsModelMapper
import ru.ralveno.example.banners.promo.deposits.ui.PromoDepositsViewModel
import ru.ralveno.example.banners.promo.deposits.ui.mapper.PromoProductModelToPromoDepositsViewMapper

val module: Module = module {
    // Domain
    single { PromoDepositsInteractorImpl(get(), get()) as PromoDepositsInteractor }
    // The interactor's second get() resolves to this singleton, so removing it breaks interactor
    // creation.
    single { PromoDashboardToPromoDepositsModelMapper() }

    // Presentation
    single { PromoProductModelToPromoDepositsViewMapper() }
    // The NavController is not declared in this module and must be provided by another loaded
    // module.
    viewModel {
        PromoDepositsViewModel(
            interactor = get(),
            mapper = get(),
            navController = get(),
        )
    }
}
