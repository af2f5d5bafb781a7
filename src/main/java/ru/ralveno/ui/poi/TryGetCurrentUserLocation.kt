/*
 * Stateless singleton POIViewState that carries no data, so one shared instance serves every use.
 */
package ru.ralveno.ui.poi

object TryGetCurrentUserLocation : POIViewState()
