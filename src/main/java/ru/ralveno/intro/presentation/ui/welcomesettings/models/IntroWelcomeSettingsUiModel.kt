/*
 * Screen state for the welcome settings: toggle, text, editability and an optional error.
 */
package ru.ralveno.intro.presentation.ui.welcomesettings.models

data class IntroWelcomeSettingsUiModel(
    val isEnabled: Boolean,
    val text: String,
    val textIsEditable: Boolean,
    val textError: String? = null
)
