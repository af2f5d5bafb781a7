// Stand-in for Yandex MapKit's entry points (com.yandex.mapkit.MapKitFactory, MapKit, Animation), not
// served by Maven Central: only the members the app calls. No map service: nothing is drawn or fetched
// and no location arrives.
package com.yandex.mapkit

import android.content.Context
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.user_location.UserLocationLayer

object MapKitFactory {
    private var apiKey: String? = null
    private val instance = MapKit()

    @JvmStatic
    fun setApiKey(key: String) {
        apiKey = key
    }

    @JvmStatic
    fun initialize(context: Context?) = Unit

    @JvmStatic
    fun getInstance(): MapKit = instance
}

class MapKit {
    var isStarted = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    fun resetLocationManagerToDefault() = Unit

    fun createUserLocationLayer(mapWindow: MapWindow): UserLocationLayer = UserLocationLayer()

    fun createLocationManager(): LocationManager = LocationManager()
}

class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH, LINEAR }
}
