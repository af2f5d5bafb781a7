/*
 * Opens the front or back camera in turn, turns captured JPEG bytes into an upright bitmap, and
 * saves the photo or goes back through the repository and routing. States reach the fragment
 * through viewData: OpenCamera after each open and ShowPhoto after each capture. cameraFacing
 * remembers the side opened last and steers both the next toggle and the decoding.
 */
package ru.ralveno.cultureCard.ui.pass.camera

import android.graphics.Bitmap
import android.hardware.Camera
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.repositories.PhotoRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ImageUtils

class CameraViewModel(
    private val photoRepository: PhotoRepository,
    private val routing: Routing
) : BaseViewModel() {

    // 1 - the front camera is open, 2 - the back camera is open
    private var cameraFacing: Int? = null
    /**
     * Camera held here; each open releases it before opening another.
     */
    private var camera: Camera? = null

    private val mutableViewData = MutableLiveData<CameraViewState>()

    val viewData: LiveData<CameraViewState>
        get() = mutableViewData

    fun savePhoto(bitmap: Bitmap, scenario: PassScenario) {
        // Crops to the center before storing, then navigates onward for the scenario.
        val cropped = ImageUtils.cropCenter(bitmap)
        photoRepository.setPhoto(cropped)
        routing.navigateAfterPhoto(scenario)
    }

    fun navigateToScenario(scenario: PassScenario) {
        routing.openTakePhoto(scenario)
    }

    fun showCapturedPhoto(data: ByteArray) = with(mutableViewData) {
        // Front captures get a 270-degree turn plus mirroring; any other facing, including none,
        // gets a 90-degree turn.
        val bitmap = if (cameraFacing == 1) {
            ImageUtils.decodeRotated270Mirrored(data)
        } else {
            ImageUtils.decodeRotated90(data)
        }
        value = ShowPhoto(bitmap)
    }

    fun openCamera() = with(mutableViewData) {
        // With nothing opened or the back camera open, tries the front one; after the front one,
        // the back one.
        val camera = if (cameraFacing == null || cameraFacing == 2) openFrontCamera() else openBackCamera()
        camera?.also {
            val parameters = it.parameters
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            it.parameters = parameters
        }
        // Emitted even when no camera opened, so the fragment then shows no preview.
        value = OpenCamera(camera)
    }

    fun openErrorScreen() {
        routing.genericError()
    }

    private fun openFrontCamera(): Camera? {
        try {
            camera?.release()
            camera = null

            val ci = Camera.CameraInfo()
            val count = Camera.getNumberOfCameras()

            for (i in 0 until count) {
                Camera.getCameraInfo(i, ci)
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        camera = Camera.open(i)
                        break
                    } catch (ignore: RuntimeException) {
                    }
                }
            }

            cameraFacing = 1

            if (camera == null) {
                // That call sets the field and cameraFacing to 2, so the return below yields the
                // back camera.
                openBackCamera()
            }

            return camera
        } catch (e: Exception) {
            return null
        }
    }

    private fun openBackCamera(): Camera? {
        try {
            camera?.release()
            camera = null

            val ci = Camera.CameraInfo()
            val count = Camera.getNumberOfCameras()

            for (i in 0 until count) {
                Camera.getCameraInfo(i, ci)
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    try {
                        camera = Camera.open(i)
                        break
                    } catch (ignore: RuntimeException) {
                    }
                }
            }

            cameraFacing = 2

            return camera
        } catch (e: Exception) {
            return null
        }
    }

    companion object
}
