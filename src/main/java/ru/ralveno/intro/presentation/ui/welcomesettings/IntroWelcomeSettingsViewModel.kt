/*
 * Keeps a working copy of the welcome settings and turns each change into a UI model for the
 * screen. Loading starts at construction: the first stored value replaces the local default and is
 * then mapped and published, with loading state shown around it. Text and switch updates replace
 * the local copy and republish only when the value actually changes. Saving validates first, then
 * writes the current copy through the interactor and reports either a success message or an error
 * route with retry.
 */
package ru.ralveno.intro.presentation.ui.welcomesettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.models.IntroWelcomeSettings
import ru.ralveno.intro.presentation.base.BaseIntroViewModel
import ru.ralveno.intro.presentation.base.models.IntroMessageState
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.presentation.ui.welcomesettings.models.IntroWelcomeSettingsUiModel
import ru.ralveno.intro.presentation.ui.welcomesettings.models.mappers.IntroWelcomeSettingsToSettingsUiModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class IntroWelcomeSettingsViewModel(
    private val introInteractor: IntroInteractor,
    private val resourceRepository: ResourceRepository,
    private val introWelcomeSettingsToSettingsUiModel: IntroWelcomeSettingsToSettingsUiModel
) : BaseIntroViewModel() {

    private val _uiState = MutableLiveData<IntroWelcomeSettingsUiModel>()
    val uiState: LiveData<IntroWelcomeSettingsUiModel> = _uiState

    /**
     * The working copy starts disabled with no text until the first load succeeds; every update
     * and every save operates on this value.
     */
    private var settings = IntroWelcomeSettings(false, null)

    init {
        loadSettings()
    }

    private fun loadSettings() {
        // Takes only the first emission, so later changes to the stored settings don't overwrite
        // edits in progress; an empty stream ends in the error branch.
        introInteractor.observeWelcomeSettings().firstOrError()
            .observeOn(Schedulers.computation())
            .doOnSuccess { settings = it }
            .map { introWelcomeSettingsToSettingsUiModel.map(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doFinally { _loadingViewState.value = LoadingViewState.Done }
            .subscribe(
                { _uiState.value = it },
                {
                    // On a failed load, the error route offers a retry that reruns the whole load,
                    // or a cancel that navigates back.
                    routeEvent.value = IntroRouteState.Error(
                        repeatAction = ::loadSettings,
                        cancelAction = {
                            routeEvent.value = IntroRouteState.ToBack
                        }
                    )
                }
            )
            .also { addToSubscription(it) }
    }

    fun updateText(text: String) {
        // Skipping equal text stops the echo from renderState's setText from republishing an
        // identical model.
        if (settings.text == text) return

        settings = settings.copy(text = text)
        publishUiModel()
    }

    fun updateEnabled(isEnabled: Boolean) {
        if (settings.isEnabled == isEnabled) return

        settings = settings.copy(isEnabled = isEnabled)
        publishUiModel()
    }

    fun saveSettings() {
        // An enabled custom welcome needs a non-blank text
        if (settings.isEnabled && settings.text.isNullOrBlank()) {
            // Example: enabled with text "   " sets textError on the current UI model and stops.
            // If no model has been published yet, nothing is shown and the save goes ahead.
            _uiState.value?.let {
                _uiState.value = it.copy(textError = resourceRepository.getString(R.string.intro_welcome_settings_empty_error))
                return
            }
        }
        // Saves whatever the working copy holds at this moment, including a disabled state that
        // still carries leftover text.
        introInteractor.saveWelcomeSettings(settings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doFinally { _loadingViewState.value = LoadingViewState.Done }
            .subscribe(
                {
                    messageEvent.value = IntroMessageState.Message(resourceRepository.getString(R.string.intro_welcome_settings_saved))
                },
                {
                    // Retry calls saveSettings again, so validation runs anew against the copy as
                    // it is at that time.
                    routeEvent.value = IntroRouteState.Error(
                        repeatAction = ::saveSettings,
                        cancelAction = {
                            routeEvent.value = IntroRouteState.ToBack
                        }
                    )
                }
            )
            .also { addToSubscription(it) }
    }

    private fun publishUiModel() {
        // Each publish replaces the previous model entirely, so a textError set in saveSettings
        // lasts only until the next text or switch change rebuilds the model through the mapper.
        val uiModel = introWelcomeSettingsToSettingsUiModel.map(settings)
        _uiState.value = uiModel
    }

}
