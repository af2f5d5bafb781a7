package ru.ralveno.cultureCard.ui.pass.camera

import android.graphics.Bitmap

/**
 * A taken photo to show; used by CameraFragment.
 */
data class ShowPhoto(val bitmap: Bitmap) : CameraViewState()
