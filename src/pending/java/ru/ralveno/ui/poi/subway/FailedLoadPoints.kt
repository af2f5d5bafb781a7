package ru.ralveno.ui.poi.subway

/**
 * There was an error while loading points
 */
object FailedLoadPoints : POISubwayViewState()
