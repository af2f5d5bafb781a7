/*
 * Sealed root type for every state that POIDetailsViewModel publishes.
 */
package ru.ralveno.ui.poi.details

sealed class POIDetailsViewState()
