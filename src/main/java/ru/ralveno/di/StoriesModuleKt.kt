/*
 * Declares the stories banner routing as one shared DefaultStoriesBannerRouting. None of its five
 * dependencies is declared here, so the modules that provide them must be loaded with this one.
 */
package ru.ralveno.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.StoriesBannerRouting
import ru.ralveno.ui.stories.routing.DefaultStoriesBannerRouting

fun getStoriesModule() = storiesModule

private val storiesModule = module {
    declareStoriesDefinitions()
}

private fun Module.declareStoriesDefinitions() {
    // As a single, it resolves its dependencies once and keeps the NavController and Routing it
    // first received for the container's lifetime.
    single<StoriesBannerRouting> {
        DefaultStoriesBannerRouting(
            routing = get<Routing>(),
            navController = get<NavController>(),
            configRepository = get<ConfigRepository>(),
            storiesInteractor = get<StoriesInteractor>(),
            marketingEventInteractor = get<MarketingEventInteractor>()
        )
    }
}
