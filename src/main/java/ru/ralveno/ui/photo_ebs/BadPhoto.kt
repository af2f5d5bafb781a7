/*
 * A view state for a rejected photo, in which all three texts may be null.
 */
package ru.ralveno.ui.photo_ebs

data class BadPhoto(
    val text: String?,
    val button: String?,
    val closeButton: String?,
) : PhotoLivenessEbsViewState()
