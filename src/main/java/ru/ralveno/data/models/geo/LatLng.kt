package ru.ralveno.data.models.geo

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

const val EARTH_RAD = 6378137

data class LatLng(val lat: Double, val lng: Double) {
    /**
     * Great-circle distance by the spherical law of cosines, in the units of EARTH_RAD. Identical
     * points give 0.
     */
    fun distanceTo(latLng: LatLng): Double {
        // Rounding can push the cosine slightly outside [-1, 1], which would make acos return NaN
        return EARTH_RAD * acos(
            (sin(Math.toRadians(lat)) * sin(Math.toRadians(latLng.lat)) +
                    cos(Math.toRadians(lat)) * cos(Math.toRadians(latLng.lat)) * cos(Math.toRadians(latLng.lng) - Math.toRadians(lng)))
                .coerceIn(-1.0, 1.0)
        )
    }
}
