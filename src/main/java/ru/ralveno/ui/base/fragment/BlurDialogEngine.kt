package ru.ralveno.ui.base.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

/**
 * Blurs the activity behind a dialog: on resume it draws the activity's decor view into a bitmap
 * scaled down by downScaleFactor, box-blurs it by blurRadius and lays it over the activity; on
 * dismiss the overlay goes. Without setBlurActionBar the toolbar's height is left unblurred. The
 * blur runs on the CPU either way (setUseRenderScript is kept only as a flag).
 */
class BlurDialogEngine(private var activity: Activity?) {
    private val engineId = System.nanoTime()
    private var blurRadius = 8
    private var downScaleFactor = 4f
    private var blurActionBar = false
    private var debug = false
    private var useRenderScript = false
    private var toolbar: Toolbar? = null
    private var overlay: ImageView? = null

    fun getEngineId(): Long = engineId
    fun setToolbar(toolbar: Toolbar) { this.toolbar = toolbar }
    fun setBlurRadius(radius: Int) { blurRadius = radius }
    fun setDownScaleFactor(factor: Float) { downScaleFactor = factor }
    fun setBlurActionBar(blur: Boolean) { blurActionBar = blur }
    fun setDebugEnabled(enabled: Boolean) { debug = enabled }
    fun setUseRenderScript(use: Boolean) { useRenderScript = use }

    fun onAttach(activity: Activity) { this.activity = activity }

    fun onResume(retainedInstance: Boolean) {
        if (overlay != null && !retainedInstance) return
        val decor = activity?.window?.decorView as? ViewGroup ?: return
        if (decor.width == 0 || decor.height == 0) return
        val top = if (blurActionBar) 0 else toolbar?.height ?: 0
        val width = (decor.width / downScaleFactor).toInt().coerceAtLeast(1)
        val height = ((decor.height - top) / downScaleFactor).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            scale(1f / downScaleFactor, 1f / downScaleFactor)
            translate(0f, -top.toFloat())
            decor.draw(this)
        }
        boxBlur(bitmap, blurRadius)
        overlay?.let { decor.removeView(it) }
        overlay = ImageView(decor.context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(BitmapDrawable(decor.resources, bitmap))
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, decor.height - top)
                .apply { topMargin = top }
        }
        decor.addView(overlay)
        if (debug) Log.d(TAG, "blur $engineId: ${width}x$height, radius $blurRadius, renderScript $useRenderScript")
    }

    fun onDismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun onDetach() { activity = null }

    fun onDestroy() { onDismiss() }

    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val src = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val tmp = IntArray(w * h)
        pass(src, tmp, w, h, radius, 1, w)  // rows
        pass(tmp, src, h, w, radius, w, 1)  // columns
        bitmap.setPixels(src, 0, w, 0, 0, w, h)
    }

    /** One box-blur pass along lines of n pixels (step apart), lines starting lineStep apart. */
    private fun pass(from: IntArray, to: IntArray, n: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until n) {
                var a = 0; var red = 0; var g = 0; var b = 0; var count = 0
                for (k in maxOf(0, i - r)..minOf(n - 1, i + r)) {
                    val c = from[base + k * step]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; count++
                }
                to[base + i * step] = ((a / count) shl 24) or ((red / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }

    private companion object {
        const val TAG = "BlurDialogEngine"
    }
}
