/*
 * Serializable welcome-text setting: an enabled flag plus optional text.
 */
package ru.ralveno.intro.domain.models

import java.io.Serializable

data class IntroWelcomeSettings(
    val isEnabled: Boolean,
    val text: String?,
) : Serializable
