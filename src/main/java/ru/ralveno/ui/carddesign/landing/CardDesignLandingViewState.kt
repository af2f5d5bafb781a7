/*
 * Sealed root of every state the landing view model emits.
 */
package ru.ralveno.ui.carddesign.landing

sealed class CardDesignLandingViewState
