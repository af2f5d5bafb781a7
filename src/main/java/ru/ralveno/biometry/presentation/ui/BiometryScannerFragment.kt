/*
 * Runs a full-screen face-scan dialog that opens the front camera through the old Camera API,
 * feeds each preview frame to the engine fragment's PhotoProcessor and reports outcomes back to
 * that engine fragment. On every layout pass it redraws a shaded overlay with a transparent oval
 * and keeps the oval bounds as fractions of the layout, so face boxes from z8 can be tested
 * against them. A timed ObjectAnimator fills the progress bar, and its end reports onScanResult
 * with false; Ga reports true once the face sits inside the oval and cancels the timer. The camera
 * is opened from onResume and released in onPause, and a resume after such a pause reports false
 * with zero seconds. The engine fragment is held weakly, so each path re-reads it and skips work
 * when it is gone.
 */
package ru.ralveno.biometry.presentation.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import java.io.IOException
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.biometry.R
import ru.ralveno.biometry.databinding.FragmentBiometryBinding
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.velririo.faceenginemobile.PhotoProcessor

internal class BiometryScannerFragment : DialogFragment(), Camera.PreviewCallback, PhotoProcessor.Listener,
    FragmentBackPressed {

    /**
     * Weak so this dialog does not keep the engine fragment alive; read it only through
     * engineFragment, which yields null once it has been collected.
     */
    private var engineRef: WeakReference<BiometryEngineFragment>? = null

    private var _binding: FragmentBiometryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    val binding: FragmentBiometryBinding
        get() = _binding!!
    private val userInfoRepository by inject<UserPrimaryInfoRepository>()

    private var camera: Camera? = null
    /**
     * Stays -1 until openCamera finds a front-facing camera; -1 makes openCamera report a failure
     * instead of opening anything.
     */
    private var cameraId = -1
    private var holderCallback: HolderCallback? = null
    /**
     * Result of setCameraOrientation in 0..359, reused by z8 to decide whether the processor's
     * frame dimensions must be swapped.
     */
    private var displayOrientation = 0
    private var previewStarted = false
    /**
     * Set once the overlay has been built, so that openCamera knows it can size the preview
     * surface immediately.
     */
    private var layoutDone = false
    /**
     * Written by z8 and read by Ga to decide between success and another attempt.
     */
    private var faceInOval = false
    private var startTime: Long = 0
    private var permissionRequested = false
    private var progressAnimator: ObjectAnimator? = null
    private var wasPaused = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Oval bounds as fractions of the layout size in 0..1, written by buildOverlay and compared
     * against scaled face boxes in z8.
     */
    private var ovalTop = 0f
    private var ovalBottom = 0f
    private var ovalLeft = 0f
    private var ovalRight = 0f
    private var isDark = false
    private val appLogger by inject<IAppLogger>()

    /**
     * Fills a bitmap of the layout size with the overlay colour, then clears an oval with CLEAR
     * mode so the camera preview shows through the hole. The oval is half the height in portrait
     * and 0.66 in landscape, with width 0.75 of its height, centred. Example: 1080 by 1920 gives a
     * 720 by 960 oval from (180, 480) to (900, 1440), stored as 0.167, 0.25, 0.833 and 0.75.
     */
    private fun buildOverlay(w: Int, h: Int) {
        val overlayBase = ContextCompat.getColor(requireContext(), R.color.a)
        val ovalPaint = Paint()
        ovalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        ovalPaint.isAntiAlias = true
        val overlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val renderer = Canvas(overlay)
        overlay.eraseColor(Color.TRANSPARENT)
        renderer.drawColor(overlayBase)
        val oval = RectF()
        val pixelsY = h * if (w > h) 0.66f else 0.5f
        val pixelsX = pixelsY * 0.75f
        oval.left = (w / 2).toFloat() - pixelsX / 2
        oval.right = oval.left + pixelsX
        oval.top = (h / 2).toFloat() - pixelsY / 2
        oval.bottom = oval.top + pixelsY
        ovalLeft = oval.left / w
        ovalTop = oval.top / h
        ovalRight = oval.right / w
        ovalBottom = oval.bottom / h
        renderer.drawOval(oval, ovalPaint)
        // The bitmap becomes the root view background, so it is rebuilt from scratch on each
        // layout pass.
        requireView().setBackgroundDrawable(BitmapDrawable(requireContext().resources, overlay))
    }

    /**
     * Listeners are removed before cancel because Animator.cancel also fires onAnimationEnd, which
     * would otherwise report a timeout result while the scan is being skipped, completed or
     * destroyed.
     */
    private fun cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator?.removeAllListeners()
            progressAnimator?.cancel()
            progressAnimator = null
        }
    }

    private val userName: String?
        get() = userInfoRepository.getUserName()

    /**
     * Returning true consumes every back key event sent to the dialog, so back never dismisses it;
     * other keys fall through.
     */
    private fun isBackKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
        return i == KeyEvent.KEYCODE_BACK
    }

    /**
     * Posting defers the work until the current layout pass has finished, so measured sizes are
     * final.
     */
    private fun onLayoutChanged() = binding.layout.post { onLayoutReady() }

    /**
     * Any exception, for example requireView after the view is gone, is swallowed, and layoutDone
     * then stays false.
     */
    private fun onLayoutReady() {
        try {
            buildOverlay(binding.layout.measuredWidth, binding.layout.measuredHeight)
            if (camera != null) resizeSurface()
            layoutDone = true
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stops any running preview first so orientation and the callback buffer can be set again; a
     * failure while attaching the surface or starting ends the whole flow through reportFailure
     * and finish.
     */
    private fun startPreview(holder: SurfaceHolder?) {
        if (camera == null || photoProcessor == null) return
        camera?.stopPreview()
        setCameraOrientation(cameraId)
        // Each frame needs a buffer queued with the camera, because setPreviewCallbackWithBuffer
        // delivers frames only into buffers added this way.
        camera?.addCallbackBuffer(photoProcessor?.n())
        camera?.setPreviewCallbackWithBuffer(this)
        try {
            camera?.setPreviewDisplay(holder)
            camera?.startPreview()
        } catch (e: Exception) {
            if (engineFragment != null) {
                engineFragment?.reportFailure()
                engineFragment?.finish(null)
            }
        }
    }

    /**
     * Animates progress from 0 to faceDetectTimeout over that many seconds, one unit per second; a
     * value of 30 gives a 30 000 ms run. With no config item no animator is created, and the
     * default of 50 only sets the bar maximum.
     */
    private fun startFaceTimer() {
        val timeout = configItem?.faceDetectTimeout ?: 50
        if (engineFragment != null) {
            binding.progressBar.max = timeout
            binding.progressBar.progress = 0
            progressAnimator =
                configItem?.let { ObjectAnimator.ofInt(binding.progressBar, "progress", it.faceDetectTimeout) }
            progressAnimator?.duration = (timeout * 1000).toLong()
            progressAnimator?.interpolator = LinearInterpolator()
            progressAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Runs only on natural completion, since cancelProgressAnimator strips listeners
                // before cancelling; the elapsed seconds are integer-divided, so 12 500 ms reports
                // 12.
                override fun onAnimationEnd(animation: Animator) {
                    if (engineFragment != null && photoProcessor != null) {
                        photoProcessor?.w()
                        engineFragment?.onScanResult(
                            ((System.currentTimeMillis() - startTime) / 1000).toInt(),
                            false
                        )
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            progressAnimator?.start()
            // Reset after start so the elapsed time reported by Ga and the timeout counts from
            // this run.
            startTime = System.currentTimeMillis()
            photoProcessor?.D(this)
        }
    }

    /**
     * Called from openCamera inside its try, so the thrown exception and any failure in
     * choosePreviewSize end up as reportFailure there, or as nothing when the engine is gone.
     */
    private fun configureCamera() {
        if (engineFragment == null) {
            throw NullPointerException("mEngine must not be null")
        }
        val params = camera?.parameters
        params?.previewFormat = ImageFormat.NV21
        val size = choosePreviewSize()
        photoProcessor?.H(size.width, size.height)
        params?.setPreviewSize(size.width, size.height)
        camera?.parameters = params
    }

    /**
     * Releasing the camera frees it for other apps; the holder callback is removed first so
     * surface events cannot restart a preview on the released camera.
     */
    override fun onPause() {
        super.onPause()
        cancelProgressAnimator()
        if (camera != null) {
            try {
                camera?.setPreviewCallbackWithBuffer(null)
                binding.cameraPreview.holder?.removeCallback(holderCallback)
                holderCallback = null
                camera?.stopPreview()
                camera?.release()
            } catch (ignored: RuntimeException) {
            }
            camera = null
            // Set only when a camera was actually open, so a pause with no camera, such as during
            // the permission prompt, does not count as an interrupted scan.
            wasPaused = true
        }
        if (photoProcessor != null) photoProcessor?.w()
    }

    /**
     * On the first resume, and after each release in onPause, camera is null, so this is where the
     * camera is opened.
     */
    override fun onResume() {
        super.onResume()
        if (camera == null) openCamera()
        // A resume after an interrupted scan reports false with zero seconds instead of continuing
        // the scan.
        if (wasPaused) {
            wasPaused = false
            if (engineFragment != null) {
                photoProcessor?.w()
                engineFragment?.onScanResult(0, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelProgressAnimator()
    }

    /**
     * The layout listener is removed while binding is still valid; after _binding is cleared, any
     * use of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.layout.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBiometryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the engine fragment attached to the activity, created there if absent.
        engineRef = WeakReference(BiometryEngineFragment.getOrCreate(requireActivity()))
    }

    /**
     * Builds a titleless, full-screen dialog on a white window with a placeholder content layout;
     * the key listener blocks the back key.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val overlay = RelativeLayout(activity)
        overlay.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val builder = Dialog(requireActivity())
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(overlay)
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        builder.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        builder.window?.attributes?.windowAnimations = R.style.a
        builder.setOnKeyListener { dialogInterface, i, keyEvent -> isBackKey(dialogInterface, i, keyEvent) }
        return builder
    }

    /**
     * Resets per-view flags so a recreated view starts a fresh scan; the skip button is shown and
     * wired only when the config allows skipping attempts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetState()
        startTime = System.currentTimeMillis()
        wasPaused = false
        permissionRequested = false
        val configItem = configItem
        if (configItem != null && configItem.skipAttempts) {
            binding.button.visibility = View.VISIBLE
            binding.button.isEnabled = true
            binding.button.setOnClickListener { v -> onSkipClicked(v) }
        } else {
            binding.button.visibility = View.INVISIBLE
            binding.button.isEnabled = false
        }
        layoutDone = false
        previewStarted = false
        // Kept in a field so onDestroyView can unregister the same instance.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }
        binding.layout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Logs the tap, adds the seconds spent to the engine's elapsed time when a start time exists,
     * then reports cancellation and finishes before stopping the timer.
     */
    private fun onSkipClicked(view: View) {
        if (engineFragment == null) {
            return
        }
        val message = UserLogMessageBuilder.buildLogUserAction(
            "AddChildFinal",
            userName,
            "Skip",
            ElementType.BUTTON,
            Action.TAP
        )
        appLogger.log(message)
        if (startTime != 0L) {
            engineFragment?.addElapsedTime(((System.currentTimeMillis() - startTime) / 1000).toInt())
        }
        engineFragment?.reportCancel()
        engineFragment?.finish(null)
        cancelProgressAnimator()
    }

    /**
     * Asks for the camera permission only once per view; when it is still missing after that,
     * Camera.open fails and the catch below reports a failure. If the permission is granted, the
     * next onResume calls this again because camera is still null.
     */
    private fun openCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            && !permissionRequested
        ) {
            permissionRequested = true
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 50)
            return
        }
        if (camera == null) {
            try {
                val count = Camera.getNumberOfCameras()
                // Picks the first front-facing camera and stops at it; a device without one leaves
                // cameraId at -1.
                for (i in 0 until count) {
                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(i, info)
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i
                        break
                    }
                }
                if (cameraId >= 0) {
                    // Open, configure, start preview, listen for surface changes, then start the
                    // timer; the surface is resized here only if the layout pass already ran,
                    // otherwise onLayoutReady does it.
                    camera = Camera.open(cameraId)
                    configureCamera()
                    startPreview(binding.cameraPreview.holder)
                    holderCallback = HolderCallback()
                    binding.cameraPreview.holder?.addCallback(holderCallback)
                    startFaceTimer()
                    if (layoutDone) resizeSurface()
                    return
                }
            } catch (ignored: Exception) {
            }
            if (engineFragment != null) {
                engineFragment?.reportFailure()
                engineFragment?.finish(null)
            }
        }
    }

    private val configItem: BiometryConfigModel.BiometryConfigItemModel?
        get() = if (engineFragment == null) null else engineFragment?.getBiometryConfig()

    private val engineFragment: BiometryEngineFragment?
        get() = engineRef?.get()

    private val photoProcessor: PhotoProcessor?
        get() = if (engineFragment == null) null else engineFragment?.getPhotoProcessor()

    /**
     * The first frame clears the preview background so the camera image becomes visible; each
     * frame is passed to t and another buffer from n is queued so frames keep arriving.
     */
    override fun onPreviewFrame(bytes: ByteArray, camera: Camera) {
        try {
            if (!previewStarted) {
                binding.cameraPreview.setBackgroundColor(Color.TRANSPARENT)
                previewStarted = true
            }
            if (photoProcessor != null) {
                photoProcessor?.t(bytes)
                camera.addCallbackBuffer(photoProcessor?.n())
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Request code 50 matches openCamera; a grant needs no action here, while a denial reports it
     * and finishes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 50
            && !grantResults.isEmpty()
            && grantResults[0] != PackageManager.PERMISSION_GRANTED
            && engineFragment != null
        ) {
            engineFragment?.reportCameraPermissionDenied()
            engineFragment?.finish(null)
        }
    }

    /**
     * Maps display rotation to degrees and combines it with the sensor orientation, mirrored for
     * the front camera. Example: front sensor at 270 with rotation 0 gives 360 - 0 - 270 + 360 =
     * 450, which becomes 90; a back sensor at 90 gives 360 + 90 = 450, also 90.
     */
    private fun setCameraOrientation(id: Int) {
        if (photoProcessor != null) {
            val rotation = requireActivity().windowManager.defaultDisplay.rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            displayOrientation = 0
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                photoProcessor?.E(true)
                displayOrientation = 360 - degrees + info.orientation
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                photoProcessor?.E(false)
                displayOrientation = 360 - degrees - info.orientation + 360
            }
            displayOrientation %= 360
            camera?.setDisplayOrientation(displayOrientation)
            photoProcessor?.C(displayOrientation)
        }
    }

    /**
     * Turns the face box from frame pixels into fractions of the layout and accepts it only if it
     * lies entirely inside the oval, is frontal and is not moving fast. When no face is found or
     * the box is null, faceInOval keeps its previous value.
     */
    override fun z8(
        faceFound: Boolean,
        box: Rect?,
        fastMovement: Boolean?,
        frontal: Boolean?,
        imageCheckState: BooleanArray
    ) {
        try {
            if (faceFound && photoProcessor != null) {
                var pictureWidth = photoProcessor?.p()?.toFloat()
                var pictureHeight = photoProcessor?.o()?.toFloat()
                // At 90 degrees the preview is rotated, so frame width and height trade places
                // before scaling.
                if (displayOrientation == 90) {
                    val tmp = pictureHeight
                    pictureHeight = pictureWidth
                    pictureWidth = tmp
                }
                // The preview-to-layout size ratio divided by the frame size maps box pixels to
                // layout fractions. Example: a 480 by 640 frame in a 1080 by 1440 preview inside a
                // 1080 by 1920 layout gives xScale 1/480, so a left of 120 becomes 0.25.
                val xScale = binding.cameraPreview.measuredWidth.toFloat() / binding.layout.measuredWidth / pictureWidth!!
                val yScale = binding.cameraPreview.measuredHeight.toFloat() / binding.layout.measuredHeight / pictureHeight!!
                if (box != null) {
                    val left = box.left * xScale
                    val top = box.top * yScale
                    val right = box.right * xScale
                    val bottom = box.bottom * yScale
                    faceInOval =
                        !(left < ovalLeft || right > ovalRight || top < ovalTop || bottom > ovalBottom)
                    if (faceInOval) {
                        if (frontal != true) {
                            faceInOval = false
                            return
                        }
                        if (fastMovement == true) faceInOval = false
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the supported size whose pixel count is nearest 0.3 megapixels and reports it to the
     * engine in megapixels rounded down to one decimal. Example: 640 by 480 is 0.3072 MP, 0.0072
     * away, so it beats 320 by 240; 3.072 truncates to 3, giving 0.3. A null or empty list makes
     * elements[0] throw.
     */
    private fun chooseBestSize(sizes: List<Camera.Size>?): Camera.Size {
        var maxMegapixels = 0.0
        val elements: MutableList<Camera.Size> = ArrayList()
        sizes?.forEach { size ->
            val megaPixels = size.width * size.height / 1e6
            if (megaPixels > maxMegapixels) maxMegapixels = megaPixels
            elements.add(size)
        }
        var results = elements[0]
        var delta = Double.MAX_VALUE
        for (i in 0 until elements.size) {
            val size = elements[i]
            val sizeMegaPixels = size.width * size.height / 1e6
            val megaPixelsDelta = 0.3 - sizeMegaPixels
            val currentDelta = Math.abs(megaPixelsDelta)
            if (currentDelta < delta) {
                delta = currentDelta
                results = size
            }
        }
        val resolutionKilo: Double = results.width * results.height / 1e5
        val resolution: Double = ((resolutionKilo).toInt()).toDouble() / 10
        engineFragment?.setCameraResolution(resolution)
        return results
    }

    private fun choosePreviewSize(): Camera.Size {
        return chooseBestSize(camera?.parameters?.supportedPreviewSizes)
    }

    /**
     * A rejected face or a dark frame calls y for another attempt; otherwise the scan succeeds
     * with the elapsed seconds and the timer is cancelled so its end cannot also report.
     */
    override fun Ga() {
        if (engineFragment == null) {
            return
        }
        if (!faceInOval || isDark) {
            photoProcessor?.y()
        } else {
            photoProcessor?.w()
            engineFragment?.onScanResult(((System.currentTimeMillis() - startTime) / 1000).toInt(), true)
            cancelProgressAnimator()
        }
    }

    override fun O1() {
    }

    override fun W7() {
    }

    /**
     * Cancels first so the old run's listener cannot report, then starts a fresh run with a new
     * start time.
     */
    fun restartTimer() {
        cancelProgressAnimator()
        startFaceTimer()
    }

    override fun onBackPressed(): Boolean {
        // запрет выхода
        return true
    }

    override fun onHomePressed(): Boolean {
        // разрешить выходить кнопкой на главную
        return false
    }

    private fun resetState() {
    }

    /**
     * isDark is true only while the state's a field is 0, and it blocks success in Ga.
     */
    override fun o8(luminanceState: PhotoProcessor.LuminanceState) {
        isDark = luminanceState.a == 0
    }

    /**
     * Grows the preview surface so the frame's aspect ratio covers the whole view. Example: a 1080
     * by 1920 view and a 480 by 640 rect scale by min(0.444, 0.333) = 0.333; inverting maps the
     * rect to 1440 by 1920.
     */
    @Suppress("deprecation")
    private fun resizeSurface() {
        if (photoProcessor == null) {
            return
        }
        val width = binding.cameraPreview.measuredWidth
        val height = binding.cameraPreview.measuredHeight
        // A wider-than-tall view keeps the p by o order; a taller one swaps it to match the
        // rotated preview.
        val correctAspectRatio = width > height
        val originalSurface = RectF()
        val aspectRatio = RectF()
        originalSurface[0f, 0f, width.toFloat()] = height.toFloat()
        val matrix = Matrix()
        photoProcessor?.let { photoProcessor ->
            if (correctAspectRatio) {
                aspectRatio[0f, 0f, photoProcessor.p()
                    .toFloat()] = photoProcessor.o().toFloat()
            } else {
                aspectRatio[0f, 0f, photoProcessor.o()
                    .toFloat()] = photoProcessor.p().toFloat()
            }
        }
        matrix.setRectToRect(originalSurface, aspectRatio, Matrix.ScaleToFit.START)
        matrix.invert(matrix)
        matrix.mapRect(aspectRatio)
        val params = binding.cameraPreview.layoutParams
        // Once the size already matches, the preview is started; otherwise new layout params
        // trigger another layout pass, whose listener calls this again and then reaches this
        // branch.
        if (params != null && params.width == aspectRatio.right.toInt() && params.height == aspectRatio.bottom.toInt()) {
            startPreview(binding.cameraPreview.holder)
            return
        }
        params?.height = aspectRatio.bottom.toInt()
        params?.width = aspectRatio.right.toInt()
        binding.cameraPreview.layoutParams = params
    }

    /**
     * Keeps the camera attached to the preview surface; each size change restarts the preview
     * through startPreview.
     */
    inner class HolderCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            try {
                camera?.setPreviewDisplay(surfaceHolder)
            } catch (ignored: IOException) {
            }
        }

        override fun surfaceChanged(surfaceHolder: SurfaceHolder, i: Int, i1: Int, i2: Int) {
            startPreview(surfaceHolder)
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        }
    }

    companion object {

        @JvmStatic
        fun createFragment(args: Bundle?): BiometryScannerFragment {
            return create(args)
        }

        /**
         * Arguments are attached only when given, so a null bundle leaves the fragment without
         * arguments.
         */
        fun create(args: Bundle?): BiometryScannerFragment {
            val fragment = BiometryScannerFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }
}
