/*
 * Koin module for the promo products feature: the interactor receives the contracts repository and
 * the dashboard mapper, and the view model receives the interactor, a navigation controller and
 * the view mapper, all resolved by type.
 */
package ru.ralveno.example.banners.promo.products.di

import org.koin.dsl.module
import ru.ralveno.example.banners.promo.credits.ui.mapper.PromoProductContainerToPromoHeaderMapper
import ru.ralveno.example.banners.promo.products.domain.PromoProductsViewInteractor
import ru.ralveno.example.banners.promo.products.domain.PromoProductsViewInteractorImpl
import ru.ralveno.example.banners.promo.products.domain.mapper.DashboardModelToPromoProductContainerMapper
import ru.ralveno.example.banners.promo.products.ui.PromoProductViewModel
import ru.ralveno.example.banners.promo.products.ui.mapper.PromoProductContainerToPromoViewMapper

private val promoModule = module {

    // The cast makes the definition's type the interface, so anyone asking for
    // PromoProductsViewInteractor gets this one shared instance.
    single { PromoProductsViewInteractorImpl(get(), get()) as PromoProductsViewInteractor }
    single { DashboardModelToPromoProductContainerMapper() }
    single { PromoProductContainerToPromoViewMapper() }
    single { PromoProductContainerToPromoHeaderMapper() }

    // A factory builds a fresh view model on each request, while the mappers and interactor above
    // are shared.
    factory { PromoProductViewModel(get(), get(), get()) }
}

fun getPromoModule() = promoModule
