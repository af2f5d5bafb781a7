/*
 * Shown when ordering is not available or the design offers no products.
 */
package ru.ralveno.ui.carddesign.landing.simple

data object ShowCardDesignUnavailable : DesignSimpleLandingViewState()
