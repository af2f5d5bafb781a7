/*
 * Liveness state with nullable texts and a flag telling whether liveness failed.
 */
package ru.ralveno.ui.liveness

data class BadPhotoNoRetry(
    val text: String?,
    val button: String?,
    val livenessFailed: Boolean
) : PhotoLivenessViewState()
