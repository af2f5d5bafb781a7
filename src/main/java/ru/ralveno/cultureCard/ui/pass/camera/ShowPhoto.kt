package ru.ralveno.cultureCard.ui.pass.camera

import android.graphics.Bitmap

/**
 * A taken photo to show; written from its caller (CameraFragment).
 */
data class ShowPhoto(val bitmap: Bitmap) : CameraViewState()
