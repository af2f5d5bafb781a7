/*
 * A map state with a point's id, type text, address text and distance. Equality and hash cover all
 * four fields.
 */
package ru.ralveno.ui.poi.map

class OpenPointPreDetailedInfo(
  val pointId: String,
  val textType: String,
  val textAddress: String,
  val distance: Double,
) : POIMapViewState() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenPointPreDetailedInfo) return false
    if (pointId != other.pointId) return false
    if (textType != other.textType) return false
    if (textAddress != other.textAddress) return false
    // compareTo gives a total order on doubles, so NaN equals NaN and 0.0 differs from -0.0,
    // matching Double.hashCode.
    if (distance.compareTo(other.distance) != 0) return false
    return true
  }

  override fun hashCode(): Int {
    var result = pointId.hashCode()
    result = 31 * result + textType.hashCode()
    result = 31 * result + textAddress.hashCode()
    result = 31 * result + distance.hashCode()
    return result
  }

  override fun toString(): String {
    return "OpenPointPreDetailedInfo(pointId=$pointId, textType=$textType, textAddress=$textAddress, distance=$distance)"
  }
}
