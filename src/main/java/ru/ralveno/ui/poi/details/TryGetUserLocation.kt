/*
 * A POIDetailsViewState with no data, kept as one shared object instance.
 */
package ru.ralveno.ui.poi.details

object TryGetUserLocation : POIDetailsViewState()
