/*
 * Root of the landing screen states; being sealed lets a when over them cover every case.
 */
package ru.ralveno.ui.carddesign.landing.simple

sealed class DesignSimpleLandingViewState
