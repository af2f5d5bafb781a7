/*
 * Defines what the presenter needs from the screen: camera geometry, bundle asset setup, overlay
 * drawing, progress and result display, torch, hints and orientation.
 */
package ru.ralveno.recognition.screen

import android.graphics.Point
import android.graphics.Rect

import biz.smartengines.smartid.swig.RecognitionResult

import com.otaliastudios.cameraview.size.Size

interface RecognitionView {

    val appVersionCode: Int

    /**
     * While this is null, the presenter skips placing the overlay.
     */
    val topInset: Int?

    val frameWidth: Int

    /**
     * While this is null, setupOverlay retries every 300 ms and processFrame returns null.
     */
    val previewSize: Size?

    val previewWidth: Int?

    val previewHeight: Int?

    val isHintVisible: Boolean

    /**
     * Called from loadEngine on an IO thread.
     */
    fun copyBundleAssets(assetInitialFolder: String, bundleName: String, bundlePath: String)

    fun showProgress(s: String)

    fun hideProgress()

    fun getAssetPath(s: String): String

    fun setBundleVersion(version: Int)

    fun showProcessing()

    fun showResults(results: List<*>)

    fun setRecognitionResult(result: RecognitionResult?)

    /**
     * Called each time the presenter is ready for another frame.
     */
    fun takeSnapshot()

    fun setTitle(title: String?)

    fun showHint()

    fun hideHint()

    fun setOverlayCenter(x: Float, y: Float)

    fun drawOverlay(rect: Rect, color: Int)

    fun setOverlayOrigin(point: Point)

    fun enableTorch()

    fun disableTorch()

    fun showMessage(durationType: Int, message: String?)

    fun showIcon()

    fun setIcon(iconResId: Int)

    fun clearIcon()

    fun showSuggestion()

    fun hideSuggestion()

    fun setOrientation(mode: Int)

    fun reset()
}
