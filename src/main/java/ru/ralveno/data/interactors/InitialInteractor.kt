/*
 * Contract for checking location permission and resetting the stored location.
 */
package ru.ralveno.data.interactors

interface InitialInteractor {

    fun isLocationPermissionGranted(): Boolean

    fun resetLocation()
}
