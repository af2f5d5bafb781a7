/*
 * Registers the app's referral interactor as a Koin singleton, bound to the
 * ReferralServiceInteractor type so consumers receive it through that type.
 */
package ru.ralveno.promocode.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.interactors.ReferralServiceInteractor
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.promocode.domain.interactor.AppReferralServiceInteractor
import ru.ralveno.promocode.domain.repository.ReferralServiceRepository

private val interactorsModule = module {
    declareInteractorDefinition(this)
}

fun getInteractorsModule(): Module = interactorsModule

private fun declareInteractorDefinition(module: Module) {
    module.single { createReferralServiceInteractor() }
}

private fun Scope.createReferralServiceInteractor(): ReferralServiceInteractor {
    // ReferralServiceRepository is supplied by the repository module, while ConfigRepository must
    // come from another loaded module; both are resolved when the single is first created.
    return AppReferralServiceInteractor(
        get<ConfigRepository>(),
        get<ReferralServiceRepository>(),
    )
}
