/*
 * Registers the intro feature's view models with Koin. The module delegates to one extension that
 * declares a factory per view model. Each factory is a Scope extension that resolves its
 * collaborators with get() from definitions already in the Koin graph. The detail and
 * download-confirm factories read an intro id from the injection parameters, so callers must pass
 * it when requesting those view models; the other factories ignore their parameters.
 */
package ru.ralveno.intro.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.intro.presentation.ui.detail.IntroDetailViewModel
import ru.ralveno.intro.presentation.ui.downloadconfirm.IntroDownloadConfirmViewModel
import ru.ralveno.intro.presentation.ui.intros.IntrosViewModel
import ru.ralveno.intro.presentation.ui.player.IntroPlayerViewModel
import ru.ralveno.intro.presentation.ui.welcomesettings.IntroWelcomeSettingsViewModel

val viewModelsModule = module { declareViewModels() }

private fun Module.declareViewModels() {
    viewModel { createIntrosViewModel(it) }
    viewModel { createIntroDetailViewModel(it) }
    viewModel { createIntroDownloadConfirmViewModel(it) }
    viewModel { createIntroPlayerViewModel(it) }
    viewModel { createIntroWelcomeSettingsViewModel(it) }
}

private fun Scope.createIntrosViewModel(parameters: ParametersHolder): IntrosViewModel =
    IntrosViewModel(
        introInteractor = get(),
        introToIntroUiModelMapper = get(),
        welcomeSettingsToUiModelMapper = get()
    )


/**
 * The intro id is the first injection parameter, cast to String; if the caller passes no parameter
 * or a non-String first value, Koin cannot build this view model.
 */
private fun Scope.createIntroDetailViewModel(parameters: ParametersHolder): IntroDetailViewModel =
    IntroDetailViewModel(
        introId = parameters.component1<String>(),
        introInteractor = get(),
        resourceRepository = get(),
        introToDetailMapper = get()
    )

/**
 * Like the detail factory, this one reads the intro id from the first injection parameter.
 */
private fun Scope.createIntroDownloadConfirmViewModel(
    parameters: ParametersHolder
): IntroDownloadConfirmViewModel =
    IntroDownloadConfirmViewModel(
        introId = parameters.component1<String>(),
        introInteractor = get(),
        introToDownloadConfirmUiModelMapper = get()
    )

/**
 * The parameters holder is accepted only to match the other factories' shape and is not read.
 */
private fun Scope.createIntroPlayerViewModel(
    parameters: ParametersHolder
): IntroPlayerViewModel =
    IntroPlayerViewModel(
        interactor = get()
    )


private fun Scope.createIntroWelcomeSettingsViewModel(
    parameters: ParametersHolder
): IntroWelcomeSettingsViewModel =
    IntroWelcomeSettingsViewModel(
        introInteractor = get(),
        resourceRepository = get(),
        introWelcomeSettingsToSettingsUiModel = get()
    )
