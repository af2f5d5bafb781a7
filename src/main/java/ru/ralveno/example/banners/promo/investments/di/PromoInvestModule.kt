/*
 * Registers with Koin the objects behind the Investments block: the interactor and both mappers as
 * singletons, and the view model as a factory, so each request gets a new one. ContractsRepository
 * and NavController are not declared here and must come from another loaded module.
 */
package ru.ralveno.example.banners.promo.investments.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.investments.domain.PromoInvestInteractor
import ru.ralveno.example.banners.promo.investments.domain.PromoInvestInteractorImpl
import ru.ralveno.example.banners.promo.investments.domain.mapper.PromoDashboardToPromoInvestModelMapper
import ru.ralveno.example.banners.promo.investments.ui.PromoInvestViewModel
import ru.ralveno.example.banners.promo.investments.ui.mapper.PromoProductModelToPromoInvestViewMapper
import ru.ralveno.navcontroller.NavController

/**
 * Koin resolves get() only when an instance is first requested, so the interactor may be declared
 * above the mapper it needs.
 */
val promoInvestModule: Module = module {
    /**
     * Интерактор блока "Инвестиции"
     */
    single<PromoInvestInteractor> { PromoInvestInteractorImpl(get<ContractsRepository>(), get<PromoDashboardToPromoInvestModelMapper>()) }

    /**
     * Мапперы блока "Инвестиции"
     */
    single { PromoDashboardToPromoInvestModelMapper() }
    single { PromoProductModelToPromoInvestViewMapper() }

    /**
     * ViewModel блока "Инвестиции"
     */
    factory { PromoInvestViewModel(get<PromoInvestInteractor>(), get<PromoProductModelToPromoInvestViewMapper>(), get<NavController>()) }
}
