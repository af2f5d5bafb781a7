/*
 * Turns welcome settings into the welcome list-item model.
 */
package ru.ralveno.intro.presentation.ui.intros.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.intro.domain.models.IntroWelcomeSettings
import ru.ralveno.intro.presentation.ui.intros.models.IntroWelcomeUiModel

internal class WelcomeSettingsToUiModelMapper : Mapper<IntroWelcomeSettings, IntroWelcomeUiModel> {

    override fun map(model: IntroWelcomeSettings): IntroWelcomeUiModel {
        return IntroWelcomeUiModel(
            text = model.text ?: ""
        )
    }
}
