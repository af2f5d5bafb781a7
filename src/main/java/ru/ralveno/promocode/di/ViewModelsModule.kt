/*
 * Koin module that builds WritePromoCodeViewModel from saved state, resources and the referral
 * interactor.
 */
package ru.ralveno.promocode.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.interactors.ReferralServiceInteractor
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.promocode.presentation.write.WritePromoCodeViewModel

private val viewModelsModule = module {
    declareViewModelDefinition(this)
}

fun getViewModelsModule(): Module = viewModelsModule

private fun declareViewModelDefinition(module: Module) {
    // This is a factory, not a single, so each lookup builds a new view model, while the
    // interactor it receives stays the shared singleton.
    module.factory { createWritePromoCodeViewModel() }
}

private fun Scope.createWritePromoCodeViewModel(): WritePromoCodeViewModel {
    return WritePromoCodeViewModel(
        get<SavedStateHandle>(),
        get<ResourceRepository>(),
        get<ReferralServiceInteractor>()
    )
}
