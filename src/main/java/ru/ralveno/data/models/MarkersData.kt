/*
 * Mutable holder for a star count, marker list and error flag, each with a default.
 */
package ru.ralveno.data.models

data class MarkersData(
    var starCount: Int? = null,
    var markerList: List<MarkerUiModel>? = null,
    var needShowError: Boolean = false
)
