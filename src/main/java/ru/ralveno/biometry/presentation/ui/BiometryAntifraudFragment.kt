/*
 * Runs a camera face capture screen. It unpacks and starts a native face engine off the main
 * thread, gets camera permission, opens the front camera (or the back one if there is no front
 * camera), sizes the preview to the measured view and feeds each NV21 preview frame to a
 * PhotoProcessor. The processor reports back through photoProcessorListener, which draws the face
 * box, shows hints and, depending on the liveness flag read from the biometry config for the
 * operation type, either asks the processor for a further step or calls finishCapture. A countdown
 * that ticks once per second, started in startProcessing, ends the attempt with a fallback frame
 * if no capture happened. Each captured bitmap is encoded and uploaded through BiometryRepository,
 * and each exit ends in finishActivity, which sets an Activity result code (plus the photo URL on
 * success) and finishes the host Activity.
 */
package ru.ralveno.biometry.presentation.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject

import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.biometry.R
import ru.ralveno.biometry.databinding.FragmentBiometryPhotoBinding
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment.Result.Companion.RESULT_BACK
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment.Result.Companion.RESULT_CANCELLED
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment.Result.Companion.RESULT_ERROR
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment.Result.Companion.RESULT_FAILED
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment.Result.Companion.RESULT_SKIP
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment.Result.Companion.RESULT_SUCCESS
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.repositories.BiometryRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.fragment.ProgressDialogBlurAutoDismiss
import ru.ralveno.utils.DeviceUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.velririo.faceenginemobile.PhotoProcessor
import ru.velririo.faceenginemobile.Utils
import ru.velririo.faceenginemobile.bindings.WrapperJNI

class BiometryAntifraudFragment : Fragment(), Camera.PreviewCallback, FragmentBackPressed {
    /**
     * Groups the result codes that finishActivity passes to Activity.setResult; they are only
     * referenced through the imported companion constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Result {
        companion object {
            const val RESULT_CANCELLED = 205
            const val RESULT_ERROR = 206
            const val RESULT_SUCCESS = 201
            const val RESULT_SKIP = 202
            const val RESULT_FAILED = 203
            const val RESULT_BACK = 207
        }
    }

    /**
     * Holds the argument and result keys and the factories; the EXTRA_PHOTO_URL and
     * EXTRA_LIVENESS_FAILED keys are written only into the result Intent, never read from
     * arguments.
     */
    companion object {
        private val TAG: String = BiometryAntifraudFragment::class.java.simpleName

        private const val EXTRA_TYPE: String = "EXTRA_TYPE"
        private const val EXTRA_ID: String = "EXTRA_ID"
        private const val EXTRA_PHOTO_URL: String = "EXTRA_PHOTO_URL"
        private const val EXTRA_LIVENESS_FAILED: String = "EXTRA_LIVENESS_FAILED"
        private const val HIDE_EXPLANATION: String = "HIDE_EXPLANATION"
        private const val SAVE_ANY_PHOTO: String = "SAVE_ANY_PHOTO"

        /**
         * Builds arguments without the two option flags, so onViewCreated falls back to false for
         * both hideExplanation and SAVE_ANY_PHOTO.
         */
        fun createArgs(id: String?, type: AntifraudOperationType): Bundle {
            val args = Bundle()
            args.putString(EXTRA_TYPE, type.value)
            args.putString(EXTRA_ID, id)
            return args
        }

        /**
         * The saveAnyPhoto flag ends up in overlayEnabled, which lets onSequenceComplete upload
         * the fallback frame even when liveness is on.
         */
        fun createArgsWithOptions(
            id: String?, type: AntifraudOperationType,
            hideExplanation: Boolean, saveAnyPhoto: Boolean
        ): Bundle {
            val args = Bundle()
            args.putString(EXTRA_TYPE, type.value)
            args.putString(EXTRA_ID, id)
            args.putBoolean(HIDE_EXPLANATION, hideExplanation)
            args.putBoolean(SAVE_ANY_PHOTO, saveAnyPhoto)
            return args
        }

        /**
         * A null bundle is swapped for an empty one, so onViewCreated always sees non-null
         * arguments and uses its defaults.
         */
        fun newFragment(args: Bundle?): Fragment {
            val fragment: Fragment = BiometryAntifraudFragment()
            fragment.arguments = if (args != null) args else Bundle()
            return fragment
        }

        fun getTag(): String {
            return TAG
        }

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment {
            return newFragment(args)
        }
    }

    private val configRepository: ConfigRepository by inject()
    private fun getBiometryRepository(): BiometryRepository {
        return biometryRepository
    }

    @get:JvmName("biometryRepositoryInjected")
    private val biometryRepository: BiometryRepository by inject()
    private var camera: Camera? = null
    private var holderCallback: HolderCallback? = null
    private var photoProcessor: PhotoProcessor? = null
    private var operationType: AntifraudOperationType? = null
    /**
     * Both check flags start false and are passed to the processor on each startProcessing call;
     * nothing in this class sets them to true.
     */
    private var frontalCheckEnabled = false
    private var fastMoveCheckEnabled = false

    /**
     * A constant, so the "inside the mask" test in the listener never decides captureEnabled; the
     * per-instance SAVE_ANY_PHOTO flag is the separate overlayEnabled field.
     */
    private val isOverlayEnabled = true
    /**
     * Mask bounds in pixels of the backImage bitmap, filled once by detectVerticalGap and
     * detectHorizontalGap from onViewCreated and compared against scaled face coordinates.
     */
    private var faceTop = 0
    private var faceBottom = 0
    private var faceLeft = 0
    private var faceRight = 0
    /**
     * Lives from the first onResume until onDestroy and also owns the engine init and upload
     * subscriptions, so those survive a pause.
     */
    private var permissionsDisposables: CompositeDisposable? = null
    /**
     * Recreated on each onResume because onPause disposes it, and a disposed CompositeDisposable
     * would dispose any timer added to it later right away.
     */
    private var captureDisposables: CompositeDisposable? = null
    private var dialogManager: DialogFragmentManager? = null
    private val userPrimaryInfoRepository: UserRepository by inject()
    private val progressDialog = ProgressDialogBlurAutoDismiss()
    private var cameraId = -1
    private var cameraFacingMode = -1
    private var flashSupported = false
    /**
     * Last value emitted by the countdown; since startProcessing starts its range here, a
     * restarted countdown continues from where the previous one stopped instead of from zero.
     */
    private var progress = 0
    /**
     * True when the config item for the operation type has checkLiveness set; it selects the extra
     * processor step in Ga and the failure exit in onPause.
     */
    private var detectionReady = false
    private var hideExplanation = false
    /**
     * Replaced in applyLivenessConfig by the configured faceDetectTimeout; it is both the progress
     * bar maximum and the last value of the countdown.
     */
    private var detectionTimeout = 1500
    private var captureEnabled = false
    private var findFaceMode = false
    private var explanationVisible = false
    private var engineInitialized = false
    /**
     * Set by finishCapture so that a countdown completing afterwards does not upload a second
     * photo.
     */
    private var photoTaken = false
    private var captureRequestId = ""
    private var overlayEnabled = false
    private var livenessFailed = false
    /**
     * Copy of a preview frame taken when progress reaches half the timeout; onSequenceComplete
     * decodes it as the fallback photo.
     */
    private lateinit var randomFrame: ByteArray
    private var progressBar: ProgressBar? = null

    fun getCamera(): Camera? {
        return camera
    }

    fun getHolderCallback(): HolderCallback? {
        return holderCallback
    }

    fun getFaceBottom(): Int {
        return faceBottom
    }

    fun getFaceLeft(): Int {
        return faceLeft
    }

    fun getFaceRight(): Int {
        return faceRight
    }

    fun getFaceTop(): Int {
        return faceTop
    }

    fun getPhotoProcessor(): PhotoProcessor? {
        return photoProcessor
    }

    fun setHolderCallback(holderCallback: HolderCallback?) {
        this.holderCallback = holderCallback
    }

    fun getViewBinding(): FragmentBiometryPhotoBinding {
        return binding!!
    }

    private val appLogger: IAppLogger by inject()
    private var binding: FragmentBiometryPhotoBinding? = null

    /**
     * Callbacks from the PhotoProcessor, registered in startProcessing; each one returns early or
     * reads photoProcessor, so late calls after onDestroy clears it do nothing.
     */
    private val photoProcessorListener = object : PhotoProcessor.Listener {
        override fun z8(
            detected: Boolean, rect: Rect?, fastMove: Boolean?, isFrontalPose: Boolean?,
            qualityStates: BooleanArray?
        ) {
            // The overlay, subtitle and hint text are recomputed from scratch on each call, which
            // is why the error text is cleared first.
            val processor = photoProcessor ?: return
            var showBounds = isOverlayEnabled
            binding!!.errorText.text = null
            Log.d(TAG, "Face detected: $detected")
            Log.d(TAG, "Find face mode: $findFaceMode")
            if (detected) {
                // Face coordinates are scaled from the processor's frame size to the preview view;
                // with a 1440 wide preview and o() returning 480, scaleX is 3 and a rect.left of
                // 100 becomes 300.
                val previewWidth = binding!!.cameraPreview.measuredWidth
                val previewHeight = binding!!.cameraPreview.measuredHeight
                val scaleX = previewWidth.toFloat() / processor.o()
                val scaleY = previewHeight.toFloat() / processor.p()
                if (rect != null) {
                    val scaledLeft = (rect.left * scaleX).toInt()
                    val scaledTop = (rect.top * scaleY).toInt()
                    val scaledRight = (rect.right * scaleX).toInt()
                    val scaledBottom = (rect.bottom * scaleY).toInt()
                    if (showBounds) {
                        binding!!.faceBoundView.setFaceRect(
                            scaledLeft,
                            scaledTop,
                            scaledRight,
                            scaledBottom
                        )
                    }
                    // Compared with the mask bounds in view pixels; the result decides
                    // captureEnabled only when isOverlayEnabled is false, otherwise any face with
                    // a rectangle enables capture.
                    val inside =
                        scaledLeft >= faceLeft && scaledRight <= faceRight && scaledTop >= faceTop && scaledBottom <= faceBottom
                    captureEnabled = if (!isOverlayEnabled) inside else true
                    Log.d(TAG, "Face in mask: $inside")
                }
                // A capturable face is dropped again unless isFrontalPose is exactly true and
                // fastMove is not true; a null counts as a failed pose check and as no fast move.
                if (captureEnabled) {
                    if (isFrontalPose != true) {
                        binding!!.subtitleText.setText(
                            if (!findFaceMode) R.string.b else R.string.c
                        )
                        captureEnabled = false
                    } else if (fastMove != true) {
                        binding!!.subtitleText.setText(
                            if (!findFaceMode) R.string.b else R.string.c
                        )
                        // Hint for the first quality check that did not pass
                        val hints = intArrayOf(R.string.f, R.string.h, R.string.g, R.string.e)
                        for (i in 0 until 4) {
                            if (qualityStates?.getOrNull(i) != true) {
                                binding!!.errorText.setText(hints[i])
                                break
                            }
                        }
                    } else {
                        binding!!.subtitleText.setText(
                            if (!findFaceMode) R.string.b else R.string.c
                        )
                        captureEnabled = false
                    }
                } else {
                    binding!!.subtitleText.setText(
                        if (!findFaceMode) R.string.b else R.string.c
                    )
                }
            } else {
                // With no face the box is hidden and the subtitle is forced to R.string.c
                // regardless of findFaceMode.
                binding!!.subtitleText.setText(R.string.c)
                showBounds = false
            }
            binding!!.faceBoundView.setVisibility(if (showBounds) View.VISIBLE else View.INVISIBLE)
            if (showBounds) {
                binding!!.faceBoundView.invalidate()
            }
            // The hint row takes no space unless a hint was set on this call.
            binding!!.errorText.setVisibility(
                if (binding!!.errorText.getText().isBlank()) View.GONE else View.VISIBLE
            )
        }

        // Alerts the user with a vibration pattern and the default ringtone; no capture state
        // changes here.
        override fun W7() {
            DeviceUtils.vibrateRepeatedPulses(requireContext())
            DeviceUtils.playDefaultRingtone(requireContext())
            Log.d(TAG, "Waiting open eyes")
        }

        // Decision point for capture: with capture allowed and liveness on, it calls L() and
        // leaves find-face mode; with capture allowed and liveness off, it takes the photo via
        // finishCapture; otherwise it calls y().
        override fun Ga() {
            if (photoProcessor == null) {
                return
            }
            if (captureEnabled) {
                if (detectionReady) {
                    photoProcessor?.L()
                    findFaceMode = false
                } else {
                    finishCapture()
                }
            } else {
                photoProcessor?.y()
            }
        }

        // Ends the liveness path with a long vibration and the same finishCapture used when
        // liveness is off.
        override fun O1() {
            DeviceUtils.vibrateLong(requireContext())
            Log.d(TAG, "Liveness Success")
            finishCapture()
        }

        // Toggles the torch only on cameras that advertised FLASH_MODE_TORCH in
        // chooseCameraParameters; a state.a of 0 selects the torch, anything else turns it off.
        override fun o8(state: PhotoProcessor.LuminanceState) {
            Log.d(
                TAG,
                "Camera flash supported: " + flashSupported + ", PhotoProcessor: " + photoProcessor + ", LuminanceState: " + state.a
            )
            if (!flashSupported || photoProcessor == null) {
                return
            }
            val flashSet =
                if (state.a == 0) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            val params = camera?.parameters
            // Camera parameters are written and the processor told through B only when the mode
            // really changes, so repeated states cost nothing.
            if (flashSet != params?.flashMode) {
                params?.flashMode = flashSet
                camera?.parameters = params
                photoProcessor?.B(state.a == 0)
            }
        }
    }

    /**
     * Returned when a frame cannot be decoded; being 1x1 it is under the 96 pixel minimum, so
     * uploadBitmap ends such a capture with RESULT_ERROR.
     */
    private fun createBlankFrame(): Bitmap {
        val fallback = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        fallback.setPixel(0, 0, Color.BLACK)
        return fallback
    }

    /**
     * Drops the interval tick so the countdown emits the range values; zipWith only pairs them,
     * letting each value through one second apart.
     */
    private fun boxProgress(second: Int, tick: Long): Int {
        return second
    }

    /**
     * Resizes the SurfaceView to the camera aspect ratio, swapping width and height for a portrait
     * view because preview sizes are given in landscape. Example: view 1080x1920 and size 640x480
     * give end 480x640; full screen maps the view onto it with scale min(480/1080, 640/1920) =
     * 1/3, the inverse scales by 3 and the view becomes 1440x1920, covering it; non full screen
     * scales by min(1080/480, 1920/640) = 2.25 to 1080x1440, fitting inside.
     */
    fun applyPreviewLayout(fullScreen: Boolean, bestPhoto: Camera.Size) {
        val width = binding!!.cameraPreview.measuredWidth
        val height = binding!!.cameraPreview.measuredHeight
        val isLandscape = width > height
        val start = RectF()
        val end = RectF()
        start[0f, 0f, width.toFloat()] = height.toFloat()
        if (isLandscape) end[0f, 0f, bestPhoto.width.toFloat()] =
            bestPhoto.height.toFloat() else end[0f, 0f, bestPhoto.height.toFloat()] =
            bestPhoto.width.toFloat()
        val matrix = Matrix()
        if (!fullScreen) matrix.setRectToRect(
            end,
            start,
            Matrix.ScaleToFit.START
        ) else {
            matrix.setRectToRect(start, end, Matrix.ScaleToFit.START)
            matrix.invert(matrix)
        }
        matrix.mapRect(end)
        var params = binding!!.cameraPreview.layoutParams
        // If the size is already right no layout change will follow, so the preview is started
        // directly; otherwise the new size is applied and the preview restart is left to the
        // surface callback.
        if (params != null && params.width == end.right.toInt() && params.height == end.bottom.toInt()) {
            startPreview(binding!!.cameraPreview.holder)
            return
        }
        if (params != null) {
            params.height = end.bottom.toInt()
        }
        if (params != null) {
            params.width = end.right.toInt()
        }
        binding!!.cameraPreview.layoutParams = params
    }

    /**
     * Finishes with RESULT_BACK and returns false after the Activity has already been asked to
     * finish.
     */
    override fun onBackPressed(): Boolean {
        logAndFinish(RESULT_BACK, null)
        return false
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    /**
     * Created here because uploadPhoto dismisses its dialogs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogManager = DialogFragmentManager.create(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBiometryPhotoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Frees the processor with v() and cancels both subscription groups, including any upload
     * still in flight.
     */
    override fun onDestroy() {
        if (photoProcessor != null) {
            photoProcessor!!.v()
            photoProcessor = null
        }
        if (permissionsDisposables != null) {
            permissionsDisposables!!.dispose()
        }
        captureDisposables?.dispose()
        super.onDestroy()
    }

    /**
     * Releasing the camera and stopping the countdown here means a resume must reopen the camera
     * and restart the countdown from the saved progress.
     */
    override fun onPause() {
        super.onPause()
        releaseCamera()
        captureDisposables?.dispose()
        // With liveness on, leaving the screen mid-capture fails the attempt; this exit calls
        // finishActivity directly, so no biometry_result log entry is written.
        if (detectionReady && !explanationVisible) {
            finishActivity(RESULT_FAILED, null)
        }
    }

    /**
     * With setPreviewCallbackWithBuffer, frames arrive only in queued buffers, so the buffer from
     * n() is queued again after each frame or delivery stops.
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (photoProcessor == null) {
            return
        }
        try {
            photoProcessor?.t(data)
            camera.addCallbackBuffer(photoProcessor?.n())
            // The frame is cloned because the camera reuses the buffer; progress stays at the half
            // value for about a second, so the last frame in that second is the one kept, e.g.
            // timeout 30 keeps a frame from second 15.
            if (progress == detectionTimeout / 2) {
                randomFrame = data.clone()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on each resume: a fresh capture group, then checkPermissions, which first initializes
     * the engine and later reopens the camera.
     */
    override fun onResume() {
        super.onResume()
        captureDisposables = CompositeDisposable()
        if (permissionsDisposables == null) {
            permissionsDisposables = CompositeDisposable()
        }
        checkPermissions()
    }


    /**
     * Reads arguments, resets state, picks a camera and loads the config before any resume,
     * because startProcessing and the listener depend on all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
        val args = arguments
        if (args != null) {
            operationType = AntifraudOperationType.Companion.findByValue(
                args.getString(
                    EXTRA_TYPE,
                    ""
                )
            )
            captureRequestId = args.getString(EXTRA_ID, "")
            hideExplanation = args.getBoolean(HIDE_EXPLANATION, false)
            overlayEnabled = args.getBoolean(SAVE_ANY_PHOTO, false)
        }
        resetState()
        // Takes the first front camera; with none it falls back to the first back camera, and
        // cameraId stays -1 if there is neither.
        var frontCamId = findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
        if (frontCamId == -1) {
            cameraFacingMode = Camera.CameraInfo.CAMERA_FACING_BACK
            frontCamId = findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
            cameraId = frontCamId
        } else {
            cameraId = frontCamId
            cameraFacingMode = Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        applyLivenessConfig(operationType)
        // Credit applications show a skip caption unless explanations are hidden; document changes
        // do the same, while EBS shows it regardless of hideExplanation.
        if (operationType?.value == AntifraudOperationType.CREDIT_APPLICATION.value && !hideExplanation) {
            binding!!.captionText.setVisibility(View.VISIBLE)
            binding!!.captionText.setDebouncedClickListener { skipCreditPhoto() }
        }
        if (operationType?.value == AntifraudOperationType.DOC_CHANGE.value &&
            !hideExplanation ||
            operationType?.value == AntifraudOperationType.EBS.value
        ) {
            binding!!.captionText.setVisibility(View.VISIBLE)
            binding!!.captionText.setDebouncedClickListener { skipDocPhoto() }
        }
        // The mask bounds come from the backImage bitmap; the cast assumes its drawable is a
        // BitmapDrawable and the horizontal scan needs faceTop and faceBottom from the vertical
        // one.
        val bmp = (binding!!.backImage.drawable as BitmapDrawable).bitmap
        detectVerticalGap(bmp)
        detectHorizontalGap(bmp)
    }

    /**
     * Every exit apart from onPause logs its result code as biometry_result with the user id
     * before finishing.
     */
    private fun logAndFinish(result: Int, photoUrl: String?) {
        val model: OldLoggerModel = AppLogMessageBuilder("Biometry", null)
            .setUserId(userPrimaryInfoRepository.getUserId())
            .setName("biometry_result")
            .setValue(result.toString())
            .build()
        appLogger.log(model)
        finishActivity(result, photoUrl)
    }

    /**
     * explanationVisible starts true, so the first startCamera shows the explanation frame unless
     * hideExplanation is set.
     */
    private fun resetState() {
        progress = 0
        explanationVisible = true
        findFaceMode = true
        captureEnabled = false
    }

    private fun bindUI() {
        binding!!.leftIcon.setOnClickListener({ onContinueClick() })
        binding!!.footerLayout.setOnClickListener({ onRetryClick() })
        binding!!.hintText.setOnClickListener({ onRetryClick() })
        binding!!.frontImage.setOnClickListener({ onBackClick() })
    }

    /**
     * For credit and document change operations the continue button skips the photo; other types
     * start the capture.
     */
    private fun onContinueClick() {
        if (operationType?.value == AntifraudOperationType.CREDIT_APPLICATION.value) {
            logAndFinish(RESULT_SKIP, null)
            return
        }
        if (operationType?.value == AntifraudOperationType.DOC_CHANGE.value) {
            logAndFinish(RESULT_SKIP, null)
            return
        }
        findFaceMode = true
        startProcessing()
    }

    private fun onRetryClick() {
        findFaceMode = true
        startProcessing()
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * Engine setup runs on the io scheduler behind a progress dialog and needs
     * permissionsDisposables, which onResume creates before calling checkPermissions.
     */
    private fun initBioengine() {
        showProgressDialog()
        if (permissionsDisposables != null) {
            permissionsDisposables!!.add(
                Observable.fromCallable { initFaceEngine() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (result != true) {
                                dismissProgress()
                                showInitError()
                            } else {
                                // The flag is set before the permission step so that the
                                // checkPermissions call after a grant goes straight to the camera.
                                engineInitialized = true
                                dismissProgress()
                                val permissionsGranted = RxPermissions(this@BiometryAntifraudFragment)
                                    .isGranted(Manifest.permission.CAMERA)
                                if (!permissionsGranted) {
                                    if (permissionsDisposables != null) {
                                        permissionsDisposables!!.add(
                                            RxPermissions(this@BiometryAntifraudFragment)
                                                .request(Manifest.permission.CAMERA)
                                                .subscribe(
                                                    { granted ->
                                                        if (granted) {
                                                            checkPermissions()
                                                        } else {
                                                            Toast.makeText(
                                                                activity,
                                                                "Предоставьте приложению разрешение на Камеру",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            // A denied permission ends the screen as
                                                            // RESULT_BACK, the same code as the back button.
                                                            logAndFinish(RESULT_BACK, null)
                                                        }
                                                    }
                                                ) { })
                                    }
                                } else {
                                    startCamera()
                                }
                            }
                        }
                    ) { throwable ->
                        dismissProgress()
                        showInitError()
                    }
            )
        }
    }

    /**
     * Order matters: the engine must be initialized before the camera opens, so the first call
     * only starts initialization and its callback continues the flow.
     */
    private fun checkPermissions() {
        if (!engineInitialized) {
            initBioengine()
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 50)
        } else {
            startCamera()
        }
    }

    /**
     * The first run shows the explanation frame; later runs, after resetState no longer applies or
     * when explanations are hidden, go straight to processing.
     */
    private fun startCamera() {
        if (camera == null) {
            openCamera()
        }
        if (explanationVisible && !hideExplanation) {
            showFrame()
        } else {
            startProcessing()
        }
    }

    @Suppress("deprecation")
    private fun findCameraId(facing: Int): Int {
        val info = Camera.CameraInfo()
        val total = Camera.getNumberOfCameras()
        for (index in 0 until total) {
            Camera.getCameraInfo(index, info)
            if (info.facing == facing) {
                return index
            }
        }
        return -1
    }

    @Suppress("deprecation")
    private fun applyCameraOrientation(cameraId: Int) {
        val windowRotation = when (requireActivity().windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val result = when (info.facing) {
            Camera.CameraInfo.CAMERA_FACING_BACK -> {
                photoProcessor?.E(true)
                360 - windowRotation + info.orientation
            }
            Camera.CameraInfo.CAMERA_FACING_FRONT -> {
                photoProcessor?.E(false)
                360 - windowRotation - info.orientation + 360
            }
            else -> 0
        } % 360
        camera?.setDisplayOrientation(result)
        photoProcessor?.C(result)
    }

    @Suppress("deprecation")
    private fun chooseCameraParameters(): Camera.Size? {
        if (camera == null) {
            return null
        }
        val params = camera?.parameters
        try {
            params?.previewFormat = ImageFormat.NV21
            val focusModes = params?.supportedFocusModes
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            val flashModes = params?.supportedFlashModes
            flashSupported = flashModes != null &&
                    flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
            val best = pickPreviewSize()
            photoProcessor?.H(best.width, best.height)
            params?.setPreviewSize(best.width, best.height)
            camera?.parameters = params
            return best
        } catch (e: RuntimeException) {
            Toast.makeText(context, R.string.d, Toast.LENGTH_SHORT).show()
            return null
        }
    }

    /**
     * Converts an NV21 frame into a Bitmap by compressing it to a JPEG at quality 100 and decoding
     * it back, using the current preview size; missing input or a failed decode gives the 1x1
     * blank frame.
     */
    private fun decodeFrameToBitmap(frame: ByteArray?): Bitmap? {
        val params: Camera.Parameters?
        var previewWidth: Int? = null
        var previewHeight: Int? = null
        var previewImage: YuvImage? = null
        if (frame == null || camera == null || photoProcessor == null) {
            return createBlankFrame()
        }
        params = camera!!.parameters
        if (params != null) {
            previewWidth = params.previewSize?.width
            previewHeight = params.previewSize?.height
            previewImage = if (previewWidth != null && previewHeight != null)
                YuvImage(frame, params.previewFormat, previewWidth, previewHeight, null)
            else null
        }
        val jpegStream = ByteArrayOutputStream()
        if (previewImage != null) {
            val frameSize = if (previewWidth != null && previewHeight != null)
                Rect(0, 0, previewWidth, previewHeight)
            else null
            previewImage.compressToJpeg(frameSize, 100, jpegStream)
        }
        val bytes = jpegStream.toByteArray()
        val decoded = BitmapFactory.decodeByteArray(
            bytes, 0,
            bytes.size
        )
        return decoded ?: createBlankFrame()
    }

    /**
     * Keeps sizes within 640x480 and moves to a later one only when it is at least as large in
     * both dimensions: [320x240, 640x360, 640x480] gives 640x480, while [640x360, 480x480] keeps
     * 640x360. At least one size must fit the limit, since filtered[0] is read unconditionally.
     */
    private fun pickPreviewSize(): Camera.Size {
        val candidates = camera?.parameters?.supportedPreviewSizes
        val filtered: MutableList<Camera.Size> = ArrayList()
        if (candidates != null) {
            for (size in candidates) {
                if (size.width <= 640 && size.height <= 480) {
                    filtered.add(size)
                }
            }
        }
        var best = filtered[0]
        val total = filtered.size
        for (i in 1 until total) {
            val preview = filtered[i]
            if (preview.width >= best.width && preview.height >= best.height) {
                best = preview
            }
        }
        return best
    }

    @Suppress("deprecation")
    private fun startProcessing() {
        hideFrame()
        try {
            // The processor is kept across attempts and recreated only after showFrame or
            // onDestroy released it.
            if (photoProcessor == null) {
                photoProcessor = PhotoProcessor.Builder()
                    .b(requireContext().filesDir.toString() + "/vl/data")
                    .a(context)
            }
        } catch (e: Exception) {
            finishWithFailure()
            return
        }
        photoProcessor?.D(photoProcessorListener)
        photoProcessor?.F(frontalCheckEnabled)
        photoProcessor?.l(fastMoveCheckEnabled)
        val previewSize = chooseCameraParameters()
        if (previewSize == null) {
            finishWithFailure()
            return
        }
        applyPreviewLayout(true, previewSize)
        binding!!.progressBar.setProgress(progress)
        binding!!.progressBar.setMax(detectionTimeout)
        // Emits progress..detectionTimeout once per second; with timeout 30 and progress 0 that is
        // 31 values and completion after about 31 seconds, which calls onSequenceComplete.
        val disposable = Observable.range(
                progress,
                detectionTimeout - progress + 1
            ).zipWith(
                Observable.interval(1, TimeUnit.SECONDS),
                { a: Int, b: Long -> boxProgress(a, b) }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { newProgress -> updateProgress(newProgress) },
                { throwable -> ignoreProgressError(throwable) }
            ) { onSequenceComplete() }
        captureDisposables?.add(disposable)
    }

    /**
     * Runs when the countdown ends without finishCapture; it uploads a fallback photo or fails the
     * attempt.
     */
    private fun onSequenceComplete() {
        if (photoTaken) {
            return
        }
        var bitmap = decodeFrameToBitmap(randomFrame)
        // For credit and document change the processor's m() result is preferred over the stored
        // frame, and the upload is marked as a liveness failure in the result Intent.
        if (operationType?.value == AntifraudOperationType.CREDIT_APPLICATION.value ||
            operationType?.value == AntifraudOperationType.DOC_CHANGE.value
        ) {
            try {
                if (photoProcessor != null && photoProcessor?.m() != null) {
                    bitmap = photoProcessor?.m()
                }
                livenessFailed = true
                uploadBitmap(bitmap)
                return
            } catch (ex: IllegalArgumentException) {
            }
        }
        // && binds tighter than ||: it uploads when there is a frame and liveness is off, or
        // whenever SAVE_ANY_PHOTO was set; e.g. liveness on without the flag fails.
        if (bitmap != null && !detectionReady || overlayEnabled) {
            uploadBitmap(bitmap)
        } else {
            finishWithFailure()
        }
    }

    private fun updateProgress(newProgress: Int) {
        progress = newProgress
        if (binding != null) {
            binding!!.progressBar.setProgress(progress)
        }
    }

    private fun ignoreProgressError(throwable: Throwable) {
        // no-op
    }

    /**
     * Uploads the processor's m() bitmap and releases the camera; photoTaken keeps
     * onSequenceComplete from uploading again.
     */
    private fun finishCapture() {
        val processor = photoProcessor ?: return
        findFaceMode = true
        photoTaken = true
        uploadBitmap(processor.m())
        releaseCamera()
    }

    /**
     * The preview callback is cleared before stopPreview and release so no frame is delivered to a
     * released camera; the processor then gets w() but is kept for reuse.
     */
    private fun releaseCamera() {
        if (camera != null) {
            camera?.setPreviewCallbackWithBuffer(null)
            if (holderCallback != null) {
                binding!!.cameraPreview.holder?.removeCallback(holderCallback)
                holderCallback = null
            }
            camera?.stopPreview()
            camera?.release()
            camera = null
        }
        if (photoProcessor != null) {
            photoProcessor!!.w()
        }
    }

    private fun showProgressDialog() {
        // Avoids showing the dialog a second time while it is already added.
        if (!progressDialog.isAdded) {
            progressDialog.show(childFragmentManager, progressDialog.javaClass.simpleName)
        }
    }

    /**
     * Allows state loss because init callbacks can arrive after the fragment's state has been
     * saved.
     */
    private fun dismissProgress() {
        progressDialog.dismissAllowingStateLoss()
    }

    /**
     * Shows the explanation footer and frees the processor with v(), so the next startProcessing
     * builds a new one.
     */
    private fun showFrame() {
        explanationVisible = true
        if (photoProcessor != null) {
            photoProcessor!!.v()
            photoProcessor = null
        }
        binding!!.cardView.setVisibility(View.GONE)
        binding!!.footerLayout.setVisibility(View.VISIBLE)
        if (hideExplanation) {
            findFaceMode = true
            startProcessing()
        }
        binding!!.subtitleText.setVisibility(View.GONE)
        binding!!.frontImage.setVisibility(View.INVISIBLE)
    }

    /**
     * Reverses showFrame and sets the subtitle from findFaceMode, so callers set findFaceMode
     * before calling it through startProcessing.
     */
    private fun hideFrame() {
        explanationVisible = false
        binding!!.cardView.setVisibility(View.VISIBLE)
        binding!!.footerLayout.setVisibility(View.GONE)
        binding!!.subtitleText.setVisibility(View.VISIBLE)
        binding!!.subtitleText.setText(if (findFaceMode) R.string.c else R.string.b)
        binding!!.frontImage.setVisibility(View.VISIBLE)
    }

    private fun finishWithSuccess(photoUrl: String?) {
        logAndFinish(RESULT_SUCCESS, photoUrl)
    }

    private fun finishWithFailure() {
        logAndFinish(RESULT_FAILED, null)
    }

    private fun finishWithCancel() {
        logAndFinish(RESULT_CANCELLED, null)
    }

    private fun finishWithError() {
        logAndFinish(RESULT_ERROR, null)
    }

    /**
     * Does nothing once detached; the URL and liveness extras are added only for a non-empty URL,
     * so only successful uploads carry them.
     */
    private fun finishActivity(result: Int, photoUrl: String?) {
        if (activity == null) {
            return
        }
        val data = Intent()
        if (photoUrl != null && photoUrl.length > 0) {
            data.putExtra(EXTRA_PHOTO_URL, photoUrl)
            data.putExtra(EXTRA_LIVENESS_FAILED, livenessFailed)
        }
        requireActivity().setResult(result, data)
        requireActivity().finish()
    }

    /**
     * Any engine init failure, including an exception in the stream, ends with RESULT_FAILED.
     */
    private fun showInitError() {
        if (context != null) {
            Toast.makeText(
                context, "Произошла ошибка при инициализации библиотеки",
                Toast.LENGTH_SHORT
            ).show()
        }
        logAndFinish(RESULT_FAILED, null)
    }

    /**
     * Finds the top and bottom of the transparent area of the mask in its middle column.
     */
    private fun detectVerticalGap(sourceImage: Bitmap) {
        var isTransparentPixel = true
        var isNotTransparentPixel: Boolean
        val height = sourceImage.height
        for (y in 0 until height) {
            val pixel = sourceImage.getPixel(sourceImage.width / 2, y)
            isNotTransparentPixel = Color.alpha(pixel) != 0
            if (isTransparentPixel) {
                if (isNotTransparentPixel) {
                    continue
                }
                isTransparentPixel = false
                faceTop = y
            } else {
                if (!isNotTransparentPixel) {
                    continue
                }
                faceBottom = y
                return
            }
        }
    }

    /**
     * Finds the left and right of the transparent area of the mask in the row between the found top and bottom.
     */
    private fun detectHorizontalGap(sourceImage: Bitmap) {
        var isTransparentPixel = true
        var isNotTransparentPixel: Boolean
        val presumableMiddleYRaw = (faceTop + faceBottom) / 2
        val width = sourceImage.width
        for (x in 0 until width) {
            val pixel = sourceImage.getPixel(x, presumableMiddleYRaw)
            isNotTransparentPixel = Color.alpha(pixel) != 0
            if (isTransparentPixel) {
                if (isNotTransparentPixel) {
                    continue
                }
                isTransparentPixel = false
                faceLeft = x
            } else {
                if (!isNotTransparentPixel) {
                    continue
                }
                faceRight = x
                return
            }
        }
    }

    /**
     * Reads the per-operation item; the cast requires faceDetectTimeout to be present in that
     * item.
     */
    private fun applyLivenessConfig(type: AntifraudOperationType?) {
        val item = getConfigItem(type, configRepository.getBiometryConfig())
        Log.d(TAG, "Liveness config: " + item?.checkLiveness)
        detectionReady = item?.checkLiveness == true
        detectionTimeout = item?.faceDetectTimeout as Int
    }

    private fun getConfigItem(
        type: AntifraudOperationType?,
        configModel: BiometryConfigModel
    ): BiometryConfigModel.BiometryConfigItemModel? {
        // A null or empty operation value yields a default item instead of one from the config.
        if (type?.value.isNullOrEmpty()) {
            return BiometryConfigModel.BiometryConfigItemModel()
        }
        when (type) {
            AntifraudOperationType.CLOSE_DEPOSIT -> return configModel.deposit
            AntifraudOperationType.PAYMENT -> return configModel.payment
            // Credit applications and document changes share the credit settings; any other
            // non-empty type uses the common ones.
            AntifraudOperationType.CREDIT_APPLICATION, AntifraudOperationType.DOC_CHANGE -> return configModel.credit
            else -> return configModel.common
        }
    }

    /**
     * Registered in openCamera after layout; it binds the surface and restarts the preview on each
     * surface change, including the resize done by applyPreviewLayout.
     */
    inner class HolderCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                camera?.setPreviewDisplay(holder)
            } catch (ignored: IOException) {
                // no-op
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            startPreview(holder)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // no-op
        }
    }

    /**
     * Restarts the preview with fresh orientation and one callback buffer; the buffer is queued
     * only if the processor exists, otherwise frames are not delivered until a restart after
     * startProcessing.
     */
    private fun startPreview(holder: SurfaceHolder) {
        if (camera == null) {
            return
        }
        camera?.stopPreview()
        applyCameraOrientation(cameraId)
        if (photoProcessor != null) {
            camera?.addCallbackBuffer(photoProcessor?.n())
        }
        camera?.setPreviewCallbackWithBuffer(this@BiometryAntifraudFragment)
        try {
            camera?.setPreviewDisplay(holder)
            camera?.startPreview()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opening happens before layout, but the preview sizing waits for the first global layout
     * because applyPreviewLayout uses the view's measured size; the listener removes itself so it
     * runs only once.
     */
    @Suppress("deprecation")
    private fun openCamera() {
        camera = Camera.open(cameraId)
        val previewSize = chooseCameraParameters()
        if (previewSize == null) {
            finishWithFailure()
            return
        }
        binding!!.cameraPreview.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding!!.cameraPreview.getViewTreeObserver()
                        ?.removeGlobalOnLayoutListener(this)
                    applyPreviewLayout(true, previewSize)
                    holderCallback = HolderCallback()
                    binding!!.cameraPreview.holder?.addCallback(holderCallback)
                }
            })
    }

    /**
     * Rejects images smaller than 96 pixels on either side with RESULT_ERROR and maps the
     * operation type to an upload entity, format and override flag; a null bitmap returns without
     * finishing.
     */
    private fun uploadBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        if (bitmap.width < 96 || bitmap.height < 96) {
            finishWithError()
            return
        }
        val buffer = ByteArrayOutputStream()
        var format = Bitmap.CompressFormat.PNG
        val entityType: PfServiceEntityType
        // Deposit closing and payment uploads send override false; the other accepted types send
        // true.
        var override = true
        when (operationType) {
            AntifraudOperationType.CLOSE_DEPOSIT -> {
                entityType = PfServiceEntityType.CLOSE_DEPOSIT_APPLICATION
                override = false
            }
            AntifraudOperationType.PAYMENT -> {
                entityType = PfServiceEntityType.PAYMENT
                override = false
            }
            AntifraudOperationType.CREDIT_APPLICATION -> {
                entityType = PfServiceEntityType.CREDIT_APPLICATION
                // Credit and document change photos are JPEG, the rest PNG, and the extension
                // passed to the upload follows that choice.
                format = Bitmap.CompressFormat.JPEG
            }
            AntifraudOperationType.DOC_CHANGE -> {
                entityType = PfServiceEntityType.CLIENT_PROFILE_SERVICE
                format = Bitmap.CompressFormat.JPEG
            }
            AntifraudOperationType.CULTURE_CARD -> entityType = PfServiceEntityType.CULTURE_CARD
            else -> {
                finishWithError()
                return
            }
        }
        bitmap.compress(format, 100, buffer)
        val photoBytes = buffer.toByteArray()
        uploadPhoto(
            photoBytes,
            captureRequestId,
            entityType,
            override,
            if (format == Bitmap.CompressFormat.JPEG) "jpg" else "png"
        )
    }

    private fun skipCreditPhoto() {
        logAndFinish(RESULT_SKIP, null)
    }

    private fun skipDocPhoto() {
        logAndFinish(RESULT_SKIP, null)
    }

    /**
     * The upload is owned by permissionsDisposables, so it survives onPause and is cancelled only
     * in onDestroy.
     */
    private fun uploadPhoto(
        content: ByteArray, id: String, entityType: PfServiceEntityType,
        override: Boolean?, extension: String?
    ) {
        if (permissionsDisposables == null) {
            return
        }
        permissionsDisposables!!.add(
            getBiometryRepository().uploadImage(content, id, entityType, override, extension)
                .doOnSubscribe { dialogManager?.dismissDialog() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { photoUrl ->
                        dialogManager?.dismissDialog()
                        // Results arriving after the fragment was removed are ignored; an empty
                        // URL or an upload error both end with RESULT_CANCELLED.
                        if (!isAdded()) {
                            return@subscribe
                        }
                        if (photoUrl != null && photoUrl.length > 0) {
                            finishWithSuccess(photoUrl)
                        } else {
                            finishWithCancel()
                        }
                    }
                ) {
                    dialogManager?.dismissDialog()
                    finishWithCancel()
                }
        )
    }

    /**
     * Unpacks data.zip from the assets and initializes the native engine from filesDir/vl/data,
     * the same path PhotoProcessor.Builder uses; any failure or exception returns false.
     */
    private fun initFaceEngine(): Boolean {
        return try {
            if (!Utils.extractAssets(context, "data.zip")) {
                Log.e(TAG, "COULDN\'T UNPACK RESOURCES FROM ASSETS")
                return false
            }
            if (!WrapperJNI.initFaceEngine(requireContext().filesDir.toString() + "/vl/data")) {
                Log.d(
                    TAG, "COULDN\'T INIT FACE ENGINE BY PATH: " +
                            requireContext().filesDir + "/vl/data"
                )
                return false
            }
            Log.d(
                TAG, "SUCCESSFULLY INITED FACE ENGINE FROM PATH: " +
                        requireContext().filesDir + "/vl/data"
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun toString(): String {
        return TAG
    }
}
