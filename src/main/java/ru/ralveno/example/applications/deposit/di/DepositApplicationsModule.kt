/*
 * Registers the deposit applications feature with Koin. The view model is a factory, so each
 * request builds a fresh one, while the interactor and both mappers are singletons shared across
 * requests. Each builder function pulls its dependencies from the scope, so ContractsRepository
 * and ApplicationRepository must be declared in a module loaded alongside this one, or resolution
 * fails. getModule exposes the module for loading.
 */
package ru.ralveno.example.applications.deposit.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.applications.deposit.domain.DepositApplicationsInteractor
import ru.ralveno.example.applications.deposit.domain.DepositApplicationsInteractorImpl
import ru.ralveno.example.applications.deposit.domain.mapper.ApplicationsToDepositApplicationContainerMapper
import ru.ralveno.example.applications.deposit.ui.DepositApplicationsViewModel
import ru.ralveno.example.applications.deposit.ui.mapper.DepositApplicationContainerToDepositApplicationItemModelMapper

private val module = module {
    factory { createViewModel(this, it) }
    single { createInteractor(this, it) }
    single { createApplicationsMapper(this, it) }
    single { createItemModelMapper(this, it) }
}

/**
 * Resolves the interactor, the item mapper and the contracts repository; the view model keeps its
 * default hide delay.
 */
private fun createViewModel(scope: Scope, params: ParametersHolder): DepositApplicationsViewModel {
    val interactor: DepositApplicationsInteractor = scope.get()
    val mapper: DepositApplicationContainerToDepositApplicationItemModelMapper = scope.get()
    val contractsRepository: ContractsRepository = scope.get()

    return DepositApplicationsViewModel(interactor, mapper, contractsRepository)
}

/**
 * Pairs the application repository with the container mapper that turns its JSON into deposit
 * containers.
 */
private fun createInteractor(scope: Scope, params: ParametersHolder): DepositApplicationsInteractor {
    val repository: ApplicationRepository = scope.get()
    val applicationsMapper: ApplicationsToDepositApplicationContainerMapper = scope.get()
    return DepositApplicationsInteractorImpl(repository, applicationsMapper)
}

private fun createApplicationsMapper(scope: Scope, params: ParametersHolder): ApplicationsToDepositApplicationContainerMapper {
    return ApplicationsToDepositApplicationContainerMapper()
}

private fun createItemModelMapper(scope: Scope, params: ParametersHolder): DepositApplicationContainerToDepositApplicationItemModelMapper {
    return DepositApplicationContainerToDepositApplicationItemModelMapper()
}

fun getModule(): Module = module
