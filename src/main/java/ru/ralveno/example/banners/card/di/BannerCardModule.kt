/*
 * Wires the card banner feature into Koin. The two mappers and the interactor are single
 * instances, while the view model is created through the view model factory. Each get() is
 * resolved by type, so the mapper given to the interactor and the one given to the view model are
 * picked by their declared parameter types.
 */
package ru.ralveno.example.banners.card.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import ru.ralveno.example.banners.card.domain.BannerCardInteractor
import ru.ralveno.example.banners.card.domain.BannerCardInteractorImpl
import ru.ralveno.example.banners.card.domain.mapper.DashboardModelToBannerCardContainerMapper
import ru.ralveno.example.banners.card.ui.BannerCardViewModel
import ru.ralveno.example.banners.card.ui.mapper.CardBannerContainerToBannerCardUIModelMapper

fun getBannerCardModule(): Module = bannerCardModule

private val bannerCardModule = module {

    single<DashboardModelToBannerCardContainerMapper> {
        DashboardModelToBannerCardContainerMapper(
            contractsRepository = get(),
        )
    }

    single<CardBannerContainerToBannerCardUIModelMapper> {
        CardBannerContainerToBannerCardUIModelMapper()
    }

    single<BannerCardInteractor> {
        BannerCardInteractorImpl(
            contractsRepository = get(),
            mapper = get(),
        )
    }

    // navController is resolved from the Koin graph when the view model is created, so some loaded
    // module must provide it.
    viewModel<BannerCardViewModel> {
        BannerCardViewModel(
            interactor = get(),
            navController = get(),
            mapper = get(),
        )
    }
}
