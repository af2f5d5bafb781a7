/*
 * Wires the SpareWallet1000 screens into Koin. Each view model is a factory, so every request
 * builds a new one, while the interactors and the API service are singles shared by all who
 * resolve them. Constructor arguments come from get(), matched by type.
 */
package ru.ralveno.di.koin.modules

import org.koin.dsl.module

import ru.ralveno.api.SpareWalletApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.ui.sparewallet1000.documents.DocumentsInteractor
import ru.ralveno.ui.sparewallet1000.documents.DocumentsViewModel
import ru.ralveno.ui.sparewallet1000.landing.SpareWallet1000LandingViewModel
import ru.ralveno.ui.sparewallet1000.parameters.ParametersInteractor
import ru.ralveno.ui.sparewallet1000.parameters.ParametersViewModel
import ru.ralveno.ui.sparewallet1000.personal_data.PersonalDataInteractor
import ru.ralveno.ui.sparewallet1000.personal_data.PersonalDataViewModel
import ru.ralveno.ui.sparewallet1000.resolve.ResolveInteractor
import ru.ralveno.ui.sparewallet1000.resolve.ResolveViewModel

private val spareWallet1000Module = module {
    factory{
        // Both arguments are resolved by type, and resolution fails if either type has no loaded
        // definition.
        SpareWallet1000LandingViewModel(get(), get())
    }
    factory {
        PersonalDataViewModel(get())
    }
    single {
        PersonalDataInteractor(get())
    }
    factory {
        DocumentsViewModel(get())
    }
    single {
        DocumentsInteractor(get())
    }
    factory {
        ResolveViewModel(get())
    }
    single {
        ResolveInteractor(get())
    }
    factory {
        ParametersViewModel(get(), get())
    }
    single {
        ParametersInteractor(get())
    }
    single {
        // Built once through the Retrofit holder, so one service instance serves every interactor
        // that asks for SpareWalletApiService.
        get<IRetrofitHolder>().createService(SpareWalletApiService::class.java)
    }
}

/**
 * Exposes the private module so it can be added to Koin's module list.
 */
fun getSpareWallet1000Module() = spareWallet1000Module
