/*
 * Mutable size, margin and background color settings for an empty list item, each defaulting to
 * zero.
 */
package ru.ralveno.intro.presentation.base.recycler.viewholders

data class EmptyHolderSettings(
    var height: Float = 0f,
    var marginTop: Float = 0f,
    var marginBottom: Float = 0f,
    var marginStart: Float = 0f,
    var marginEnd: Float = 0f,
    var backgroundColor: Int = 0
)
