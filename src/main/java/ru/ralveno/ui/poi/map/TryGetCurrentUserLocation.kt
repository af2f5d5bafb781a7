/*
 * Asks the view to get the current location, passing whether location permission is granted;
 * equality and hash depend only on that flag.
 */
package ru.ralveno.ui.poi.map

class TryGetCurrentUserLocation(val permissionsGranted: Boolean) : POIMapViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TryGetCurrentUserLocation) return false

        return permissionsGranted == other.permissionsGranted
    }

    override fun hashCode(): Int {
        return permissionsGranted.hashCode()
    }

    override fun toString(): String {
        return "TryGetCurrentUserLocation(isMapPermissionsGranted=$permissionsGranted)"
    }
}
