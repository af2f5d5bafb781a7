/*
 * Registers the carousel ViewModel with Koin, taking its repository, interactor and routing from
 * other modules.
 */
package ru.ralveno.example.banners.carousel.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.example.banners.carousel.ui.BannersCarouselViewModel

private val bannersCarouselModule = module {
    // The viewModel factory gives each owner a ViewModel that survives configuration changes, and
    // get() resolves each constructor argument by type.
    viewModel {
        BannersCarouselViewModel(
            configRepository = get(),
            storiesInteractor = get(),
            bannerRoute = get()
        )
    }
}

/**
 * Exposes the private module so it can be loaded with the others.
 */
fun getBannersCarouselModule() = bannersCarouselModule
