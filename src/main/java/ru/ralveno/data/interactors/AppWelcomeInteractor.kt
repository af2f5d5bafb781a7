/*
 * Maps each emission of the intro interactor's welcome settings to an Optional holding the
 * settings text; errors and completion pass through unchanged.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import ru.ralveno.data.models.Optional
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.models.IntroWelcomeSettings

class AppWelcomeInteractor(private val introInteractor: IntroInteractor) : WelcomeInteractor {

    override fun observeWelcomeState(): Observable<Optional<String>> {
        return introInteractor
            .observeWelcomeSettings()
            .map(::mapSettings)
    }

    private fun mapSettings(settings: IntroWelcomeSettings) = Optional(settings.text)

}
