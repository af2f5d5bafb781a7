/*
 * Base of every command the POI map view model sends to its view.
 */
package ru.ralveno.ui.poi.map

sealed class POIMapViewState
