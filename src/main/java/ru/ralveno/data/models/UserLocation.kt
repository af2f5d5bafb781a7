/*
 * Holds longitude, latitude and a timestamp, each kept as a nullable string.
 */
package ru.ralveno.data.models

data class UserLocation(
    val long: String?,
    val lat: String?,
    val timeStamp: String?,
)
