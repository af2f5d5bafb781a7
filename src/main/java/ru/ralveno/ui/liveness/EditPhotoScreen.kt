/*
 * Liveness view state with six nullable texts: two headers, info, instructions, two button labels.
 */
package ru.ralveno.ui.liveness

data class EditPhotoScreen(
        val header: String?,
        val infoText: String?,
        val instructionText: String?,
        val startPhotoButton: String?,
        val noPhotoButton: String?,
        val anotherPhotoWayHeader: String?
) : PhotoLivenessViewState()
