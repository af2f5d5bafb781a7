// Stand-in for Yandex MapKit's location API (com.yandex.mapkit.location.*): no location source, so a
// subscriber hears nothing.
package com.yandex.mapkit.location

import com.yandex.mapkit.geometry.Point

enum class FilteringMode { ON, OFF }

enum class LocationStatus { NOT_AVAILABLE, AVAILABLE, RESET }

class Location(val position: Point)

interface LocationListener {
    fun onLocationUpdated(location: Location)
    fun onLocationStatusUpdated(locationStatus: LocationStatus)
}

class LocationManager {
    private val listeners = mutableListOf<LocationListener>()

    fun subscribeForLocationUpdates(
        desiredAccuracy: Double,
        minTime: Long,
        minDistance: Double,
        allowUseInBackground: Boolean,
        filteringMode: FilteringMode,
        locationListener: LocationListener,
    ) {
        listeners += locationListener
    }

    fun unsubscribe(locationListener: LocationListener) {
        listeners -= locationListener
    }
}
