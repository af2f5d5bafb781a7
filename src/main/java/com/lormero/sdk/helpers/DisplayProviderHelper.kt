/*
 * Reads an activity's display size and system-bar insets, and streams androidx.window display
 * features as plain DisplayFeatureInfo values. Every public entry point wraps its work in
 * runCatching, so failures become null, false, an empty list or a skipped update instead of
 * exceptions. Tracker-creation and posture-query errors share a once-only flag, so at most one is
 * logged. The observer runs in GlobalScope and keeps collecting until its returned Job is
 * cancelled.
 */
package com.lormero.sdk.helpers

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowInsets
import androidx.window.layout.DisplayFeature
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import com.lormero.sdk.core.DebugLog
import java.lang.reflect.Method
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Helper providing display and window information for an [Activity], based on androidx.window.
 *
 * - [isWindowLayoutAvailable] – check if JetPack WindowManager is on the classpath
 * - [getWindowSize] – returns [WindowSizeInfo] for the given activity
 * - [startObserving] – begins streaming [DisplayFeatureInfo] list to `onUpdate`
 * - [getSupportedPostures] – returns list of supported posture strings
 */
internal object DisplayProviderHelper {

    fun isWindowLayoutAvailable(): Boolean {
        // Loading a class that is absent from the classpath throws an Error, which runCatching
        // also catches, giving false.
        return runCatching { WindowInfoTracker::class.java }.isSuccess
    }

    /**
     * Null only if reading the display size throws; inset and bounds failures are caught
     * separately and just leave those fields null.
     */
    fun getWindowSize(activity: Activity): WindowSizeInfo? {
        return runCatching {
            val (wPx, hPx) = getDisplaySize(activity)
            var verticalInsets: Int? = null
            var boundsWidth: Int? = null
            var boundsHeight: Int? = null

            // On API 30 and up, insets are read ignoring visibility, so hidden bars still count;
            // older releases leave boundsWidth and boundsHeight null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                runCatching {
                    val windowMetrics = activity.window.windowManager.currentWindowMetrics
                    val wi = windowMetrics.windowInsets
                    val b = windowMetrics.bounds
                    val top = wi.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
                    val bottom = wi.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
                    boundsWidth = b.width()
                    boundsHeight = b.height()
                    // For example, a 96 px status bar and a 144 px navigation bar give 240.
                    verticalInsets = (top + bottom)
                }
            } else {
                runCatching {
                    // rootWindowInsets is null before the view is attached; assigning it to this
                    // non-null type throws, so verticalInsets stays null.
                    val wi: WindowInsets = activity.window.decorView.rootWindowInsets
                    verticalInsets = wi.systemWindowInsetTop + wi.systemWindowInsetBottom
                }
            }
            WindowSizeInfo(wPx, hPx, verticalInsets, boundsWidth, boundsHeight)
        }.getOrNull()
    }

    private fun getDisplaySize(activity: Activity): Pair<Int, Int> {
        val point = Point()
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            @Suppress("DEPRECATION")
            activity.window.windowManager.defaultDisplay
        }
        // With no display the Point keeps its defaults, so the size is (0, 0).
        display?.getSize(point)
        return Pair(point.x, point.y)
    }

    // Ensures only the first androidx.window error is logged.
    private val errorReported = MutableStateFlow(false)

    /**
     * Returns null after reporting if the tracker cannot be created; onUpdate runs on the default
     * dispatcher, not the main thread.
     */
    fun startObserving(activity: Activity, onUpdate: (List<DisplayFeatureInfo>) -> Unit): Job? {
        return runCatching {
            val tracker = WindowInfoTracker.getOrCreate(activity)
            GlobalScope.launch {
                tracker.windowLayoutInfo(activity).collect { info ->
                    runCatching {
                        // Exceptions from mapping or from onUpdate are swallowed without
                        // reporting, so a bad emission is skipped and collection continues.
                        val features = info.displayFeatures
                        // An empty layout is still delivered, letting callers clear earlier
                        // features.
                        if (features.isEmpty()) {
                            onUpdate.invoke(emptyList())
                            return@runCatching
                        }
                        onUpdate.invoke(features.map { f -> f.toFeatureInfo() })
                    }
                }
            }
        }.onFailure { th ->
            reportError(th)
        }.getOrNull()
    }

    /**
     * Only tracker creation failures are reported; a missing or non-List reflective result is not.
     */
    fun getSupportedPostures(activity: Activity): List<String> {
        return runCatching {
            val tracker = WindowInfoTracker.getOrCreate(activity)
            // Looked up reflectively; a failure yields an empty list.
            val postures = runCatching {
                val method: Method = tracker.javaClass.getDeclaredMethod("getSupportedPostures")
                method.invoke(tracker) as? List<*>
            }.getOrNull()
            // Kotlin's nullable toString turns null elements into the text "null".
            postures?.map { p -> p.toString() } ?: emptyList()
        }.onFailure { reportError(it) }.getOrDefault(emptyList())
    }

    // --- WindowLayoutInfo / DisplayFeature helpers ---

    private fun isHalfOpenedHorizontal(feature: FoldingFeature?): Boolean? {
        // Null means no fold; false means a fold that is flat or not horizontal.
        if (feature == null) return null
        return feature.state == FoldingFeature.State.HALF_OPENED &&
                feature.orientation == FoldingFeature.Orientation.HORIZONTAL
    }

    private fun isHalfOpenedVertical(feature: FoldingFeature?): Boolean? {
        if (feature == null) return null
        return feature.state == FoldingFeature.State.HALF_OPENED &&
                feature.orientation == FoldingFeature.Orientation.VERTICAL
    }

    private fun reportError(th: Throwable) {
        // The atomic compareAndSet lets only the first caller log, even under concurrency; the
        // flag is never reset.
        if (!errorReported.compareAndSet(expect = false, update = true)) return
        DebugLog.error("DisplayProviderHelper", "androidx.window error: ${th.message}")
    }

    private fun DisplayFeature.toFeatureInfo(): DisplayFeatureInfo {
        val b = bounds
        val fold = this as? FoldingFeature
        // Any getter that throws yields null for that field only, so the rest of the feature is
        // kept.
        fun <T> safe(call: () -> T?) = runCatching(call).getOrNull()
        return DisplayFeatureInfo(
            top = b.top,
            bottom = b.bottom,
            left = b.left,
            right = b.right,
            state = safe { fold?.state?.toString() },
            orientation = safe { fold?.orientation?.toString() },
            separating = safe { fold?.isSeparating },
            occlusionType = safe { fold?.occlusionType?.toString() },
            halfOpenedHorizontal = safe { isHalfOpenedHorizontal(fold) },
            halfOpenedVertical = safe { isHalfOpenedVertical(fold) },
        )
    }
}
