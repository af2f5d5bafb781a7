/*
 * Scans a QR code from an image the user picks. launchPicker opens the system content picker that
 * was registered at construction, and the picked Uri goes to scanUri. A null Uri gives Cancel.
 * Otherwise the image is decoded and read by the barcode SDK on an IO thread while a progress
 * dialog is shown, and callback gets Success or Error on the main thread. Only the latest pick is
 * kept, in disposable.
 */
package ru.ralveno.camerascanner.ui.qrandreco

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.evlatix.salutevision.SaluteVisionSdk
import ru.evlatix.salutevision.core.data.BarcodeRecognition
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.multiscanner.Scanner

/**
 * Responsible for handling QR code scanning from an image picked via gallery.
 *
 * Handles launching system picker, decoding selected image, parsing QR code,
 * and returning a sealed [GalleryQrResult] result.
 */
@Suppress("LongParameterList")
class GalleryQrScanManager(
    lifecycleOwner: LifecycleOwner,
    activityResultRegistry: ActivityResultRegistry,
    private val context: Context,
    private val dialogFragmentManager: DialogFragmentManager,
    private val logger: IAppLogger,
    private val callback: (GalleryQrResult) -> Unit,
    registryKey: String = "galleryQrRegistryKey",
) {

    /**
     * Error also covers an image that decodes fine but holds no barcode text.
     */
    sealed class GalleryQrResult {
        data class Success(val qrText: String) : GalleryQrResult()
        data class Error(val exception: Throwable) : GalleryQrResult()
        object Cancel : GalleryQrResult()
    }

    /**
     * Holds the scan in progress, so a new pick or a cancel can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Built on the first scan, on the IO thread, and logs the init event once. Kotlin's default
     * synchronized lazy gives concurrent first calls a single instance.
     */
    private val scannerLazy: Lazy<Scanner> = lazy {
        createScanner()
    }

    /**
     * Registered during construction because the registry rejects registration once the owner has
     * reached STARTED. The result callback gets null when the user backs out.
     */
    private val pickImageLauncher =
        activityResultRegistry.register(
            registryKey,
            lifecycleOwner,
            ActivityResultContracts.GetContent()
        ) { uri ->
            scanUri(uri)
        }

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

    private fun decodeBitmapAndScan(uri: Uri): List<*> {
        // API 29 and up decode through ImageDecoder; older versions use the MediaStore helper.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // The header listener asks the decoder to return a mutable bitmap.
            ImageDecoder.decodeBitmap(source) { decoder, _, _ -> decoder.setMutableRequired(true) }
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }

        val scanner = getScanner()
        return scanner.read(SaluteVisionImage(bitmap), null)
    }

    private fun showLoadingDialog() {
        dialogFragmentManager.showProgress()
    }

    private fun hideLoadingDialog() {
        dialogFragmentManager.dismissDialog()
    }

    private fun handleScanResult(barcodes: List<*>) {
        // For example, an empty list or a first barcode without text gives Error("QR not found"),
        // not Cancel.
        val anyQr = barcodes.filterIsInstance<BarcodeRecognition>().firstOrNull()?.info?.text
        if (anyQr != null) {
            callback(GalleryQrResult.Success(anyQr))
        } else {
            callback(GalleryQrResult.Error(Exception("QR not found")))
        }
    }

    private fun handleScanError(e: Throwable) {
        callback(GalleryQrResult.Error(e))
    }

    private fun createScanner(): Scanner =
        SaluteVisionSdk.createBarcodeGalleryScanner().also { logInitEvent() }

    private fun getScanner() = scannerLazy.value

    private fun scanUri(uri: Uri?) {
        // Disposed before the null check, so a cancel also abandons a scan that is still running.
        disposable?.dispose()

        if (uri == null) {
            callback(GalleryQrResult.Cancel)
            return
        }

        // doOnSubscribe shows the dialog on the subscribing (main) thread. doFinally runs after
        // success, error or dispose, so the dialog is hidden in every case.
        disposable = Single
            .fromCallable { decodeBitmapAndScan(uri) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingDialog() }
            .doFinally { hideLoadingDialog() }
            .subscribe(
                { barcodes -> handleScanResult(barcodes) },
                { e -> handleScanError(e) },
            )
    }

    /**
     * type is the MIME filter passed to GetContent; the default accepts any image.
     */
    fun launchPicker(type: String = "image/*") {
        pickImageLauncher.launch(type)
    }
}
