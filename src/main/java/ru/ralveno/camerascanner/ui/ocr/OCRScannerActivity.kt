/*
 * Runs a portrait camera screen that feeds preview frames to a document recognition engine and
 * returns the recognized fields to the caller as an activity result. onCreate picks a document
 * pattern and scanner UI from the session type. StartEngine copies the engine bundle from assets
 * and builds the engine, and StartSession waits for both a camera and a ready engine before
 * calling startRecognition. Frames pass from onPreviewFrame to the EngineTask thread through the
 * frameRequested and frameReady flags, and each result goes back to the UI thread, where a
 * per-type step machine decides when to finish. For the two multi-page passport types, pages are
 * captured from the preview frame and uploaded through UploadImageRepository instead of returning
 * fields at once.
 */
package ru.ralveno.camerascanner.ui.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.util.Log
import android.view.Display
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import biz.smartengines.smartid.swig.Image
import biz.smartengines.smartid.swig.ImageOrientation
import biz.smartengines.smartid.swig.RecognitionEngine
import biz.smartengines.smartid.swig.RecognitionResult
import biz.smartengines.smartid.swig.RecognitionSession
import biz.smartengines.smartid.swig.Rectangle
import biz.smartengines.smartid.swig.SessionSettings
import biz.smartengines.smartid.swig.StringVector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import org.koin.android.ext.android.inject
import ru.ralveno.camerascanner.R
import ru.ralveno.camerascanner.ui.ocr.card.CardScannerUI
import ru.ralveno.camerascanner.ui.ocr.driverlicense.DriverLicenseScanerUI
import ru.ralveno.camerascanner.ui.ocr.interpass.InterpassScannerUI
import ru.ralveno.camerascanner.ui.ocr.passport.AnketaPassportScannerUI
import ru.ralveno.camerascanner.ui.ocr.passport.PassportScannerUI
import ru.ralveno.camerascanner.ui.ocr.snils.SnilsScannerUI
import ru.ralveno.camerascanner.ui.ocr.sts.StsScannerUI
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.antifraud.pfService.PfServiceFileType
import ru.ralveno.data.repositories.UploadImageRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.ViewUtils

/**
 * Implements the surface, picture, preview and autofocus callbacks itself, so `this` is handed to
 * the camera in openCamera, takePicture and triggerAutoFocus. Most state changes happen on the UI
 * thread, while EngineTask reads isActive, frameReady, data, camera and recognitionSession from
 * its background thread.
 */
class OCRScannerActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PictureCallback,
    Camera.PreviewCallback, Camera.AutoFocusCallback {

    /**
     * Both dependencies are resolved lazily through Koin on first use; uploadRepository is touched
     * only by uploadImage.
     */
    private val uploadRepository by inject<UploadImageRepository>()
    private val routing by inject<Routing>()

    /**
     * Strategy that handleSnilsResult uses to decide whether a single recognition result is
     * complete enough to end the scan.
     */
    private interface FieldsCheck {
        fun check(result: RecognitionResult): Boolean
    }

    /**
     * Value passed in EXTRA_OCR_TYPE. It selects the engine document pattern, the scanner UI, the
     * result handler and how cancelScan answers. docType is logged as the "document" parameter of
     * the OCR_SCAN_START and OCR_SCAN_FINISH events.
     */
    enum class SessionType(val docType: String) {
        CARD_SESSION("Card"),
        MRZ_SESSION("Foreign Passport"),
        DRIVE_SESSION("Driver License"),
        PASSPORT_SESSION("Passport"),
        PASSPORT_SESSION_VERIFICATION("Passport verification"),
        SNILS_SESSION("SNILS"),
        STS_SESSION("STS"),
        ANKETA_PASSPORT("scanAnketaPassport")
    }

    private val logTag: String = "SE_OCR"
    /**
     * File name under filesDir that initEngine opens; copyAssetsDir places files there from the
     * "data" asset folder.
     */
    private val bundleFileName: String = "bundle_full_mobile.zip"
    /**
     * True when the app version code differs from the one stored by saveVersionCode; only then
     * does copyAssetsDir copy assets again.
     */
    private var versionChanged = true
    /**
     * Engine document-type mask. onCreate replaces it per session type, and checkEngineBundle
     * copies it into enabledDocumentPattern, which loadEnabledDocumentTypes applies.
     */
    private var documentPattern = "card.*"
    private var enabledDocumentPattern: String = ""
    /**
     * Last "bundle" preference value seen; a different stored value makes checkEngineBundle
     * rebuild the engine.
     */
    private var bundleVersion: String = ""
    private var save = false

    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * The NV21 preview buffer that onPreviewFrame stored last. EngineTask reads it for
     * recognition, and onPictureTaken encodes it as the uploaded page. Being lateinit, it has no
     * value until the first requested frame arrives.
     */
    private lateinit var data: ByteArray

    private var recognitionEngine: RecognitionEngine? = null
    private var sessionSettings: SessionSettings? = null
    /**
     * Spawned anew by every startRecognition, so each restart (torch toggle, help dialog, surface
     * recreation) begins a fresh recognition session.
     */
    private var recognitionSession: RecognitionSession? = null

    private var recognitionResult: RecognitionResult? = null
    /**
     * Loop condition of EngineTask; stopRecognition clears it, and the loop ends after its current
     * iteration.
     */
    private var isActive = false
    @Volatile private var frameReady = false // set by onPreviewFrame, polled by the EngineTask thread
    /**
     * Set by the UI-thread handlers after each processed result. onPreviewFrame stores a frame
     * only while it is true, so the engine handles one frame at a time and frames arriving in
     * between are dropped.
     */
    private var frameRequested = false
    /**
     * True while the Focus timer runs; surface taps trigger autofocus only while it is false.
     */
    private var focusScheduled = false
    /**
     * Set last in initEngine, after the settings exist. StartSession, startRecognition and
     * EngineTask all wait on it.
     */
    private var isEngineReady = false
    /**
     * Records that surfaceDestroyed interrupted an active recognition, so surfaceCreated restarts
     * it.
     */
    private var resumeOnSurface = false

    /**
     * Crop region computed in configureCameraParameters. It is passed to the engine for every
     * session type except the three passport types, which process the whole frame.
     */
    private var scanRectangle: Rectangle? = null

    private var startSessionTask: StartSession? = null

    private var sessionType: SessionType? = null
    private var scannerUi: BaseScannerUI? = null
    /**
     * Read from the intent extras together with callbackPath. A missing string extra becomes the
     * text "null", because onCreate calls toString on the nullable value. callbackPath is copied
     * into result bundles under EXTRA_CALLBACK_PATH.
     */
    private var entityId: String = ""
    private var callbackPath: String = ""

    private var focusTimer: Timer? = null
    private val focusDelayMs = 1000
    private val focusPeriodMs = 3000
    /**
     * Page counter for the multi-page passport types. onCreate sets it to 1 and each successful
     * upload increments it. uploadImage tags page 2 as PASSPORT_REG, and finishWithResultAndMetric
     * closes the screen only at 3.
     */
    private var pageIndex: Int = 0

    private var toast: Toast? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Steps of the passport handlers, advanced on recognition results. startTimer arms the first
     * timeout, checkFields waits for complete fields or the timeout, showToast warns once and arms
     * a second timeout, finish ends the scan, and empty ignores later results.
     */
    enum class PassportStep {
        startTimer, checkFields, showToast, finish, empty;
    }

    /**
     * Whether expiry dates are recognized on cards. It stays true only when the intent has no
     * extras at all, since getBoolean returns false for a missing key.
     */
    private var isScanExpire: Boolean = true

    /**
     * Collects the "reason" (Cancel, Timeout or Recognized) and "document" parameters logged with
     * OCR_SCAN_FINISH; later writes overwrite earlier ones.
     */
    private var analyticsParams: MutableMap<String, String> = HashMap()

    /**
     * Tap-to-focus works only when the periodic Focus timer is not running, that is, when
     * configureCameraParameters chose a mode other than auto. triggerAutoFocus then switches the
     * camera to auto focus.
     */
    private fun onSurfaceClick(view: View?) {
        if (!focusScheduled) {
            triggerAutoFocus()
        }
    }

    // Click object
    private val surfaceClickListener: View.OnClickListener =
        View.OnClickListener { view -> onSurfaceClick(view) }

    private var shutterCallback: Camera.ShutterCallback = Camera.ShutterCallback { onShutter() }

    var torchClickListener: View.OnClickListener = View.OnClickListener { view -> onTorchClick(view) }
        private set

    /**
     * Recognition is stopped around the parameter change and restarted afterwards, which also
     * spawns a new session. The toggle reads the current mode: "torch" becomes off and anything
     * else becomes torch. Without a flash, the parameters are written back unchanged.
     */
    private fun onTorchClick(view: View?) {
        if (ViewUtils.isThrottled()) {
            return
        }
        stopRecognition()
        val parameters = camera?.parameters
        if (hasFlash && parameters != null) {
            parameters.flashMode =
                if (parameters.flashMode == "torch") Camera.Parameters.FLASH_MODE_OFF else Camera.Parameters.FLASH_MODE_TORCH
        }
        camera?.parameters = parameters
        startRecognition()
    }

    var helpClickListener: View.OnClickListener = View.OnClickListener { view -> onHelpClick(view) }
        private set

    /**
     * Pauses recognition while the non-cancelable instruction dialog is shown; only its OK button,
     * through onHelpDialogOk, restarts it.
     */
    private fun onHelpClick(view: View?) {
        stopRecognition()
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("Расположите карту перед задней камерой телефона так, чтобы все 4 края карты попали в экран. Для повышения качества распознавания расположите карту на контрастном фоне, а камеру держите строго над картой.")
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ -> onHelpDialogOk() }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    private fun onHelpDialogOk() {
        startRecognition()
    }

    var captureClickListener: View.OnClickListener = View.OnClickListener { view -> onCaptureClick(view) }
        private set

    /**
     * Manual capture goes through the same pictureTaken guard in takePicture as the automatic
     * captures.
     */
    private fun onCaptureClick(view: View?) {
        takePicture()
    }

    var closeClickListener: View.OnClickListener = View.OnClickListener { view -> onCloseClick(view) }
        private set
    var retryClickListener: View.OnClickListener = View.OnClickListener { view -> onRetryClick(view) }
        private set
    var finishClickListener: View.OnClickListener = View.OnClickListener { view -> onFinishWithMetricClick(view) }
        private set

    /**
     * Returns the last engine result through finishWithResultAndCancel. The result is RESULT_OK
     * with its fields when a result exists, and RESULT_CANCELED while recognitionResult is still
     * null.
     */
    private fun onRetryClick(view: View?) {
        finishWithResultAndCancel(buildResultBundle(recognitionResult))
    }

    /**
     * Closes the screen only when pageIndex has reached 3; before that it only sets the result and
     * logs the finish event.
     */
    private fun onFinishWithMetricClick(view: View?) {
        finishWithResultAndMetric(buildResultBundle(recognitionResult))
    }

    /**
     * cancelScan sets the type-specific result before finish closes the screen.
     */
    private fun onCloseClick(view: View?) {
        closedByUser = true
        cancelScan()
        finish()
    }

    /**
     * Read by EngineTask on its background thread to choose the snapshot call, and by
     * onProgressUpdate to pick the handler.
     */
    fun getSessionType(): SessionType? {
        return sessionType
    }

    /**
     * Cleared in configureCameraParameters when the camera reports no flash mode; it also selects
     * the warning toast text.
     */
    private var hasFlash = true
    /**
     * When true, the engine is told the frame is inverted portrait and the display is rotated 270
     * degrees instead of 90.
     */
    private val isNexus5X = Build.MODEL.contains("Nexus 5X")

    //region //!< Public API
    class Builder(private var activity: Activity?) {
        // Defaults used by start when the setters are not called: a passport session and an empty
        // entity id.
        private var sessionType: SessionType = SessionType.PASSPORT_SESSION
        private var entityId: String = ""

        fun sessionType(sessionType: SessionType): Builder {
            this.sessionType = sessionType
            return this
        }

        fun entityId(entityId: String): Builder {
            this.entityId = entityId
            return this
        }

        // Builds the intent from its arguments, not from the builder's fields. Only the entity id
        // and session type extras are set, so onCreate reads isScanExpire as false and
        // callbackPath as "null".
        fun createIntent(context: Context?, entityId: String?, sessionType: SessionType?): Intent {
            return Intent(context, OCRScannerActivity::class.java).also {
                it.putExtra(EXTRA_ENTITY_ID, entityId)
                it.putExtra(EXTRA_OCR_TYPE, sessionType)
            }
        }

        // Passes the builder's own session type and entity id to createIntent and launches for a
        // result; nothing happens when activity is null.
        fun start(requestCode: Int) {
            val intent = createIntent(activity, entityId, sessionType)
            activity?.startActivityForResult(intent, requestCode)
        }
    }
    //endregion

    //region //!< Lifecycle
    override fun onCreate(savedState: Bundle?) {
        // The steps below run in a fixed order. Extras are read before the pattern and UI are
        // chosen. The content view must exist before the surface view is looked up.
        // checkEngineBundle copies documentPattern, so the pattern has to be set first.
        super.onCreate(savedState)
        // Force portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        dialogFragmentManager = DialogFragmentManager.create(this)

        val intent = intent.extras
        if (intent != null) {
            isScanExpire = intent.getBoolean(EXTRA_SCAN_EXPIRE_OCR)
            sessionType = intent.get(EXTRA_OCR_TYPE) as SessionType?
            entityId = intent.getString(EXTRA_ENTITY_ID).toString()
            callbackPath = intent.getString(EXTRA_CALLBACK_PATH).toString()
        }

        AppMetricUtils.logStringEvent("OCR_SCAN_START", "document", sessionType?.docType)

        // Each type maps to an engine document mask and a scanner UI. A null or unlisted type
        // leaves scannerUi null and keeps the default "card.*" pattern.
        when (sessionType) {
            SessionType.CARD_SESSION -> {
                documentPattern = "card.*"
                scannerUi = CardScannerUI(this)
            }

            SessionType.MRZ_SESSION -> {
                documentPattern = "mrz.*"
                scannerUi = InterpassScannerUI(this)
            }

            SessionType.DRIVE_SESSION -> {
                documentPattern = "rus.drvlic.*"
                scannerUi = DriverLicenseScanerUI(this)
            }

            SessionType.PASSPORT_SESSION -> {
                documentPattern = "rus.passport.national"
                scannerUi = PassportScannerUI(this)
            }

            SessionType.PASSPORT_SESSION_VERIFICATION -> {
                documentPattern = "rus.passport.national"
                scannerUi = PassportScannerUI(this)
                // For the page-based types the UI counter starts at 0 and pageIndex moves to 1,
                // which uploadImage tags as the main passport page.
                scannerUi!!.setCount(pageIndex)
                pageIndex++
                scannerUi?.onDestroy()
                scannerUi?.onResume()
            }

            SessionType.ANKETA_PASSPORT -> {
                documentPattern = "rus.passport.national"
                scannerUi = AnketaPassportScannerUI(this)
                scannerUi!!.setCount(pageIndex)
                pageIndex++
                scannerUi?.onDestroy()
                scannerUi?.onResume()
            }

            SessionType.SNILS_SESSION -> {
                documentPattern = "rus.snils.*"
                scannerUi = SnilsScannerUI(this)
            }

            SessionType.STS_SESSION -> {
                documentPattern = "rus.sts.*"
                scannerUi = StsScannerUI(this)
            }

            else -> {}
        }

        scannerUi?.getRootLayout()?.let { setContentView(it) }

        // The layout must contain a SurfaceView with id r, or the cast fails. The surface is
        // created asynchronously, and surfaceCreated opens the camera.
        val surfaceView = findViewById<View>(R.id.r) as SurfaceView
        surfaceView.setOnClickListener(surfaceClickListener)
        surfaceHolder = surfaceView.holder
        surfaceHolder?.addCallback(this@OCRScannerActivity)
        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        // Runs before the engine is loaded. isEngineReady is still false here, so it only records
        // version state and may start a StartEngine task.
        checkEngineBundle()

        // Loads the native library before any engine class is used. If loading fails, the error is
        // swallowed and isEngineReady stays false, so StartSession keeps waiting.
        if (!isEngineReady) {
            try {
                System.loadLibrary("jniSmartIdEngine")
                StartEngine().execute()
            } catch (e: UnsatisfiedLinkError) {
            }
        }

        // Polls in the background until both camera and engine are ready, then starts recognition
        // on the UI thread; onDestroy cancels it.
        startSessionTask = StartSession()
        startSessionTask?.execute(this)
    }

    /**
     * Marks a user close and lets cancelScan set the type-specific result after the default back
     * handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closedByUser = true
        cancelScan()
    }

    /**
     * The camera is released whenever the screen stops, and surfaceCreated reopens it. The two
     * multi-page passport types keep the activity alive across stops; every other type finishes
     * here.
     */
    override fun onStop() {
        super.onStop()
        camera?.let {
            // Stop camera
            it.stopPreview()
            it.setPreviewCallback(null)
            it.release()
            camera = null
        }
        if (sessionType != SessionType.PASSPORT_SESSION_VERIFICATION && sessionType != SessionType.ANKETA_PASSPORT) {
            finish()
        }
    }

    override fun onDestroy() {
        startSessionTask?.cancel(true)
        uploadDisposable?.dispose()
        stopRecognition() // ends the EngineTask loop, which nothing else stops once the screen is closed
        super.onDestroy()
    }
    //endregion

    //region //!< Session options
    fun configureCameraParameters() {
        // Decides flash availability, focus mode, preview size, scan rectangle and display
        // rotation in one pass, then writes them back with a single parameters assignment.
        camera?.let { camera ->
            camera.parameters?.let { parameters ->
                if (parameters.flashMode == null) {
                    hasFlash = false
                    scannerUi?.hideFlash()
                }

                val focusModes = parameters.supportedFocusModes
                val focusMode: String

                // When auto focus is supported, continuous picture is preferred, then continuous
                // video, then auto. Otherwise infinity is preferred, then fixed, with auto as the
                // fallback. Only the auto result starts the periodic Focus timer below.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    focusMode = when {
                        focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ->
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE

                        focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) ->
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO

                        else ->
                            Camera.Parameters.FOCUS_MODE_AUTO
                    }
                } else {
                    focusMode = when {
                        focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY) ->
                            Camera.Parameters.FOCUS_MODE_INFINITY

                        focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED) ->
                            Camera.Parameters.FOCUS_MODE_FIXED

                        else ->
                            Camera.Parameters.FOCUS_MODE_AUTO
                    }
                }

                val supportedSizes = parameters.supportedPreviewSizes
                // Sorted widest first, so among sizes with equal ratio error the widest one wins.
                // The widest size is also the fallback when no ratio error is below 1.
                supportedSizes.sortWith { size1, size2 -> size2.width - size1.width }

                for (index in supportedSizes.indices) {
                    val sizeHeight = supportedSizes[index].height
                    val sizeWidth = supportedSizes[index].width
                }

                var size = supportedSizes[0]
                val difference = supportedSizes.size
                var ratioError = 1.0f
                // In portrait, the screen width over height is comparable with the preview height
                // over width. Example: a 1080x2160 screen gives 0.5. A 1920x1080 preview gives
                // 0.5625, an error of 0.0625, and beats a 1280x960 preview at 0.75, an error of
                // 0.25.
                val aspectRatio = getScreenAspectRatio()

                // Pick the preview size whose height/width ratio is closest to the screen's
                for (index in 0..difference - 1) {
                    val s = supportedSizes[index]
                    val re = abs(
                        supportedSizes[index].height.toFloat() / supportedSizes[index].width.toFloat() - aspectRatio
                    )

                    if (re < ratioError) {
                        ratioError = re
                        size = s
                    }
                }

                val preferredWidth = size.width
                val preferredHeight = size.height

                // h is the scan strip height along the preview width. For a 1920x1080 preview,
                // card, MRZ, driver licence and SNILS give 1080*1080/1920 = 607 by integer
                // division. Passport and STS double that after the division, giving 1214. Any
                // other type uses the full width, 1920.
                val h = when (sessionType) {
                    SessionType.CARD_SESSION, SessionType.MRZ_SESSION, SessionType.DRIVE_SESSION ->
                        preferredHeight * preferredHeight / preferredWidth
                    SessionType.PASSPORT_SESSION -> preferredHeight * preferredHeight / preferredWidth * 2
                    SessionType.SNILS_SESSION -> preferredHeight * preferredHeight / preferredWidth
                    SessionType.STS_SESSION -> preferredHeight * preferredHeight / preferredWidth * 2
                    else -> preferredWidth
                }

                parameters.focusMode = focusMode
                parameters.setPreviewSize(preferredWidth, preferredHeight)

                // The strip is centred. The offset is (1920 - 607) / 2 = 656 for a card, 353 for a
                // passport and 0 in the full-width case. The UI receives the same offset as the
                // crop rectangle below.
                scannerUi?.setOffsetH((preferredWidth - h) / 2)

                // Built from 0, the offset, the preview height and h, for example (0, 656, 1080,
                // 607) for a 1920x1080 card preview.
                @Suppress("MagicNumber")
                scanRectangle = Rectangle(0, ((preferredWidth - h) / 2), preferredHeight, h)

                // "Nexus 5X" case
                val orientation = if (isNexus5X) 270 else 90

                // This rotation affects only the on-screen preview, not the callback buffer, so
                // EngineTask separately tells the engine the frame orientation.
                camera.setDisplayOrientation(orientation)
                camera.parameters = parameters

                // Only auto mode needs repeated focusing: the Focus task posts triggerAutoFocus
                // after 1 s and then every 3 s. Any earlier timer is cancelled first, so reopening
                // the camera does not stack timers.
                if (focusMode == Camera.Parameters.FOCUS_MODE_AUTO) {
                    focusTimer?.cancel()
                    focusTimer = Timer()
                    focusTimer?.schedule(Focus(), focusDelayMs.toLong(), focusPeriodMs.toLong())

                    focusScheduled = true
                }

                scannerUi?.setPreviewSize(preferredWidth, preferredHeight)
            }
        }
    }

    /**
     * Compares the current app version code with the stored "iVersionCode". A missing value reads
     * as -1, so a fresh install counts as changed. saveVersionCode writes the value only after a
     * successful engine init, so assets are copied again until one init succeeds.
     */
    fun checkEngineBundle() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        versionChanged = CommonUtilities.getAppVersionCode(this).toInt() != sharedPreferences.getInt("iVersionCode", -1)
        // The "save" flag is read and written back unchanged; commit writes synchronously on the
        // calling thread.
        save = sharedPreferences.getBoolean("save", false)

        enabledDocumentPattern = documentPattern
        sharedPreferences
            .edit()
            .putBoolean("save", save)
            .commit()

        // On a rebuilt engine the document mask is reapplied. In onCreate the engine is never
        // ready yet, so this branch is skipped there.
        if (isEngineReady) {
            loadEnabledDocumentTypes()
            scannerUi?.redraw()
        }

        val newVersion = sharedPreferences.getString("bundle", "")
        // A stored "bundle" value different from bundleVersion is remembered and starts a fresh
        // StartEngine. The engine is marked not ready until initEngine completes.
        if (newVersion != null && newVersion.compareTo(bundleVersion) != 0) {
            bundleVersion = newVersion
            isEngineReady = false
            StartEngine().execute()
        }
    }

    /**
     * Replaces the enabled document types: "*" removes all of them, then the single mask from
     * enabledDocumentPattern is added and session options are applied. Engine errors surface as
     * RuntimeException and are swallowed, leaving whatever was already applied. Before
     * sessionSettings exists, the safe calls skip every step.
     */
    fun loadEnabledDocumentTypes() {
        val enabledDocumentTypes = StringVector()
        try {
            sessionSettings?.RemoveEnabledDocumentTypes("*")
            sessionSettings?.AddEnabledDocumentTypes(enabledDocumentPattern)
            val stringVector = sessionSettings?.GetEnabledDocumentTypes()
            if (stringVector != null) {
                for (i in 0L until stringVector.size())
                    enabledDocumentTypes.add(stringVector.get(i.toInt()))
                for (i in 0L until stringVector.size()) {
                }
            }

            applySessionOptions()

            val optionNames = sessionSettings?.GetOptionNames() ?: return
            for (i in 0L until optionNames.size()) {
            }
        } catch (e: RuntimeException) {
        }
    }

    /**
     * Called from initEngine only after the engine and settings were created. A failed init
     * therefore leaves the old code and forces another asset copy on the next launch.
     */
    fun saveVersionCode() {
        PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
            .putInt("iVersionCode", CommonUtilities.getAppVersionCode(this).toInt())
            .commit()
    }
    //endregion

    //region //!< Recognition
    private fun applySessionOptions() {
        // Disables card post-processing and name recognition. Expiry recognition follows
        // isScanExpire, which checkDocsFields also consults. Photo and signature extraction is
        // switched off for the listed document types.
        sessionSettings?.SetOption("card.postprocessName", "false")
        sessionSettings?.SetOption("card.postprocessExpiryDate", "false")
        sessionSettings?.SetOption("card.postprocessNumber", "false")
        sessionSettings?.SetOption("card.recogName", "false")
        if (!isScanExpire) {
            sessionSettings?.SetOption("card.recogExpiryDate", "false")
        } else {
            sessionSettings?.SetOption("card.recogExpiryDate", "true")
        }
        sessionSettings?.SetOption("drivelicrus.extractPhoto", "false")
        sessionSettings?.SetOption("passport.extractPhoto", "false")
        sessionSettings?.SetOption("passport.extractSignature", "false")
        sessionSettings?.SetOption("smartid.extractPhoto", "false")
        sessionSettings?.SetOption("snils.extractPhoto", "false")
        sessionSettings?.SetOption("stsrus.extractPhoto", "false")
    }

    /**
     * Does nothing until the engine is ready. Each call spawns a new session from the shared
     * settings, requests the next frame and starts a new EngineTask. If spawning throws, the
     * method returns before the preview callback is attached.
     */
    fun startRecognition() {
        if (isEngineReady) {
            try {
                recognitionSession = recognitionEngine?.SpawnSession(sessionSettings)
                isActive = true
                frameRequested = true
                EngineTask().execute()
            } catch (e: RuntimeException) {
                return
            }
            // Reattached because releaseCamera and the other teardown paths clear the preview
            // callback.
            camera?.setPreviewCallback(this@OCRScannerActivity)
        }
    }

    /**
     * Clearing isActive ends EngineTask after its current frame. The passport warning toast and
     * its repeat timer are also cancelled so they do not outlive the pause. Neither the camera nor
     * the session is released here.
     */
    fun stopRecognition() {
        isActive = false

        scannerUi?.hideQuadrangle()
        scannerUi?.redraw()

        countDownTimer?.cancel()
        toast?.cancel()
    }
    //endregion

    //region //!< Engine initialization
    inner class StartEngine : AsyncTask<Void, Void, Void>() {

        /**
         * Copies bundle assets and builds the engine off the UI thread. If cancelScan has already
         * cleared isEngineLoadRequired, the task does nothing.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            if (isEngineLoadRequiredNow()) {
                // Prepare engine
                copyAssetsDir("data")

                // Initialize engine
                initEngine()
            }
            return null
        }
    }

    /**
     * Waits on a background thread, checking once a second, until openCamera has produced a camera
     * and initEngine has marked the engine ready. It then posts startRecognition to the UI thread
     * once. cancel(true) from onDestroy interrupts the sleep, and isCancelled ends the loop.
     */
    inner class StartSession : AsyncTask<OCRScannerActivity, Void, Void>() {

        override fun doInBackground(vararg params: OCRScannerActivity?): Void? {
            // Wait until both the camera and the engine are ready
            while (!isCancelled) {
                if (camera == null || !isEngineReady) {
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                    }
                    continue
                }
                val activity: Activity? = params[0]
                activity?.runOnUiThread { startRecognition() }
                break
            }
            return null
        }
    }
    //endregion

    override fun onAutoFocus(success: Boolean, camera: Camera) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Opens the camera whenever the surface appears, including when the screen returns from the
     * background. A recognition interrupted by surfaceDestroyed is restarted here.
     */
    override fun surfaceCreated(holder_: SurfaceHolder) {
        openCamera()
        if (resumeOnSurface) {
            resumeOnSurface = false
            startRecognition()
        }
    }

    /**
     * Remembers an active recognition for surfaceCreated and stops the focus timer; the camera
     * itself is released in onStop.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (isActive) {
            resumeOnSurface = true
            stopRecognition()
        }
        if (focusScheduled) {
            focusTimer?.cancel()
            focusScheduled = false
        }
    }

    /**
     * Any failure during open or setup tears down the half-opened camera. The screen is then
     * closed through the close listener, which cancels the scan as a user close would.
     */
    private fun openCamera() {
        try {
            camera = Camera.open()
            configureCameraParameters()
            camera?.setPreviewDisplay(surfaceHolder)
            camera?.setPreviewCallback(this@OCRScannerActivity)
            camera?.startPreview()
        } catch (e: Exception) {
            if (camera != null) {
                try {
                    camera?.stopPreview()
                    camera?.setPreviewCallback(null)
                    camera?.release()
                } catch (e1: Exception) {
                } finally {
                    camera = null
                }
            }
        }
        if (camera == null) {
            runOnUiThread {
                try {
                    closeClickListener.onClick(null)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Used to get the camera back after a page capture released it. Failures are ignored and do
     * not close the screen.
     */
    private fun reopenCamera() {
        try {
            camera = Camera.open()
            configureCameraParameters()
            camera?.setPreviewDisplay(surfaceHolder)
            camera?.setPreviewCallback(this@OCRScannerActivity)
            camera?.startPreview()

        } catch (e: Exception) {
        }
    }

    /**
     * Ignores the bytes the camera passes in. The page is built from the last stored preview frame
     * in this.data, sized by the current preview size. The NV21 frame is encoded to JPEG at
     * quality 100, decoded, passed through ImageUtils.scaleToFit with 1000 by 1000 and handed to
     * sendPhotoForUpload. Setting pictureTaken first blocks another capture until the upload ends.
     */
    override fun onPictureTaken(data: ByteArray?, camera: Camera) {
        pictureTaken = true
        val parameters = camera.parameters
        val width = parameters.previewSize.width
        val height = parameters.previewSize.height
        val baos = ByteArrayOutputStream()
        val rect = Rect(0, 0, width, height)
        val yuvImage = YuvImage(this.data, ImageFormat.NV21, width, height, null)
        yuvImage.compressToJpeg(rect, 100, baos)
        val bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size())
        val bitmap2 = ImageUtils.scaleToFit(bitmap, 1000, 1000)
        try {
            sendPhotoForUpload(bitmap2)
        } catch (e: Exception) {
        }

        // The camera stays released until the upload finishes and reopens it.
        releaseCamera()
    }

    /**
     * Teardown order: stop the preview, detach the callback so no frame arrives for a released
     * camera, then release and drop the reference.
     */
    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.setPreviewCallback(null)
        camera?.release()
        camera = null
    }

    private fun onShutter() {}

    /**
     * Runs on the UI thread. When auto focus is supported, any running focus pass is cancelled and
     * the mode is set to auto. The sleep then blocks the UI thread for 50 ms before the new
     * autoFocus, whose result goes to the empty onAutoFocus.
     */
    fun triggerAutoFocus() {
        if (camera != null) {
            val parameters = camera?.getParameters()
            val focusModes = parameters?.getSupportedFocusModes()

            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                camera?.cancelAutoFocus()
                parameters?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                camera?.setParameters(parameters)
            }

            try {
                Thread.sleep(50)
            } catch (e: InterruptedException) {
            }

            camera?.autoFocus(this)
        }
    }

    private var isEngineLoadRequired = true
    /**
     * isEngineLoadRequired starts true. cancelScan clears it, so a StartEngine task that has not
     * yet begun its work skips copying and init.
     */
    fun isEngineLoadRequiredNow(): Boolean {
        return isEngineLoadRequired
    }

    /**
     * Streams one asset into a file through a 1024-byte buffer. read returns -1 at the end of the
     * stream, which ends the loop. An existing file at output is overwritten.
     */
    @Throws(IOException::class)
    private fun copyAssetFile(input: String, output: String) {
        val src = assets.open(input)
        val dst = FileOutputStream(output)

        val buffer = ByteArray(1024)

        do {
            val sz = src.read(buffer)
            if (sz > 0)
                dst.write(buffer, 0, sz)
        } while (sz > 0)

        src.close()
        dst.close()
    }

    /**
     * Opens the bundle copied by copyAssetsDir, creates the shared session settings, saves the
     * version code and applies the document mask, and only then marks the engine ready. A
     * RuntimeException from the engine is logged and closes the screen on the UI thread through
     * the close listener.
     */
    fun initEngine() {
        val pathToBundle = applicationContext.filesDir.absolutePath + File.separator + bundleFileName

        try {
            recognitionEngine = RecognitionEngine(pathToBundle)
            sessionSettings = recognitionEngine!!.CreateSessionSettings()

            saveVersionCode()

            loadEnabledDocumentTypes()

            isEngineReady = true
        } catch (e: RuntimeException) {
            Log.e(logTag, "RuntimeException: " + e.message)
            runOnUiThread {
                try {
                    closeClickListener.onClick(null)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Recursively copies an asset tree into filesDir, but only when versionChanged is true. The
     * target subdirectory is the part of start_dir after its first separator: "data" maps to
     * filesDir itself and "data/x" to filesDir/x. An entry whose joined path has a dot after its
     * first character counts as a file. A "bundle_full_mobile.zip" entry of "data" therefore lands
     * at the path initEngine opens. An IOException ends the copy silently.
     */
    fun copyAssetsDir(start_dir: String) {
        if (versionChanged) {
            val assetManager = assets
            val delta = start_dir.indexOf(File.separatorChar)
            val targetPostfixDir = if (delta > 0) start_dir.substring(delta + 1) else ""
            val targetDir = applicationContext.filesDir.absolutePath + File.separator + targetPostfixDir
            File(targetDir).mkdir()

            try {
                val list = assetManager.list(start_dir)

                list?.forEach {
                    val sourceSubDir = start_dir + File.separator + it
                    val targetSubDir = targetDir + File.separator + it

                    if (sourceSubDir.indexOf('.') > 0)
                        copyAssetFile(sourceSubDir, targetSubDir)
                    else
                        copyAssetsDir(sourceSubDir)
                }
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Stores the buffer only when EngineTask has asked for one, then signals it through
     * frameReady. Reading parameters first makes a call on an already released camera throw, and
     * the catch then skips the frame.
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        try {
            camera.parameters
            if (frameRequested) {
                this.data = data
                frameRequested = false
                frameReady = true
            }
        } catch (e: RuntimeException) {
        }
    }

    /**
     * Copies the whole engine buffer, then reads pixel (w, h) at h*stride + w for one channel, or
     * at h*stride + 3*w + k for three channels, so row padding in the stride is skipped. Any other
     * channel count leaves every pixel at 0. An empty buffer returns null.
     */
    fun imageToBitmap(image: Image): Bitmap? {
        val channels = image.GetChannels()
        val bufferLength = image.GetRequiredBufferLength()
        val buffer = ByteArray(bufferLength)
        image.CopyToBuffer(buffer)
        if (bufferLength != 0) {
            var r = 0
            var g = 0
            var b = 0
            val pixels = IntArray(image.GetHeight() * image.GetWidth())
            for (h in 0..image.GetHeight() - 1) {
                for (w in 0..image.GetWidth() - 1) {
                    if (channels == 1) {
                        r = buffer[h * image.GetStride() + w].toInt() and 0xff
                        g = r
                        b = g
                    }

                    if (channels == 3) {
                        b = buffer[h * image.GetStride() + 3 * w + 0].toInt() and 0xff
                        g = buffer[h * image.GetStride() + 3 * w + 1].toInt() and 0xff
                        r = buffer[h * image.GetStride() + 3 * w + 2].toInt() and 0xff
                    }
                    pixels[w + h * image.GetWidth()] = Color.rgb(b, g, r)
                }
            }
            var bmp = Bitmap.createBitmap(
                pixels,
                image.GetWidth(),
                image.GetHeight(),
                Bitmap.Config.ARGB_8888
            )
            // Images larger than 256 on either side are scaled down uniformly to fit 256x256, for
            // example 512x300 becomes 256x150; smaller ones are kept as they are.
            if (bmp.getWidth() > 256 || bmp.getHeight() > 256) {
                val faceMatrix = Matrix()
                faceMatrix.setRectToRect(
                    RectF(
                        0f, 0f, bmp.getWidth().toFloat(),
                        bmp.getHeight().toFloat()
                    ),
                    RectF(0f, 0f, 256f, 256f),
                    Matrix.ScaleToFit.CENTER
                )
                bmp = Bitmap.createBitmap(
                    bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), faceMatrix, true
                )
            }
            return bmp
        } else {
            return null
        }
    }

    /**
     * Cleared by every finish step; while it is false, EngineTask skips frames even if recognition
     * is still active.
     */
    private var isScanAllowed = true
    fun isScanAllowed(): Boolean {
        return isScanAllowed
    }

    /**
     * Turns one engine result into the caller's bundle. Image fields come first, skipping any that
     * convert to null, then string fields with their UTF-8 value and accepted flag. A null result
     * yields null, which the finish helpers treat as a cancel.
     */
    fun buildResultBundle(resultPassed: RecognitionResult?): Bundle? {
        val result = resultPassed ?: return null

        val resultBundle = Bundle()

        val data: MutableList<Field> = arrayListOf()

        val fieldNames = result.GetStringFieldNames()
        val imageNames = result.GetImageFieldNames()

        for (j in 0L until imageNames.size()) {
            val field = result.GetImageField(imageNames.get(j.toInt()))
            val image = field.GetValue()

            imageToBitmap(image)?.let { bitmap ->
                data.add(
                    Field(field.GetName(), image = bitmap, accepted = field.IsAccepted())
                )
            }

        }

        // String Field Processing
        for (i in 0L until fieldNames.size()) {
            val field = result.GetStringField(fieldNames.get(i.toInt()))
            data.add(
                Field(
                    field.GetName(),
                    value = field.GetUtf8Value(),
                    accepted = field.IsAccepted()
                )
            )
        }

        resultBundle.putSerializable("type", sessionType)
        resultBundle.putParcelableArrayList("fields", ArrayList(data))
        resultBundle.putSerializable(EXTRA_CALLBACK_PATH, callbackPath)

        return resultBundle
    }

    /**
     * Each passport timeout lasts 15 s. Without complete fields, the user sees the warning after
     * about 15 s and the scan ends after about 30 s.
     */
    private val passportTimeoutMs = 15000
    /**
     * 1 before the warning toast and 2 after it; cancelScan uses it to decide whether to return
     * the last partial result.
     */
    private var timeoutStage = 1
    private var passportStep: PassportStep =
        PassportStep.startTimer

    /**
     * Cleared by scheduleTimeout and set again by its timer thread when the timeout elapses; the
     * handlers read true as "timeout reached".
     */
    private var checkFieldsAllowed = true

    /**
     * Accepted passport fields accumulated across frames, keyed by name, so a later accepted value
     * of a field replaces the earlier one.
     */
    private val passportFields: MutableMap<String, Field> = HashMap()

    /**
     * The UI count shows the size before this frame is merged. Gender and both MRZ lines are left
     * out. Completion needs exactly 10 distinct accepted names, so 9 after this frame keeps the
     * scan going.
     */
    private fun checkPassportFields(info: RecognitionResult): Boolean {
        scannerUi?.setCount(passportFields.size)
        val names = info.GetStringFieldNames()
        for (i in 0L until names.size()) {
            val name = names.get(i.toInt())
            if (name != "gender" && name != "mrz_line1" && name != "mrz_line2") {
                val field = info.GetStringField(name)
                if (field.IsAccepted()) {
                    passportFields[field.GetName()] = Field(
                        field.GetName(),
                        field.GetUtf8Value(),
                        accepted = field.IsAccepted()
                    )
                }
            }
        }
        return passportFields.size == 10
    }

    /**
     * Every result updates the outline from the first match and requests the next frame. Step
     * changes made in checkFields take effect on the following result, so showToast and finish run
     * one frame later. When the timeout and complete fields coincide in one frame, the later
     * Recognized assignment wins.
     */
    private fun handlePassportResult(info: RecognitionResult?) {
        if (info != null) {
            val quadrangles = info.GetMatchResults()
            if (quadrangles != null && quadrangles.size() > 0) {
                scannerUi?.updateQuadrangle(quadrangles.get(0).GetQuadrangle())
            }
        }
        scannerUi?.redraw()
        frameRequested = true

        when (passportStep) {
            PassportStep.startTimer -> {
                scheduleTimeout(passportTimeoutMs)
                passportStep = PassportStep.checkFields
            }
            PassportStep.checkFields -> {
                if (checkFieldsAllowed) {
                    if (timeoutStage == 1) {
                        passportStep = PassportStep.showToast
                    } else if (timeoutStage == 2) {
                        analyticsParams["reason"] = "Timeout"
                        passportStep = PassportStep.finish
                    }
                }
                if (info != null && checkPassportFields(info)) {
                    analyticsParams["reason"] = "Recognized"
                    passportStep = PassportStep.finish
                }
            }
            PassportStep.showToast -> {
                toast = showCustomTimeToast()
                timeoutStage = 2
                scheduleTimeout(passportTimeoutMs)
                passportStep = PassportStep.checkFields
            }
            // Returns only the accumulated passport fields, not the raw engine result, and moves
            // to empty so later results are ignored.
            PassportStep.finish -> {
                isScanAllowed = false
                stopRecognition()
                val resultBundle = Bundle()
                resultBundle.putParcelableArrayList("fields", ArrayList(passportFields.values))
                resultBundle.putSerializable("type", sessionType)
                finishWithResult(resultBundle)
                passportStep = PassportStep.empty
            }
            PassportStep.empty -> {
            }
        }
    }

    /**
     * Same timing as handlePassportResult, but each outcome captures a page with takePicture
     * instead of returning fields, and the second timeout also calls the UI's onTimeout. The
     * finish check before takePicture prevents a second capture when timeout and recognition
     * coincide in one frame.
     */
    private fun handlePassportVerificationResult(info: RecognitionResult?) {
        if (info != null) {
            val quadrangles = info.GetMatchResults()
            if (quadrangles != null && quadrangles.size() > 0) {
                scannerUi?.updateQuadrangle(quadrangles.get(0).GetQuadrangle())
            }
        }
        scannerUi?.redraw()
        frameRequested = true

        when (passportStep) {
            PassportStep.startTimer -> {
                scheduleTimeout(passportTimeoutMs)
                passportStep = PassportStep.checkFields
            }
            PassportStep.checkFields -> {
                if (checkFieldsAllowed) {
                    if (timeoutStage == 1) {
                        passportStep = PassportStep.showToast
                    } else if (timeoutStage == 2) {
                        analyticsParams["reason"] = "Timeout"
                        takePicture()
                        scannerUi?.onTimeout()
                        passportStep = PassportStep.finish
                    }
                }
                if (info != null && checkPassportFields(info)) {
                    analyticsParams["reason"] = "Recognized"
                    if (passportStep != PassportStep.finish) {
                        takePicture()
                    }
                    passportStep = PassportStep.finish
                }
            }
            PassportStep.showToast -> {
                toast = showCustomTimeToast()
                timeoutStage = 2
                scheduleTimeout(passportTimeoutMs)
                passportStep = PassportStep.checkFields
            }
            // Stops recognition and blocks further frames without finishing; closing the screen is
            // left to finishWithResultAndMetric and the close paths.
            PassportStep.finish -> {
                isScanAllowed = false
                stopRecognition()
                val resultBundle = Bundle()
                resultBundle.putParcelableArrayList("fields", ArrayList(passportFields.values))
                resultBundle.putSerializable("type", sessionType)
                passportStep = PassportStep.empty
            }
            PassportStep.empty -> {
            }
        }
    }

    /**
     * Mirrors handlePassportVerificationResult step for step; only the session type and scanner UI
     * differ.
     */
    private fun handleAnketaPassportResult(info: RecognitionResult?) {
        if (info != null) {
            val quadrangles = info.GetMatchResults()
            if (quadrangles != null && quadrangles.size() > 0) {
                scannerUi?.updateQuadrangle(quadrangles.get(0).GetQuadrangle())
            }
        }
        scannerUi?.redraw()
        frameRequested = true

        when (passportStep) {
            PassportStep.startTimer -> {
                scheduleTimeout(passportTimeoutMs)
                passportStep = PassportStep.checkFields
            }
            PassportStep.checkFields -> {
                if (checkFieldsAllowed) {
                    if (timeoutStage == 1) {
                        passportStep = PassportStep.showToast
                    } else if (timeoutStage == 2) {
                        analyticsParams["reason"] = "Timeout"
                        takePicture()
                        scannerUi?.onTimeout()
                        passportStep = PassportStep.finish
                    }
                }
                if (info != null && checkPassportFields(info)) {
                    analyticsParams["reason"] = "Recognized"
                    if (passportStep != PassportStep.finish) {
                        takePicture()
                    }
                    passportStep = PassportStep.finish
                }
            }
            PassportStep.showToast -> {
                toast = showCustomTimeToast()
                timeoutStage = 2
                scheduleTimeout(passportTimeoutMs)
                passportStep = PassportStep.checkFields
            }
            PassportStep.finish -> {
                isScanAllowed = false
                stopRecognition()
                val resultBundle = Bundle()
                resultBundle.putParcelableArrayList("fields", ArrayList(passportFields.values))
                resultBundle.putSerializable("type", sessionType)
                passportStep = PassportStep.empty
            }
            PassportStep.empty -> {
            }
        }
    }

    /**
     * The text depends on hasFlash: with a flash it also suggests the torch. The countdown
     * re-shows the short toast every second for 10 s so it stays visible, then cancels it.
     * stopRecognition cancels both early.
     */
    private fun showCustomTimeToast(): Toast {
        val msg =
            if (!hasFlash) "Не все данные получены. Поместите разворот паспорта в уголки рамки." else "Не все данные получены. Поместите разворот паспорта в уголки рамки. Попробуйте включить подсветку."

        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)

        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                toast.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                toast.show()
            }
        }
        countDownTimer?.start()

        return toast
    }

    /**
     * Arms a one-shot timeout: checkFieldsAllowed becomes false now and true on the Timer's own
     * thread after timeoutMillis. Each call creates a new Timer and stores it in sessionTimer,
     * which the finish helpers cancel.
     */
    @Suppress("SameParameterValue")
    private fun scheduleTimeout(timeoutMillis: Int) {
        checkFieldsAllowed = false
        sessionTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    checkFieldsAllowed = true
                }
            }, timeoutMillis.toLong())
        }
    }

    /**
     * Set in onPictureTaken and cleared by both upload outcomes; takePicture does nothing while it
     * is true.
     */
    private var pictureTaken: Boolean = false
    private var sessionTimer: Timer? = null

    private var closedByUser = false

    /**
     * Answers a user close or a failed open according to the session type, after stopping any
     * engine load that has not yet started. Card, driver licence, SNILS and STS return a cancel,
     * and MRZ returns the last engine result. The passport types return a cancel before the
     * warning toast (stage 1) and the last engine result after it (stage 2), each through its own
     * finish helper.
     */
    private fun cancelScan() {
        isEngineLoadRequired = false
        analyticsParams["reason"] = "Cancel"
        when (sessionType) {
            SessionType.CARD_SESSION -> {
                finishWithResult(null)
            }
            SessionType.MRZ_SESSION -> {
                stopRecognition()
                val data = buildResultBundle(recognitionResult)
                finishWithResult(data)
            }
            SessionType.PASSPORT_SESSION -> {
                if (timeoutStage == 1)
                    finishWithResult(null)
                else if (timeoutStage == 2) {
                    stopRecognition()
                    finishWithResult(buildResultBundle(recognitionResult))
                }
            }
            SessionType.PASSPORT_SESSION_VERIFICATION -> {
                if (timeoutStage == 1)
                    finishWithResultAndMetric(null)
                else if (timeoutStage == 2) {
                    stopRecognition()
                    finishWithResultAndMetric(buildResultBundle(recognitionResult))
                }
            }
            SessionType.DRIVE_SESSION -> {
                finishWithResult(null)
            }
            SessionType.SNILS_SESSION -> {
                finishWithResult(null)
            }
            SessionType.STS_SESSION -> {
                finishWithResult(null)
            }
            SessionType.ANKETA_PASSPORT -> {
                if (timeoutStage == 1)
                    finishWithResultAndCancel(null)
                else if (timeoutStage == 2) {
                    stopRecognition()
                    finishWithResultAndCancel(buildResultBundle(recognitionResult))
                }
            }

            else -> {
            }
        }
    }

    /**
     * Captures one page, and the UI gets onStart even when a capture is already pending. A
     * released camera is reopened. Recognition is paused for the capture call and restarted right
     * away. onPictureTaken later releases the camera until the upload ends.
     */
    private fun takePicture() {
        scannerUi?.onStart()
        // pictureTaken blocks further captures until the upload finishes and clears it, so each page is
        // uploaded once.
        if (!pictureTaken) {
            if (camera == null) {
                reopenCamera()
            }
            stopRecognition()
            camera?.takePicture(null, this@OCRScannerActivity, null)
            startRecognition()
        }
    }

    /**
     * Timeout for the handleSnilsResult path, which serves MRZ, driver licence, STS and SNILS
     * sessions.
     */
    private val snilsTimeoutMs = 20000

    /**
     * docsStepAlt drives handleSnilsResult and docsStep drives handleDocsResult, so the two
     * handlers never share progress.
     */
    private var docsStepAlt: DocsStep =
        DocsStep.startTimer
    private var docsStep: DocsStep =
        DocsStep.startTimer

    /**
     * Same steps as PassportStep, without the warning toast.
     */
    enum class DocsStep {
        startTimer, checkFields, finish, empty;
    }

    /**
     * Complete when a string field named "number" is accepted in this result; other fields are
     * ignored.
     */
    private inner class FieldsSnilsChecked : FieldsCheck {
        override fun check(result: RecognitionResult): Boolean {
            val names = result.GetStringFieldNames()
            for (i in 0L until names.size()) {
                val field = result.GetStringField(names.get(i.toInt()))

                if (field.GetName() == "number" && field.IsAccepted()) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Posted to the UI thread because Timer runs its tasks on its own thread and triggerAutoFocus
     * touches the camera.
     */
    private inner class Focus : TimerTask() {
        override fun run() {
            runOnUiThread { triggerAutoFocus() }
        }
    }

    /**
     * After the 20 s timeout or an accepted number, the next result runs finish. The returned
     * bundle is built from that finishing result alone, so a null result at that moment ends the
     * scan as cancelled.
     */
    @Suppress("SameParameterValue")
    private fun handleSnilsResult(info: RecognitionResult?, check: FieldsCheck) {

        if (info != null) {
            val quadrangles = info.GetMatchResults()
            if (quadrangles != null && quadrangles.size() > 0) {
                scannerUi?.updateQuadrangle(quadrangles.get(0).GetQuadrangle())
            }
        }
        scannerUi?.redraw()
        frameRequested = true

        when (docsStepAlt) {
            DocsStep.startTimer -> {
                scheduleTimeout(snilsTimeoutMs)
                docsStepAlt =
                    DocsStep.checkFields
            }
            DocsStep.checkFields -> {
                if (checkFieldsAllowed) {
                    analyticsParams["reason"] = "Timeout"
                    docsStepAlt =
                        DocsStep.finish
                }

                if (info != null) {
                    if (check.check(info)) {
                        analyticsParams["reason"] = "Recognized"
                        docsStepAlt =
                            DocsStep.finish
                    }
                }
            }
            DocsStep.finish -> {
                isScanAllowed = false
                stopRecognition()
                val resultBundle = buildResultBundle(info)
                finishWithResult(resultBundle)
                docsStepAlt =
                    DocsStep.empty
            }
            DocsStep.empty -> {
            }
        }
    }

    /**
     * Shows the number of uploaded pages, allows capture again and reopens the camera that
     * onPictureTaken released. After the first page, pageIndex goes from 1 to 2, so the next
     * upload is tagged PASSPORT_REG.
     */
    private fun onUploadSuccess(res: String) {
        scannerUi?.setCount(pageIndex)
        // pageIndex is advanced only after a successful upload, so a failed upload keeps the page.
        pageIndex++
        pictureTaken = false
        reopenCamera()
        scannerUi?.onStop()
    }

    /**
     * On failure the page counter is kept, so the retry uploads the same page type; the camera is
     * reopened as on success.
     */
    private fun onUploadError(e: Throwable) {
        pictureTaken = false
        reopenCamera()
        scannerUi?.onStop()
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality argument, and uploads it for the entity
     * from the intent with override set to false.
     */
    fun sendPhotoForUpload(bitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val byteArray = baos.toByteArray()
        uploadImage(byteArray, entityId, PfServiceEntityType.CLIENT_PROFILE_SERVICE, false, "png")
    }

    private fun uploadImage(
        content: ByteArray?,
        entityId: String,
        entityType: PfServiceEntityType,
        override: Boolean?,
        fileExtension: String
    ) {
        // Page 2 is uploaded as PASSPORT_REG; page 1 and any other index are uploaded as PASSPORT.
        val fileType = if (pageIndex == 2) {
            PfServiceFileType.PASSPORT_REG
        } else PfServiceFileType.PASSPORT

        // Progress is shown on subscribe and hidden in doFinally, which runs on success, error and
        // disposal. The disposable is kept so onDestroy can dispose it, and the success value is
        // cast to String for onUploadSuccess.
        uploadDisposable = uploadRepository.uploadImage(
            content, entityId, entityType, override, fileExtension, fileType
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showUploadProgress(it) }
            .doFinally { hideUploadProgress() }
            .subscribe({ onUploadSuccess(it as String) }, { onUploadError(it) })
    }

    private var dialogFragmentManager: DialogFragmentManager? = null
    private var uploadDisposable: Disposable? = null

    private fun showUploadProgress(disposable: Disposable) {
        dialogFragmentManager?.showProgressDialog()
    }

    private fun hideUploadProgress() {
        dialogFragmentManager?.dismissDialog()
    }

    /**
     * Timeout armed by handleDocsResult for cards. That handler never reads checkFieldsAllowed, so
     * a card scan ends only on recognition or cancel.
     */
    private val passportTimeoutMs2 = 10000

    /**
     * Best card number and expiry values seen so far, replaced by accepted values or by
     * higher-confidence ones.
     */
    private val docsFields = HashMap<String, Field>()

    /**
     * Cancels the session timeout, then sets RESULT_OK with the bundle's extras, or
     * RESULT_CANCELED for null after stopping recognition. It then logs OCR_SCAN_FINISH with the
     * collected reason and document, and finishes.
     */
    private fun finishWithResult(data: Bundle?) {
        sessionTimer?.cancel()
        sessionTimer?.purge()
        sessionTimer = null
        if (data != null) {
            val intent = Intent()
            intent.putExtras(data)
            setResult(Activity.RESULT_OK, intent)
        } else {
            stopRecognition()
            setResult(Activity.RESULT_CANCELED)
        }
        analyticsParams["document"] = sessionType?.docType ?: ""
        AppMetricUtils.logMapEvent("OCR_SCAN_FINISH", analyticsParams)

        finish()
    }

    /**
     * Same result handling as finishWithResult, but without the analytics event.
     */
    private fun finishWithResultAndCancel(data: Bundle?) {
        sessionTimer?.cancel()
        sessionTimer?.purge()
        sessionTimer = null
        if (data != null) {
            val intent = Intent()
            intent.putExtras(data)
            setResult(Activity.RESULT_OK, intent)
        } else {
            stopRecognition()
            setResult(Activity.RESULT_CANCELED)
        }

        finish()
    }

    /**
     * Runs the recognition loop on a background thread and hands each result to the UI thread
     * through publishProgress. Every startRecognition creates a new task. The loop re-checks its
     * conditions continuously until a frame is ready.
     */
    inner class EngineTask : AsyncTask<Void, RecognitionResult, Void>() {
        override fun doInBackground(vararg unused: Void?): Void? {
            // Polls the latest preview frame while recognition is active
            while (isActive) {
                var info: RecognitionResult? = null
                if (!isScanAllowed() || !frameReady || !isEngineReady) {
                    continue
                }
                // Cleared before processing. onPreviewFrame can set it again only after a handler
                // has set frameRequested.
                frameReady = false
                try {
                    val cameraParams = camera?.parameters
                    val previewSize = cameraParams?.previewSize
                    if (previewSize != null) {
                        // Passport types send the whole frame; the other types pass scanRectangle
                        // so only the centred strip is searched.
                        if (getSessionType() == SessionType.PASSPORT_SESSION || getSessionType() == SessionType.PASSPORT_SESSION_VERIFICATION || getSessionType() == SessionType.ANKETA_PASSPORT) {
                            val session = recognitionSession
                            if (session != null) {
                                info = session.ProcessYUVSnapshot(
                                    data, previewSize.width, previewSize.height,
                                    if (isNexus5X) ImageOrientation.InvertedPortrait else ImageOrientation.Portrait
                                )
                            }
                        } else {
                            val session = recognitionSession
                            if (session != null) {
                                info = session.ProcessYUVSnapshot(
                                    data,
                                    previewSize.width,
                                    previewSize.height,
                                    scanRectangle,
                                    if (isNexus5X) ImageOrientation.InvertedPortrait else ImageOrientation.Portrait
                                )
                            }
                        }
                    }
                    // A null result, when there is no camera, preview size or session, is still
                    // published, so handlers still request the next frame and advance their steps.
                    recognitionResult = info
                    publishProgress(recognitionResult)
                } catch (e: RuntimeException) {
                    Log.e(logTag, "RuntimeException: " + e.message)
                }
            }
            return null
        }

        /**
         * Runs on the UI thread. MRZ, driver licence, STS and SNILS all share handleSnilsResult
         * with the number check.
         */
        override fun onProgressUpdate(vararg res: RecognitionResult?) {
            val info = res[0]
            when (getSessionType()) {
                SessionType.CARD_SESSION -> {
                    handleDocsResult(info)
                }

                SessionType.PASSPORT_SESSION -> {
                    handlePassportResult(info)
                }

                SessionType.PASSPORT_SESSION_VERIFICATION -> {
                    handlePassportVerificationResult(info)
                }

                SessionType.ANKETA_PASSPORT -> {
                    handleAnketaPassportResult(info)
                }

                SessionType.MRZ_SESSION -> {
                    handleSnilsResult(info, FieldsSnilsChecked())
                }

                SessionType.DRIVE_SESSION -> {
                    handleSnilsResult(info, FieldsSnilsChecked())
                }

                SessionType.STS_SESSION -> {
                    handleSnilsResult(info, FieldsSnilsChecked())
                }

                SessionType.SNILS_SESSION -> {
                    handleSnilsResult(info, FieldsSnilsChecked())
                }

                else -> {
                }
            }
        }
    }

    /**
     * Like finishWithResult, but it closes the screen only after two pages have been uploaded
     * (pageIndex 3). Earlier calls only set the result and log the event.
     */
    private fun finishWithResultAndMetric(data: Bundle?) {
        sessionTimer?.cancel()
        sessionTimer?.purge()
        sessionTimer = null
        if (data != null) {
            val intent = Intent()
            intent.putExtras(data)
            setResult(Activity.RESULT_OK, intent)
        } else {
            stopRecognition()
            setResult(Activity.RESULT_CANCELED)
        }
        analyticsParams["document"] = sessionType?.docType ?: ""
        AppMetricUtils.logMapEvent("OCR_SCAN_FINISH", analyticsParams)
        if (pageIndex == 3) {
            finish()
        }
    }

    /**
     * Highest confidence among the unaccepted number or expiry values stored so far.
     */
    private var bestNumberConfidence: Double = 0.0
    private var bestExpiryConfidence: Double = 0.0

    /**
     * Merges this frame into docsFields but decides completion for the frame alone: numberOk and
     * expiryOk need the field accepted in this same result. An unaccepted value with a higher
     * confidence than any before is still stored, marked accepted. A result with fewer than two
     * string fields never completes.
     */
    private fun checkDocsFields(info: RecognitionResult?): Boolean {
        if (info != null) {
            val names = info.GetStringFieldNames()
            var numberOk = false
            var expiryOk = !isScanExpire
            if (names != null) {
                for (i in 0L until names.size()) {
                    val field = info.GetStringField(names.get(i.toInt()))

                    if (field.GetName() == "number") {

                        if (field.IsAccepted()) {
                            docsFields[field.GetName()] = Field(
                                field.GetName(),
                                field.GetUtf8Value(),
                                accepted = true
                            )
                            numberOk = true
                        } else if (field.GetConfidence() > bestNumberConfidence) {
                            docsFields.remove(field.GetName())
                            var cardNumber = field.GetUtf8Value()
                            // Three spaces become "60 ", then two spaces become "0 ". For example,
                            // "1234   5678" gives "123460 5678" and "1234  5678" gives "12340
                            // 5678". The three-space rule runs first so the two-space rule does
                            // not split a triple.
                            cardNumber = cardNumber.replace(Regex("   "), "60 ")
                            cardNumber = cardNumber.replace(Regex("  "), "0 ")
                            docsFields[field.GetName()] = Field(
                                field.GetName(),
                                cardNumber,
                                accepted = true
                            )
                            bestNumberConfidence = field.GetConfidence()
                        }
                    } else if (field.GetName() == "expiry_date") {
                        if (field.IsAccepted()) {
                            docsFields[field.GetName()] = Field(
                                field.GetName(),
                                field.GetUtf8Value(),
                                accepted = true
                            )
                            expiryOk = true
                        } else if (field.GetConfidence() > bestExpiryConfidence) {
                            docsFields.remove(field.GetName())
                            docsFields[field.GetName()] = Field(
                                field.GetName(),
                                field.GetUtf8Value(),
                                accepted = true
                            )
                            bestExpiryConfidence = field.GetConfidence()
                        }

                        // With expiry scanning off, expiryOk starts as true, so no expiry_date
                        // field is needed in the frame.
                        if (!isScanExpire) {
                            expiryOk = true
                        }
                    }
                }
                if (names.size() < 2) {
                    return false
                }
                return (numberOk && expiryOk)
            } else {
                return false
            }
        }
        return false
    }

    /**
     * No outline is drawn for cards. The 10 s timeout is armed on the first result, then each
     * result is checked. After a complete frame, the next result finishes with the accumulated
     * docsFields and the callback path.
     */
    private fun handleDocsResult(info: RecognitionResult?) {
        frameRequested = true

        when (docsStep) {
            DocsStep.startTimer -> {
                scheduleTimeout(passportTimeoutMs2)
                docsStep = DocsStep.checkFields
            }

            DocsStep.checkFields -> {
                if (checkDocsFields(info)) {
                    analyticsParams["reason"] = "Recognized"
                    docsStep = DocsStep.finish
                }
            }
            DocsStep.finish -> {
                isScanAllowed = false
                stopRecognition()
                val fields = ArrayList(docsFields.values)
                val data = Bundle().apply {
                    putParcelableArrayList("fields", fields)
                    putSerializable("type", sessionType)
                    putSerializable(EXTRA_CALLBACK_PATH, callbackPath)
                }
                finishWithResult(data)
                docsStep = DocsStep.empty
            }
            DocsStep.empty -> {
            }
        }
    }

    //region //!< Constants
    companion object {
        /**
         * Intent keys. EXTRA_CALLBACK_PATH is also the key under which result bundles carry the
         * callback path.
         */
        internal const val EXTRA_OCR_TYPE = "OCR_TYPE"
        private const val EXTRA_SCAN_EXPIRE_OCR = "isScanExpire"
        private const val EXTRA_ENTITY_ID = "ENTITY_ID"
        private const val EXTRA_CALLBACK_PATH = "CALLBACK_PATH"
    }
    //endregion

    private fun getScreenAspectRatio(): Float {
        // Uses the default display size, which in the forced portrait orientation gives a width
        // over height below 1; for example, 1080 by 2160 yields 0.5.
        val display: Display = windowManager.getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val width = size.x.toFloat()
        val height = size.y.toFloat()
        return width / height
    }
}
