/*
 * Adds a CameraManager extension that is true when any listed camera reports a lens-facing value
 * equal to LENS_FACING_BACK.
 */
package ru.ralveno.camerascanner.utils

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

fun CameraManager.hasFrontCamera(): Boolean = cameraIdList.any {
    getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
}
