/*
 * Singleton state that POIViewModel.showFilters posts so that POIFragment opens the filters
 * screen.
 */
package ru.ralveno.ui.poi

object OpenFilters: POIViewState()
