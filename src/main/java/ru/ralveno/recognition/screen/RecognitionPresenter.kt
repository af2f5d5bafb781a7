/*
 * Runs a document-recognition camera screen. It fits an overlay to the camera preview, loads the
 * recognition engine from a bundle on an IO thread, then processes snapshots in a loop. Each
 * snapshot goes through the session on a background thread, and its result decides whether to ask
 * for another snapshot or to save the image and show the extracted fields. configure must run
 * before setupOverlay, because overlay sizes, document types and session options come from the
 * stored params. release cancels pending work and deletes the engine under the presenter's lock,
 * the same lock that processFrame holds while it uses the session.
 */
package ru.ralveno.recognition.screen

import android.graphics.Point
import android.graphics.Rect
import android.util.Log

import biz.smartengines.smartid.swig.RecognitionEngine
import biz.smartengines.smartid.swig.RecognitionResult
import biz.smartengines.smartid.swig.RecognitionSession
import biz.smartengines.smartid.swig.SessionSettings

import com.otaliastudios.cameraview.size.Size

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.ralveno.recognition.R
import ru.ralveno.recognition.RecognitionHelper
import ru.ralveno.recognition.StringResourcesHandler
import ru.ralveno.recognition.model.OverlayParameters
import ru.ralveno.recognition.model.RecognitionParams

internal class RecognitionPresenter(private val view: RecognitionView) {
    //Engine
    private var engine: RecognitionEngine? = null
    /**
     * Created in loadEngine on the IO thread; startSession adds options to it before spawning the
     * session.
     */
    private var sessionSettings: SessionSettings? = null
    /**
     * Null until startSession runs and null again after release; while it is null, processFrame
     * yields null.
     */
    private var session: RecognitionSession? = null
    //Disposables
    private var loadDisposable: Disposable? = null
    /**
     * Subscription for the most recent snapshot; each processSnapshot call replaces it.
     */
    private var processDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    /**
     * Holds the delayed setupOverlay retries. release clears it instead of disposing it, so it can
     * still take new retries afterwards.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()
    //Calculated parameters
    private var overlayParams: OverlayParameters? = null
    //Data
    private var recognitionParams: RecognitionParams? = null
    private var stringsHandler: StringResourcesHandler? = null
    //States
    private var torchOn = false
    private var processingStopped = false

    companion object {
        private val logTag = RecognitionPresenter::class.java.simpleName
    }

    // Элементы View

    fun setupOverlay(width: Int, height: Int) {
        updateStatusView()

        val cameraFrameSize = view.previewSize
        // Retries every 300 ms until the preview size is known, and each retry also refreshes the
        // hint.
        if (cameraFrameSize == null) {
            // The preview size is not known yet, retry a bit later
            val disposable = Completable.complete()
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ setupOverlay(width, height) }, { })
            disposables?.add(disposable)
            return
        }

        // overlayParams is recomputed only when all four values are present; otherwise the
        // previous value, possibly null, stays.
        view.topInset?.let { topPadding ->
            view.previewHeight?.let { previewHeight ->
                view.previewWidth?.let { previewWidth ->
                    recognitionParams?.let {

                        val cameraPreviewSize = Size(previewWidth, previewHeight)
                        val documentDesignSize = Size(it.getDocumentDesignWidth(), it.getDocumentDesignHeight())
                        val overlayDesignSize = Size(resolveOverlayWidth(width), resolveOverlayHeight(height))

                        overlayParams = RecognitionHelper.calculateOverlayParameters(
                                cameraPreviewSize,
                                cameraFrameSize,
                                documentDesignSize,
                                overlayDesignSize,
                                topPadding
                        )
                    }
                }
            }
        }

        overlayParams?.getOverlay()?.let { view.drawOverlay(it, R.color.a) }

        centerOverlay()

        // Each successful setup starts a new engine load, and loadBundle cancels any earlier one.
        recognitionParams?.let { loadBundle(it.getDocumentsType()) }

        val topInset = view.topInset ?: return
        val overlay = overlayParams?.getOverlay() ?: return
        // Moves the origin down by the inset: an overlay top of 200 with an inset of 60 gives y =
        // 260.
        view.setOverlayOrigin(Point(overlay.left, overlay.top + topInset))
    }

    private fun resolveOverlayHeight(defaultHeight: Int): Int {
        return recognitionParams?.getOverlayDesignHeight() ?: defaultHeight
    }

    private fun resolveOverlayWidth(defaultWidth: Int): Int {
        return recognitionParams?.getOverlayDesignWidth() ?: defaultWidth
    }

    private fun centerOverlay() {
        val height = view.previewHeight ?: return
        val width = view.previewWidth ?: return
        val posX = width / 2
        // Preview height 1000 and inset 80 give posY 500 - 80 = 420; an inset of 600 is not below
        // 500, so posY stays 500.
        var posY = height / 2
        view.topInset?.let {
            if (it < posY) {
                posY -= it
            }
        }
        view.setOverlayCenter(posX.toFloat(), posY.toFloat())
    }

    private fun updateStatusView() {
        if (view.isHintVisible) {
            view.showHint()
        } else {
            view.hideHint()
        }
    }

    private fun canLoadBundle(): Boolean {
        // Always true, so every load copies the bundle assets again and records the app version.
        return true
    }

    private fun loadBundle(documentsType: String?) {
        // The native library is loaded before the work starts, because RecognitionEngine is
        // constructed in loadEngine.
        System.loadLibrary("jniSmartIdEngine")

        loadDisposable?.let { if (!it.isDisposed) it.dispose() }
        loadDisposable = Completable.fromAction { loadEngine(view.getAssetPath("bundle_full_mobile.zip"), documentsType) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ startSession() }, { closeSession() })
    }

    private fun loadEngine(bundlePath: String, documentsType: String?) {
        // A RuntimeException is passed on, so the outer Completable fails and the session is
        // closed on the main thread.
        try {
            if (canLoadBundle()) {
                view.copyBundleAssets("data", "bundle_full_mobile.zip", view.getAssetPath("bundle_full_mobile.zip"))
                view.setBundleVersion(view.appVersionCode)
            }
            // bundlePath is the same asset path the bundle was just copied to.
            engine = RecognitionEngine(bundlePath)
            sessionSettings = engine?.CreateSessionSettings()
            sessionSettings?.AddEnabledDocumentTypes(documentsType)
        } catch (re: RuntimeException) {
            throw re
        }

    }

    private fun startSession() {
        // Set before the params options, so an options entry with the same key overrides this
        // timeout.
        sessionSettings?.SetOption("common.sessionTimeout", "15.0")
        recognitionParams?.getOptions()?.let {
            // Keys and values are cast to String, and any other type throws ClassCastException.
            for (key in it.keys) {
                sessionSettings?.SetOption(key as String, it[key] as String)
            }
        }

        session = engine?.SpawnSession(sessionSettings)

        view.takeSnapshot()

        // Replaces the process-wide RxJava error handler, so errors that no subscriber can receive
        // are logged instead of rethrown.
        RxJavaPlugins.setErrorHandler { throwable -> Log.d(logTag, throwable.message, throwable) }
    }

    private fun applySuggestion(suggestionResId: String?) {
        if (suggestionResId == null || suggestionResId.isEmpty()) {
            view.hideSuggestion()
        } else {
            view.showSuggestion()
        }
    }

    private fun applyOrientation(orientation: Int?) {
        orientation?.let {
            view.setOrientation(it)
        }
    }

    private fun applyIcon(drawableRes: Int?) {
        if (drawableRes == null) {
            view.clearIcon()
        } else {
            view.setIcon(drawableRes)
            view.showIcon()
        }
    }

    /**
     * Unlike stopSession, this does not reset the view.
     */
    private fun onSessionError() {
        release()
    }

    private fun onResult(result: RecognitionResult?) {
        view.setRecognitionResult(result)

        // A terminal result with a document type is saved, then its fields are shown and the
        // session closed. A null or non-terminal result leads to another snapshot.
        if (result != null && result.IsTerminal()) {
            if (result.GetDocumentType().isEmpty()) {
                // A terminal result without a document type spawns a fresh session, and
                // startSession asks for the next snapshot.
                startSession()
                return
            }

            view.showProcessing()
            saveResultAsync(result, Action { view.showResults(RecognitionHelper.extractFields(result))
                closeSession() })
        } else {
            processDisposable?.apply { if (!isDisposed) dispose() }

            view.takeSnapshot()
        }
    }

    /**
     * Saving errors are only logged; onSaved still runs, so results are shown in either case.
     */
    private fun saveResultAsync(result: RecognitionResult, onSaved: Action) {
        stringsHandler?.let { view.showProgress(it.getString(R.string.a)) }
        // Not kept in disposables: showProcessing closes the camera, and its onCameraClosed
        // releases the session before the image is saved.
        Completable.fromAction { RecognitionHelper.saveResultImage(result, recognitionParams?.getImagePath()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { view.hideProgress(); onSaved.run() }, Consumer<Throwable> {
                    // The error path hides progress and calls onSaved just like the success path.
                    Log.d(logTag, it.message, it)
                    view.hideProgress()
                    onSaved.run()
                })
    }

    private fun processFrame(data: ByteArray, area: Rect): RecognitionResult? {
        val rect = RecognitionHelper.toRectangle(area)
        val orientation = RecognitionHelper.toImageOrientation(view.frameWidth)
        val width = view.previewSize?.width ?: return null
        val height = view.previewSize?.height ?: return null

        // Shares the lock with release, so the engine cannot be deleted in the middle of a call.
        return synchronized(this) { session?.ProcessYUVSnapshot(data, width, height, rect, orientation) }
    }

    // Public API

    fun configure(parameters: RecognitionParams?, resHandler: StringResourcesHandler) {
        // Must run before setupOverlay, which reads overlay sizes and the document type from these
        // params.
        this.stringsHandler = resHandler
        this.recognitionParams = parameters
        // With null params the view keeps its current title, icon, suggestion and orientation.
        parameters?.let {
            view.setTitle(it.getTitle())
            applyIcon(it.getDocumentIcon())
            applySuggestion(it.getSuggestionText())
            applyOrientation(it.getScreenOrientation())
        }
    }

    fun stopSession() {
        release()
        view.reset()
    }

    fun processSnapshot(snapshot: ByteArray) {
        if (!processingStopped) {
            try {
                // This class-wide lock is a different monitor from the one that processFrame and
                // release use.
                synchronized(RecognitionPresenter::class.java) {
                    processDisposable = Maybe.fromCallable {
                        // If there is no processing area or no session, the callable yields null,
                        // so the Maybe completes empty and onResult(null) asks for another
                        // snapshot.
                        overlayParams?.getProcessingArea()?.let { processFrame(snapshot, it) }
                    }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<RecognitionResult?> { onResult(it) },
                                    Consumer<Throwable> { onSessionError() }, Action { onResult(null) })
                }

            } catch (e: Exception) {
                // If subscribing throws, another snapshot is requested so the loop keeps going.
                view.takeSnapshot()
            }

        }
    }

    fun toggleTorchState() {
        if (!torchOn) {
            view.enableTorch()
        } else {
            view.disableTorch()
        }
        // Tracks what was requested, not whether the torch actually changed.
        torchOn = !torchOn
    }

    /**
     * Releases everything like stopSession but leaves the view as it is.
     */
    fun pauseSession() {
        release()
    }

    fun closeSession() {
        stopSession()
    }

    fun showRecognitionMessage() {
        recognitionParams?.let {
            // Does nothing before configure has stored params.
            view.showMessage(1, it.getSuggestionText())
        }
    }

    private fun release() {
        processDisposable?.let { if (!it.isDisposed) it.dispose() }
        loadDisposable?.let { if (!it.isDisposed) it.dispose() }
        pendingDisposable?.let { if (!it.isDisposed) it.dispose() }

        // clear disposes the pending retries but keeps the container usable.
        disposables?.clear()

        synchronized(this) {
            engine?.delete()
            // Nulled under the lock, so later processFrame calls return null.
            session = null
        }

        // Clears the result on the view whichever path led to the release.
        view.setRecognitionResult(null)
    }

}
