package ru.ralveno.ui.poi.map

import ru.ralveno.data.model.poi.PointOfInterestModel

/**
 * Points loaded around the camera, to be placed on the map.
 */
data class AddPointsOnMap(val points: List<PointOfInterestModel>) : POIMapViewState()
