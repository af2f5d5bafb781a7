/*
 * Emitted when the design order status is NOT_AVAILABLE.
 */
package ru.ralveno.ui.carddesign.landing

data object ShowCardDesignUnavailable : CardDesignLandingViewState()
