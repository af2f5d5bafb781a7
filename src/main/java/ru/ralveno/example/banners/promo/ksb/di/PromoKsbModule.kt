/*
 * Declares the Koin bindings for the KSB promo banner: an interactor singleton, two mapper
 * singletons and a view model. getModule exposes the private module.
 */
package ru.ralveno.example.banners.promo.ksb.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.banners.promo.ksb.domain.PromoKsbInteractor
import ru.ralveno.example.banners.promo.ksb.domain.PromoKsbInteractorImpl
import ru.ralveno.example.banners.promo.ksb.domain.mapper.DashboardModelToPromoKsbModelMapper
import ru.ralveno.example.banners.promo.ksb.ui.PromoKsbViewModel
import ru.ralveno.example.banners.promo.ksb.ui.mapper.PromoProductModelToPromoKsbViewMapper

val getModule: Module
    get() = promoKsbModule

private val promoKsbModule = module {
    single<PromoKsbInteractor> {
        // Koin resolves each get() by the constructor parameter type, from these bindings or from
        // modules loaded with this one.
        PromoKsbInteractorImpl(get(), get())
    }
    single { DashboardModelToPromoKsbModelMapper() }
    single { PromoProductModelToPromoKsbViewMapper() }
    viewModel {
        // Unlike the singletons above, a new view model instance is created per owner's view model
        // scope.
        PromoKsbViewModel(get(), get(), get())
    }
}
