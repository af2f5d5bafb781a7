/*
 * Liveness view state for a bad photo; every text may be null.
 */
package ru.ralveno.ui.liveness

data class BadPhoto(
    val text: String?,
    val button: String?,
    val closeButton: String?
) : PhotoLivenessViewState()
