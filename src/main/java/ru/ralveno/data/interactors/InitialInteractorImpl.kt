/*
 * Answers location questions through the repository's key operations. Permission counts as granted
 * when the permission key is present, and reset calls storeKeys with the location key.
 */
package ru.ralveno.data.interactors

import ru.ralveno.data.repositories.MacAddressAndLocationRepository

class InitialInteractorImpl(private val macAddressAndLocationRepository: MacAddressAndLocationRepository) : InitialInteractor {

    override fun isLocationPermissionGranted(): Boolean {
        return macAddressAndLocationRepository.hasKeys("user_location_permission")
    }

    override fun resetLocation() {
        macAddressAndLocationRepository.storeKeys("user_location")
    }
}
