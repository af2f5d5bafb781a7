/*
 * Registers a Koin module with singleton bindings for the promo header interactor and its mapper.
 * The interactor's definition resolves the repository and the mapper only when it is first
 * requested, so the order of declarations does not matter.
 */
package ru.ralveno.example.banners.promo.header.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.header.domain.PromoHeaderInteractor
import ru.ralveno.example.banners.promo.header.domain.PromoHeaderInteractorImpl
import ru.ralveno.example.banners.promo.header.domain.mapper.PromoProductsModelToPromoHeaderModelMapper

val promoHeaderModule = module {
    declareDefinitions(this)
}

/**
 * Takes the module explicitly, so the definitions are added to the module built above.
 */
private fun declareDefinitions(module: Module) {
    module.single<PromoHeaderInteractor> {
        PromoHeaderInteractorImpl(
            contractsRepository = get<ContractsRepository>(),
            mapper = get<PromoProductsModelToPromoHeaderModelMapper>()
        )
    }
    module.single<PromoProductsModelToPromoHeaderModelMapper> {
        PromoProductsModelToPromoHeaderModelMapper()
    }
}
