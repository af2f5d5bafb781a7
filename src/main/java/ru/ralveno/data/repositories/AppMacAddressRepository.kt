/*
 * Reads and writes the device MAC address, the location-permission flag and the user location in
 * the base-class prefs store.
 */
package ru.ralveno.data.repositories

import android.content.Context

import ru.ralveno.data.models.UserLocation
import ru.ralveno.utils.NetworkUtils

class AppMacAddressRepository(
    context: Context
) : AppBaseRepository(context), MacAddressAndLocationRepository {


    override fun storeKeys(vararg keys: String) = prefs.removeKeys(*keys)

    override fun hasKeys(vararg keys: String): Boolean = prefs.hasAllKeys(*keys)

    override fun getMacAddress(): String? = prefs.getDeviceMacAddress()

    override fun isLocationPermitted(): Boolean = prefs.isUserLocationPermission()

    override fun setLocationPermission(flagForPermissionLocation: Boolean) {
        prefs.setUserLocationPermission(flagForPermissionLocation)
    }

    /**
     * The stored string is split on commas, and its first three pieces become the UserLocation
     * arguments in order; nothing is built when no location is stored.
     */
    override fun getUserLocation(): UserLocation? = prefs.getUserLocation()?.let {
        val array: List<String>? = prefs.getUserLocation()?.split(",")
        UserLocation(
            array?.get(0),
            array?.get(1),
            array?.get(2)
        )
    }

    override fun requestLocation() {
        // An already saved MAC address is kept, and a null Wi-Fi MAC from NetworkUtils leaves
        // prefs unchanged.
        if (this.getMacAddress() != null) return
        NetworkUtils.getWifiMacAddress()?.let {
            prefs.setDeviceMacAddress(it)
        }
    }

}
