/*
 * Turns CameraX's image-saved callback into two lambdas: a saved Uri goes to onSaved, while a null
 * Uri or a capture error goes to onNoFile.
 */
package ru.ralveno.camerascanner.ui.qrandreco

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

class PhotoSavedCallback : ImageCapture.OnImageSavedCallback {

    /**
     * Both must be assigned before a capture reports back, or reading the lateinit throws.
     */
    lateinit var onSaved: (uri: Uri) -> Unit
    lateinit var onNoFile: () -> Unit

    override fun onImageSaved(pictureFile: ImageCapture.OutputFileResults) {
        pictureFile.savedUri?.let { uri ->
            onSaved(uri)
        } ?: onNoFile()
    }

    override fun onError(error: ImageCaptureException) {
        error.printStackTrace()
        onNoFile()
    }
}
