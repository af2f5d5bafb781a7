/*
 * Contract for reading a phone number from one camera frame through callbacks.
 */
package ru.ralveno.camerascanner.domain.repositories

import androidx.camera.core.ImageProxy

interface PhoneScannerRepository {
    fun recognize(imageProxy: ImageProxy, success: (String) -> Unit, error: (String?) -> Unit)
}
