/*
 * Registers the Koin bindings for the multibonus banner. The two mappers are singletons, and the
 * interactor is a singleton built from two injected values. Each request for the view model
 * creates one, with four dependencies resolved by type.
 */
package ru.ralveno.example.banners.multibonus.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.example.banners.multibonus.domain.BannerMultibonusInteractorImpl
import ru.ralveno.example.banners.multibonus.domain.mapper.DashboardModelToMultibonusModelMapper
import ru.ralveno.example.banners.payment_calendar.domain.BannerMultibonusInteractor
import ru.ralveno.example.banners.payment_calendar.ui.BannerMultibonusViewModel
import ru.ralveno.example.banners.payment_calendar.ui.mapper.BannerMultibonusToBannerMultibonusUIModelMapper

val AppListModule = module(false) {
    single {
        DashboardModelToMultibonusModelMapper()
    }
    single {
        BannerMultibonusToBannerMultibonusUIModelMapper()
    }
    // Bound under the interface type, so consumers request BannerMultibonusInteractor rather than
    // the implementation.
    single<BannerMultibonusInteractor> { (BannerMultibonusInteractorImpl(get(), get())) }

    viewModel {
        BannerMultibonusViewModel(get(), get(), get(), get())
    }
}
