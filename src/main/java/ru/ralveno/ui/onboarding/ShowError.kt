/*
 * Singleton view state emitted when loading the onboarding show case fails.
 */
package ru.ralveno.ui.onboarding

object ShowError : OnBoardingViewState()
