/*
 * Registers the Koin definitions for the deposit draft applications screen and exposes them
 * through getModule. Resolving the view model pulls in the whole chain: the interactor, which
 * needs the application repository and the JSON mapper, and the item mapper, which needs
 * ResourceRepository. Routing and the repositories must already be registered in the container, or
 * get throws when the view model is resolved.
 */
package ru.ralveno.example.applications.depositDraft.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.applications.depositDraft.domain.DepositDraftApplicationsInteractor
import ru.ralveno.example.applications.depositDraft.domain.DepositDraftApplicationsInteractorImpl
import ru.ralveno.example.applications.depositDraft.domain.mapper.ApplicationsToDepositDraftApplicationContainerMapper
import ru.ralveno.example.applications.depositDraft.ui.DepositDraftApplicationsViewModel
import ru.ralveno.example.applications.depositDraft.ui.mapper.DepositDraftApplicationContainerToDepositApplicationItemModelMapper
import ru.ralveno.ui.routing.Routing

private val depositDraftApplicationsModule = module {
    defineModule()
}

private fun Module.defineModule() {
    // factory builds a new view model on every request, so no screen state carries over between
    // resolutions.
    factory<DepositDraftApplicationsViewModel> {
        DepositDraftApplicationsViewModel(
            interactor = get<DepositDraftApplicationsInteractor>(),
            routing = get<Routing>(),
            depositRepository = get<DepositRepository>(),
            contractsRepository = get<ContractsRepository>(),
            mapper = get<DepositDraftApplicationContainerToDepositApplicationItemModelMapper>(),
        )
    }

    // single keeps one interactor per container, shared by every view model instance.
    single<DepositDraftApplicationsInteractor> {
        DepositDraftApplicationsInteractorImpl(
            applicationRepository = get<ApplicationRepository>(),
            mapper = get<ApplicationsToDepositDraftApplicationContainerMapper>()
        )
    }

    single<ApplicationsToDepositDraftApplicationContainerMapper> {
        ApplicationsToDepositDraftApplicationContainerMapper()
    }

    single<DepositDraftApplicationContainerToDepositApplicationItemModelMapper> {
        DepositDraftApplicationContainerToDepositApplicationItemModelMapper(
            get<ResourceRepository>()
        )
    }
}


/**
 * Exposes the private module so callers can load it into Koin.
 */
fun getModule(): Module = depositDraftApplicationsModule
