/*
 * Koin module exposing AppReferralServiceRepository as a single ReferralServiceRepository, which
 * the interactor module consumes.
 */
package ru.ralveno.promocode.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.promocode.data.api.ReferralServiceApi
import ru.ralveno.promocode.data.repository.AppReferralServiceRepository
import ru.ralveno.promocode.domain.repository.ReferralServiceRepository

private val repositoryModule = module {
    declareRepositoryDefinition(this)
}

fun getRepositoryModule(): Module = repositoryModule

private fun declareRepositoryDefinition(module: Module) {
    module.single { createReferralServiceRepository() }
}

private fun Scope.createReferralServiceRepository(): ReferralServiceRepository {
    // The API comes from the api module's single, so the repository and the API are each created
    // once and shared.
    return AppReferralServiceRepository(get<ReferralServiceApi>())
}
