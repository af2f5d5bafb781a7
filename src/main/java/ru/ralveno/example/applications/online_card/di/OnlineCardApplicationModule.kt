/*
 * Declares the Koin module for the online card application feature: the two mappers and the
 * interactor are singletons, while a new view model is built on every request.
 */
package ru.ralveno.example.applications.online_card.di

import org.koin.dsl.module
import ru.ralveno.example.applications.online_card.domain.OnlineCardApplicationInteractor
import ru.ralveno.example.applications.online_card.domain.OnlineCardApplicationInteractorImpl
import ru.ralveno.example.applications.online_card.domain.mapper.ApplicationsModelToOnlineCardApplicationContainerMapper
import ru.ralveno.example.applications.online_card.ui.OnlineCardApplicationViewModel
import ru.ralveno.example.applications.online_card.ui.mapper.OnlineCardApplicationContainerToOnlineCardApplicationUIModelMapper

private val onlineCardApplicationModule = module {
    single { ApplicationsModelToOnlineCardApplicationContainerMapper() }
    single { OnlineCardApplicationContainerToOnlineCardApplicationUIModelMapper(get()) }
    // Bound to the interface type, so consumers resolve OnlineCardApplicationInteractor; the
    // repository and container mapper are pulled from the graph.
    single<OnlineCardApplicationInteractor> { OnlineCardApplicationInteractorImpl(get(), get()) }

    // Routing is not declared in this module, so it has to be resolvable from another loaded
    // module.
    factory { OnlineCardApplicationViewModel(get(), get(), get()) }
}

/**
 * Exposes the private module for registration.
 */
fun getModule() = onlineCardApplicationModule
