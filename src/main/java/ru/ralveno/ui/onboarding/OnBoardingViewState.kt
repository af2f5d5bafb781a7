/*
 * Sealed root type for the view states that the onboarding fragment renders.
 */
package ru.ralveno.ui.onboarding

sealed class OnBoardingViewState
