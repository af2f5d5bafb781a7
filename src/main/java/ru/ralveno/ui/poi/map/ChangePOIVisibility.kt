/*
 * A map state carrying a single visibility flag. Two instances are equal when their flags match,
 * and the hash is the flag's own hash.
 */
package ru.ralveno.ui.poi.map

class ChangePOIVisibility(
  val isVisible: Boolean,
) : POIMapViewState() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChangePOIVisibility) return false
    if (isVisible != other.isVisible) return false
    return true
  }

  override fun hashCode(): Int {
    return isVisible.hashCode()
  }

  override fun toString(): String {
    return "ChangePOIVisibility(isVisible=$isVisible)"
  }
}
