package ru.ralveno.cultureCard.ui.application

import ru.ralveno.data.models.config.Settings

/**
 * Age check failed, with the loaded culture card settings; used by ApplicationViewModel.
 */
internal data class AgeError(val settings: Settings) : ApplicationViewState()
