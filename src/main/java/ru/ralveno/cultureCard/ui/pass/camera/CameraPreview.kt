/*
 * A SurfaceView that shows a camera's live preview. onMeasure picks a preview size close to the
 * view's aspect and height. The surface callbacks then apply that size, turn the display by 90
 * degrees and start or restart the preview.
 */
package ru.ralveno.cultureCard.ui.pass.camera

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

@SuppressLint("ViewConstructor")
class CameraPreview(context: Context, private val mCamera: Camera) : SurfaceView(context), SurfaceHolder.Callback {
    val TAG = "CameraPreview"

    val mSupportedPreviewSizes = mCamera.parameters.supportedPreviewSizes

    var mPreviewSize: Camera.Size? = null

    private val surfaceHolder: SurfaceHolder = holder.apply {
        addCallback(this@CameraPreview)
        setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    /**
     * Keeps only sizes whose width/height ratio is within 0.1 of the view's height/width, then
     * takes the one whose height is nearest h; if none pass, ratio is ignored. Example: a
     * 1080x1920 view gives target 1.78, so 1920x1080 (ratio 1.78) passes with a height difference
     * of 840.
     */
    private fun chooseOptimalSize(sizes: List<Camera.Size>?, w: Int, h: Int): Camera.Size? {
        val aspectTolerance = 0.1
        val targetRatio = h.toDouble() / w
        sizes ?: return null

        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE

        for (size in sizes) {
            val ratio = size.width.toDouble() / size.height
            if (Math.abs(ratio - targetRatio) > aspectTolerance) continue
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size
                minDiff = Math.abs(size.height - h).toDouble()
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE
            for (size in sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size
                    minDiff = Math.abs(size.height - h).toDouble()
                }
            }
        }

        return optimalSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)

        // The chosen size is only stored here; it reaches the camera when the surface is created.
        mSupportedPreviewSizes?.also {
            mPreviewSize = chooseOptimalSize(it, width, height)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            val parameters: Camera.Parameters = mCamera.parameters
            // Without a measured size, the camera keeps its current preview size.
            mPreviewSize?.also { parameters.setPreviewSize(it.width, it.height) }
            mCamera.setParameters(parameters)
            mCamera.setDisplayOrientation(90)
            mCamera.setPreviewDisplay(holder)
            mCamera.startPreview()
        } catch (e: Exception) {
            Log.d(TAG, "Error setting camera preview: " + e.message)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        // Stops the preview before rebinding the holder; a failure to stop, such as when no
        // preview is running, is ignored.
        if (surfaceHolder.surface == null) {
            return
        }

        try {
            mCamera.stopPreview()
        } catch (e: Exception) {
            // ignore
        }

        try {
            mCamera.setPreviewDisplay(surfaceHolder)
            mCamera.startPreview()
        } catch (e: Exception) {
            Log.d(TAG, "Error starting camera preview: " + e.message)
        }
    }
}
