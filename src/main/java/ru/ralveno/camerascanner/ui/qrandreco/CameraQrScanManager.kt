/*
 * Runs a live QR scanner on the back camera. startScanning gets the camera provider, and on the
 * main thread bindUseCases binds three use cases to the lifecycle owner: a preview drawn into
 * previewView, a frame analyzer and an image capture use case. Each analyzed frame goes to the
 * barcode SDK on one background thread, and the first decoded text is posted to onQrDetected on
 * the main thread. The volatile scanActive flag, set by pauseScanning and resumeScanning, decides
 * whether frames are analyzed or dropped. The torch methods work only once a successful bind has
 * stored the Camera.
 */
package ru.ralveno.camerascanner.ui.qrandreco

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.evlatix.salutevision.SaluteVisionSdk
import ru.evlatix.salutevision.core.data.BarcodeRecognition
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.multiscanner.Scanner

class CameraQrScanManager(
    private val context: Context,
    private val logger: IAppLogger,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
) {

    /**
     * Set only by a successful bind. It stays null before that or after a failed bind, so the
     * torch calls do nothing and startScanning's check still passes.
     */
    private var camera: Camera? = null
    private val scanner: Scanner = SaluteVisionSdk.createBarcodeScanner()

    /**
     * Written from the caller's thread and read on the analyzer thread, so the write must be
     * visible across threads.
     */
    @Volatile
    private var scanActive = true
    private val dateFormat = SimpleDateFormat("yyyymmddhhmmss", Locale.getDefault())
    /**
     * One thread runs every analyzer call, so frames are processed one at a time and in order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Created on the first bind and reused by any later bind.
     */
    private val imageCaptureLazy = lazy { createImageCapture() }

    private companion object {
        private fun createImageCapture(): ImageCapture = ImageCapture.Builder().build()
    }

    private fun bindUseCases(
        cameraProvider: ProcessCameraProvider,
        onQrDetected: (String) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        val preview = Preview.Builder().build()
            .apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        // With KEEP_ONLY_LATEST, frames that arrive while one is being analyzed are dropped except
        // the newest, so a slow scan never builds a backlog.
        val imageAnalyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply {
                setAnalyzer(executor) { imageProxy ->
                    // Frames are dropped while scanning is paused
                    if (!scanActive) {
                        imageProxy.close()
                        return@setAnalyzer
                    }
                    try {
                        // The media image can be null; then nothing is scanned and finally still
                        // closes the proxy.
                        val mediaImage = imageProxy.image
                        mediaImage?.let {
                            // Passing the rotation lets the SDK account for how the sensor frame
                            // is turned relative to the display.
                            val saluteVisionImage = SaluteVisionImage(
                                context,
                                mediaImage,
                                imageProxy.imageInfo.rotationDegrees
                            )

                            val recognitions = scanner.read(saluteVisionImage, null)
                            // Only the first barcode recognition counts; other recognitions and
                            // later barcodes are ignored.
                            val qrText = recognitions
                                .filterIsInstance<BarcodeRecognition>()
                                .firstOrNull()
                                ?.info
                                ?.text

                            qrText?.let {
                                // Stop analysis once a code has been found
                                clearAnalyzer()
                                // Callbacks go to the main executor because this block runs on the
                                // analyzer thread. After clearAnalyzer, resumeScanning only sets
                                // the flag and does not reattach an analyzer.
                                ContextCompat.getMainExecutor(context).execute { onQrDetected(it) }
                            }
                        }
                    } catch (e: Exception) {
                        ContextCompat.getMainExecutor(context).execute { onError(e) }
                    } finally {
                        // Every proxy must be closed or the camera stops delivering frames.
                        imageProxy.close()
                    }
                }
            }

        try {
            // Removes use cases already bound to the provider, so the new set can bind without
            // conflicting with them.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageAnalyzer,
                getImageCapture()
            )
        } catch (e: Exception) {
            // Runs on the main thread, because bindUseCases is called from the main-executor
            // listener. The exception is not rethrown.
            onError(e)
        }
    }

    private fun getImageCapture() = imageCaptureLazy.value


    private fun logInitEvent() {
        logger.log(
            NewLoggerModel(
                EventType.QR_CODE.key,
                EventSubType.INIT.key,
                EventCategory.SCAN.key,
                mapOf("qrLib" to "sber")
            )
        )
    }

    fun setTorchEnabled(torchEnabled: Boolean) {
        // Has no effect before binding, because camera is still null.
        camera?.cameraControl?.enableTorch(torchEnabled)
    }

    /**
     * Reads the latest torch LiveData value. Returns false when nothing is bound or no state has
     * been posted yet.
     */
    fun isTorchOn() = camera?.cameraInfo?.torchState?.value == TorchState.ON

    fun startScanning(
        onQrDetected: (String) -> Unit,
        onError: (Exception) -> Unit,
        onInited: () -> Unit,
    ) {
        check(camera == null) { "Сканирование камеры уже инициализировано" }

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main executor because CameraX binding must happen on the main
        // thread.
        cameraProviderFuture.addListener(
            Runnable {
                try {
                    val cameraProvider = cameraProviderFuture.get()
                    bindUseCases(cameraProvider, onQrDetected, onError)
                    // bindUseCases reports its own binding failures through onError without
                    // throwing, so logging and onInited still follow.
                    logInitEvent()
                    onInited.invoke()
                } catch (e: Exception) {
                    onError(e)
                }
            }, ContextCompat.getMainExecutor(context)
        )
    }

    fun resumeScanning() {
        scanActive = true
    }

    fun pauseScanning() {
        scanActive = false
    }
}
