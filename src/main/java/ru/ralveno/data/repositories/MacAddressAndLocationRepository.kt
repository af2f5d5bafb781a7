/*
 * Declares location permission and lookup plus MAC address access; storeKeys and hasKeys accept
 * any number of String keys as varargs.
 */
package ru.ralveno.data.repositories

import ru.ralveno.data.models.UserLocation

interface MacAddressAndLocationRepository {
    fun requestLocation()

    fun isLocationPermitted(): Boolean

    fun setLocationPermission(flagForPermissionLocation: Boolean)

    fun getUserLocation(): UserLocation?

    fun getMacAddress(): String?

    fun storeKeys(vararg keys: String)

    fun hasKeys(vararg keys: String): Boolean
}
