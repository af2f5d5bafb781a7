/*
 * Holds one marker option; only isSelected is var, so selection can change in place.
 */
package ru.ralveno.data.models

data class MarkerUiModel(
    val id: Int,
    val text: String,
    var isSelected: Boolean = false
)
