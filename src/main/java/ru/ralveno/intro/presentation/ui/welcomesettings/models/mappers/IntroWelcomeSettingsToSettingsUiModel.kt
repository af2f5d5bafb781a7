/*
 * Converts domain welcome settings into the screen model, turning a null text into an empty string
 * and leaving textError unset.
 */
package ru.ralveno.intro.presentation.ui.welcomesettings.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.intro.domain.models.IntroWelcomeSettings
import ru.ralveno.intro.presentation.ui.welcomesettings.models.IntroWelcomeSettingsUiModel

class IntroWelcomeSettingsToSettingsUiModel : Mapper<IntroWelcomeSettings, IntroWelcomeSettingsUiModel> {
    override fun map(model: IntroWelcomeSettings): IntroWelcomeSettingsUiModel {
        // Editability is taken from isEnabled, so a disabled setting gives a read-only text.
        return IntroWelcomeSettingsUiModel(model.isEnabled, model.text ?: "", model.isEnabled)
    }
}
