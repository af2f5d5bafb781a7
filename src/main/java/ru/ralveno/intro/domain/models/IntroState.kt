/*
 * Singleton states an intro can hold: default, downloading, saved to device, or selected.
 */
package ru.ralveno.intro.domain.models

sealed class IntroState {
    object Default : IntroState()

    object Downloading : IntroState()

    object SavedToDevice : IntroState()

    object Selected : IntroState()
}
