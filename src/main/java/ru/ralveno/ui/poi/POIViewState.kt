/*
 * Sealed root type for the view states of the point-of-interest screen.
 */
package ru.ralveno.ui.poi

sealed class POIViewState
