/*
 * Singleton state that POIViewModel.close posts so that POIFragment closes the screen.
 */
package ru.ralveno.ui.poi

object CloseView: POIViewState()
