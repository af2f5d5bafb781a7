/*
 * A rejected-photo view state with no close text, where livenessFailed is the only non-null field.
 */
package ru.ralveno.ui.photo_ebs

data class BadPhotoNoRetry(
    val text: String?,
    val button: String?,
    val livenessFailed: Boolean,
) : PhotoLivenessEbsViewState()
