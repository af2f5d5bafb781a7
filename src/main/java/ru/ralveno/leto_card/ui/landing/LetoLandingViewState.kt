/*
 * Sealed root type for landing screen states, which renderState switches on.
 */
package ru.ralveno.leto_card.ui.landing

sealed class LetoLandingViewState
