// Stand-in for Yandex MapKit's map model (com.yandex.mapkit.map.*): the map keeps its camera position,
// listeners and objects (placemarks, clusters) and tells camera listeners of each move; nothing is
// drawn.
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.image.ImageProvider

enum class CameraUpdateReason { GESTURES, APPLICATION }

class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

class CameraBounds(val minZoom: Float = 0f, val maxZoom: Float = 21f)

interface CameraListener {
    fun onCameraPositionChanged(map: Map, position: CameraPosition, reason: CameraUpdateReason, finished: Boolean)
}

fun interface CameraCallback {
    fun onMoveFinished(completed: Boolean)
}

class MapWindow(val map: Map)

class Map {
    val cameraBounds = CameraBounds()
    val mapObjects = MapObjectCollection()
    var cameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true
    private val cameraListeners = mutableListOf<CameraListener>()

    fun addCameraListener(listener: CameraListener) {
        cameraListeners += listener
    }

    fun removeCameraListener(listener: CameraListener) {
        cameraListeners -= listener
    }

    fun move(position: CameraPosition) = move(position, null, null)

    fun move(position: CameraPosition, animation: Animation?, callback: CameraCallback?) {
        cameraPosition = position
        cameraListeners.toList().forEach { it.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true) }
        callback?.onMoveFinished(true)
    }
}

open class MapObject {
    var userData: Any? = null
    var shown = true
        private set

    fun setVisible(visible: Boolean) {
        shown = visible
    }
}

interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

class PlacemarkMapObject(var geometry: Point) : MapObject() {
    var image: ImageProvider? = null
        private set

    fun setIcon(image: ImageProvider?) {
        this.image = image
    }
}

class MapObjectCollection : MapObject() {
    val placemarks = mutableListOf<PlacemarkMapObject>()
    val collections = mutableListOf<ClusterizedPlacemarkCollection>()
    private val tapListeners = mutableListOf<MapObjectTapListener>()

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners += listener
    }

    fun addPlacemark(point: Point, image: ImageProvider?): PlacemarkMapObject =
        PlacemarkMapObject(point).also { it.setIcon(image); placemarks += it }

    fun addClusterizedPlacemarkCollection(listener: ClusterListener): ClusterizedPlacemarkCollection =
        ClusterizedPlacemarkCollection(listener).also { collections += it }
}

interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}

interface ClusterTapListener {
    fun onClusterTap(cluster: Cluster): Boolean
}

class Cluster(val placemarks: List<PlacemarkMapObject>) {
    val size: Int get() = placemarks.size
    val appearance = PlacemarkMapObject(placemarks.first().geometry)
    private val tapListeners = mutableListOf<ClusterTapListener>()

    fun addClusterTapListener(listener: ClusterTapListener) {
        tapListeners += listener
    }
}

fun interface PlacemarkCreatedCallback {
    fun onPlacemarkCreated(placemark: PlacemarkMapObject)
}

/** Placemarks grouped into clusters; without a drawn map each placemark stays its own cluster of one. */
class ClusterizedPlacemarkCollection(private val listener: ClusterListener) : MapObject() {
    val placemarks = mutableListOf<PlacemarkMapObject>()

    fun addPlacemark(callback: PlacemarkCreatedCallback): PlacemarkMapObject =
        PlacemarkMapObject(Point(0.0, 0.0)).also { placemarks += it; callback.onPlacemarkCreated(it) }

    fun clear() = placemarks.clear()

    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) = Unit
}
