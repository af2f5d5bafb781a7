/*
 * A map state asking for an animated move to a point at a zoom level. Equality is by value, and
 * the zoom comparison matches its hash.
 */
package ru.ralveno.ui.poi.map

import com.yandex.mapkit.geometry.Point

class MoveMapWithAnimation(
  val point: Point,
  val zoom: Float,
) : POIMapViewState() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MoveMapWithAnimation) return false
    if (point != other.point) return false
    if (zoom.compareTo(other.zoom) != 0) return false
    return true
  }

  override fun hashCode(): Int {
    var result = point.hashCode()
    result = 31 * result + zoom.hashCode()
    return result
  }

  override fun toString(): String {
    return "MoveMapWithAnimation(point=$point, zoom=$zoom)"
  }
}
