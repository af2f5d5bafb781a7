/*
 * State asking for a preview of this camera; null shows none.
 */
package ru.ralveno.cultureCard.ui.pass.camera

import android.hardware.Camera

data class OpenCamera(
    val camera: Camera?
) : CameraViewState()
