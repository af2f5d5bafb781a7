// Stand-in for CameraX core (androidx.camera:camera-core, not served by Maven Central): the classes and
// members the app calls, on a device with no camera. Use cases are built and bound, no frames arrive, the
// torch cannot be lit.
package androidx.camera.core

import android.media.Image
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

abstract class UseCase

class CameraSelector private constructor() {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

object TorchState {
    const val OFF = 0
    const val ON = 1
}

class CameraInfo {
    val torchState: LiveData<Int> = MutableLiveData(TorchState.OFF)
    fun hasFlashUnit(): Boolean = false
}

class CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?> =
        Futures.immediateFailedFuture(IllegalStateException("No flash unit"))
}

class Camera {
    val cameraControl = CameraControl()
    val cameraInfo = CameraInfo()
}

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    private var surfaceProvider: SurfaceProvider? = null
    fun setSurfaceProvider(provider: SurfaceProvider?) { surfaceProvider = provider }

    class Builder {
        fun build() = Preview()
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var analyzer: Analyzer? = null
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) { this.analyzer = analyzer }
    fun clearAnalyzer() { analyzer = null }

    class Builder {
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

class ImageCaptureException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class ImageCapture private constructor() : UseCase() {
    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    class Builder {
        fun build() = ImageCapture()
    }
}
