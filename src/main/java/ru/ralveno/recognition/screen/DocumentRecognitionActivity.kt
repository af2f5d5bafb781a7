/*
 * Runs a full-screen camera preview for document recognition and serves as the passive view of a
 * RecognitionPresenter. Camera events reach the presenter through cameraListener: an opened camera
 * sizes the overlay, a taken picture is handed over for processing, and a closed camera pauses the
 * session. The presenter then drives the screen back through the RecognitionView members to draw
 * overlays, switch the torch, show dialogs and set the activity result. onCreate inflates the
 * binding, caches the views and only then builds the presenter. The listener is attached in
 * onResume and detached in onPause.
 */
package ru.ralveno.recognition.screen

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import biz.smartengines.smartid.swig.RecognitionResult
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.size.Size
import java.io.File
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.recognition.FileUtils
import ru.ralveno.recognition.R
import ru.ralveno.recognition.RecognitionHelper
import ru.ralveno.recognition.StringResourcesHandler
import ru.ralveno.recognition.databinding.ActivityDocumentRecognitionBinding
import ru.ralveno.recognition.dialog.MessageDialogFragment
import ru.ralveno.recognition.dialog.ProgressDialogFragment
import ru.ralveno.recognition.model.Field
import ru.ralveno.recognition.model.RecognitionParams
import ru.ralveno.recognition.widget.OverlayView
import ru.ralveno.recognition.widget.RecognitionZoneDrawView

class DocumentRecognitionActivity : AppCompatActivity(), RecognitionView {

    lateinit var binding: ActivityDocumentRecognitionBinding

    private var cameraView: CameraView? = null

    private var overlayView: OverlayView? = null

    private var headerView: View? = null

    private var titleView: TextView? = null

    private var iconView: ImageView? = null

    private var cancelButton: View? = null

    private var nextButton: View? = null

    private var zoneDrawView: RecognitionZoneDrawView? = null

    private var presenter: RecognitionPresenter? = null

    private val logger: IAppLogger by inject()

    /**
     * Forwards camera lifecycle callbacks to the presenter. It is attached only between onResume
     * and onPause, so callbacks outside that window are not delivered.
     */
    private val cameraListener: CameraListener = object : CameraListener() {
        override fun onCameraClosed() {
            super.onCameraClosed()

            presenter?.pauseSession()
        }

        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)

            // Returns early when initViews has not yet assigned the overlay, so setupOverlay is
            // never called without a view to size.
            val overlayView = overlayView ?: return
            presenter?.setupOverlay(overlayView.measuredWidth, overlayView.measuredHeight)
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)

            // Receives the picture requested by takeSnapshot and passes its raw bytes to the
            // presenter.
            presenter?.processSnapshot(result.data)
        }
    }

    /**
     * Must run after the binding is inflated. Because the click handlers use presenter?., any tap
     * that arrives before the presenter exists is ignored.
     */
    private fun initViews() {
        cameraView = binding.cameraView
        overlayView = binding.overlay
        headerView = binding.controls
        titleView = binding.hintText
        iconView = binding.torchIcon
        cancelButton = binding.imageTopRight
        nextButton = binding.imageBottom
        zoneDrawView = binding.recognitionZone

        // The cancel button asks for the recognition message, the next button toggles the torch,
        // and the top-left image closes the session.
        cancelButton?.setOnClickListener { presenter?.showRecognitionMessage() }
        nextButton?.setOnClickListener { presenter?.toggleTorchState() }
        binding.imageTopLeft.setOnClickListener { presenter?.closeSession() }
    }

    // RecognitionView

    override val appVersionCode: Int get() = try {
        // Falls back to 0 when the package info cannot be found.
        packageManager.getPackageInfo(getPackageName(), 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /**
     * Yields 0 when either the camera view or its snapshot size is not available yet.
     */
    override val frameWidth: Int get() = cameraView?.snapshotSize?.width ?: 0

    override val previewSize: Size? get() = cameraView?.snapshotSize

    /**
     * These previews are null until initViews has run. Before layout, the measured sizes may still
     * be 0.
     */
    override val previewWidth: Int? get() = cameraView?.measuredWidth

    override val previewHeight: Int? get() = cameraView?.measuredHeight

    /**
     * The header height serves as the top inset, so the overlay can start below the controls.
     */
    override val topInset: Int? get() = headerView?.measuredHeight

    override fun hideHint() {
        nextButton?.visibility = View.GONE
    }

    override fun hideProgress() {
        supportFragmentManager.let(ProgressDialogFragment.Companion::dismissIfShown)
    }

    override fun hideSuggestion() {
        cancelButton?.visibility = View.GONE
    }

    override fun reset() {
        // Resetting ends the screen rather than restarting recognition inside it.
        finish()
    }

    override fun setBundleVersion(versionCode: Int) {
        RecognitionHelper.saveAppVersion(this, versionCode)
    }

    override fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    override fun setTitle(title: String?) {
        titleView?.text = title
    }

    override fun disableTorch() {
        cameraView?.flash = Flash.OFF
    }

    override fun enableTorch() {
        cameraView?.flash = Flash.TORCH
    }

    /**
     * Whether the torch control can be shown depends only on the flash support reported by the
     * camera's current options.
     */
    override val isHintVisible: Boolean get() =
        RecognitionHelper.supportsFlash(cameraView?.cameraOptions)

    override fun showHint() {
        nextButton?.visibility = View.VISIBLE
    }

    override fun showIcon() {
        iconView?.visibility = View.VISIBLE
    }

    override fun showProcessing() {
        // Closing the camera also fires onCameraClosed while the listener is attached, and that
        // pauses the session.
        cameraView?.close()
    }

    override fun showProgress(message: String) {
    }

    override fun showSuggestion() {
        cancelButton?.visibility = View.VISIBLE
    }

    override fun showMessage(id: Int, message: String?) {
        supportFragmentManager.let {
            // Opens a dialog with no title and a single button. A null message becomes empty text.
            MessageDialogFragment.show(
                it,
                id,
                null,
                message.orEmpty(),
                getString(R.string.message_dialog_button)
            )
        }
    }

    override fun clearIcon() {
        iconView?.visibility = View.GONE
    }

    override fun showResults(results: List<*>) {
        // Assumes every element is a Field. This sets the result but does not finish the activity.
        @Suppress("UNCHECKED_CAST")
        setResult(RESULT_OK, RecognitionHelper.createResultIntent(results as List<Field>))
    }

    /**
     * Joins the folder and bundle name with the platform separator, so "bundles" and "doc.zip"
     * become "bundles/doc.zip" on Android, then copies that asset to modulePath.
     */
    override fun copyBundleAssets(assetInitialFolder: String, bundleName: String, modulePath: String) {
        "$assetInitialFolder${File.separator}$bundleName".let {
            FileUtils.copyAssetToFile(assets, it, modulePath)
        }
    }

    override fun drawOverlay(overlayRect: Rect, @ColorRes colorRes: Int) {
        overlayView?.showOverlay(overlayRect, ContextCompat.getColor(this, colorRes))
    }

    /**
     * Resolves the library name inside the app's private files directory, for example filesDir
     * plus "/" plus libraryName.
     */
    override fun getAssetPath(libraryName: String) =
        "${filesDir.absolutePath}${File.separator}$libraryName"

    fun getScreenOrientation() =
        RecognitionHelper.getScreenOrientation(this)

    override fun setIcon(iconRes: Int) {
        iconView?.setImageResource(iconRes)
    }

    override fun setOverlayOrigin(leftTop: Point) {
        zoneDrawView?.setRecognitionZoneLeftTop(leftTop)
    }

    /**
     * Triggers autofocus at the given point in view coordinates.
     */
    override fun setOverlayCenter(x: Float, y: Float) {
        cameraView?.startAutoFocus(x, y)
    }

    override fun setRecognitionResult(result: RecognitionResult?) {
        zoneDrawView?.setRecognizedZones(result)
    }

    override fun takeSnapshot() {
        cameraView?.takePictureSnapshot()
    }

    // Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDocumentRecognitionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        // The presenter is created after initViews so its calls find the cached views. params is
        // null when the launching intent lacks the extra. Strings are resolved through this
        // activity's resources.
        presenter = RecognitionPresenter(this).apply {
            val params: RecognitionParams? = intent.extras?.getParcelable(ARG_RECOGNITION_PARAMS)
            configure(params, object : StringResourcesHandler {
                override fun getString(stringId: Int, vararg formatArgs: Any?): String =
                    this@DocumentRecognitionActivity.getString(stringId, *formatArgs)
            })
        }

        // Logs a non-error event each time the screen is created.
        logger.log(
            AppLogMessageBuilder(
                "AddChildBCPhoto", null
            )
                .setNamePrefixScreenId("show")
                .setError(false)
                .setErrorCode(0)
                .build()
        )
    }

    override fun onBackPressed() {
        // super is not called, so the activity does not finish on its own. Ending the screen is
        // left to the presenter's stopSession.
        presenter?.stopSession()
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Releases the camera view's resources once the activity is gone.
        cameraView?.destroy()
    }

    public override fun onPause() {
        super.onPause()

        // The listener is removed before closing, so onCameraClosed will not reach the presenter.
        // The session is therefore paused explicitly below.
        cameraView?.removeCameraListener(cameraListener)
        cameraView?.close()
        presenter?.pauseSession()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // On the first denied grant, returns RESULT_CANCELED with all the requested permissions
        // under DECLINED_PERMISSIONS, stops the session and skips the remaining grants.
        if (requestCode == CameraView.PERMISSION_REQUEST_CODE) {
            for (res in grantResults) {
                if (res == PackageManager.PERMISSION_DENIED) {
                    setResult(
                        Activity.RESULT_CANCELED,
                        Intent().putExtra("DECLINED_PERMISSIONS", permissions)
                    )
                    presenter?.stopSession()
                    return
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()

        // Reopens the camera on every resume, since onPause closes it.
        cameraView?.open()
        cameraView?.addCameraListener(cameraListener)
    }

    companion object {

        private const val ARG_RECOGNITION_PARAMS = "recognition-params"

        /**
         * Launches from a fragment, so the result is delivered to that fragment with the given
         * requestCode.
         */
        fun start(fragment: Fragment, params: RecognitionParams, requestCode: Int) {
            Intent(fragment.activity, DocumentRecognitionActivity::class.java)
                .putExtra(ARG_RECOGNITION_PARAMS, params)
                .let { fragment.startActivityForResult(it, requestCode) }
        }

    }

}
