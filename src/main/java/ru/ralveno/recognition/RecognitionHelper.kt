/*
 * Gathers stateless helpers that connect camera preview geometry, the recognition engine's swig
 * types and Android intents. calculateOverlayParameters orients the preview size, scales a
 * designed focus frame to the real layout, fits it with fitWidth or fitHeight, then places the
 * overlay in layout coordinates and the processing area in preview coordinates. extractFields
 * turns an engine result into Field objects, which createResultIntent and getRecognitionResults
 * pass between activities under the same "recognition-result" extra. saveResultImage renders the
 * first image field through imageToBitmap and writes it as PNG. The only shared value is the log
 * tag.
 */
package ru.ralveno.recognition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import androidx.preference.PreferenceManager
import biz.smartengines.smartid.swig.Image
import biz.smartengines.smartid.swig.ImageOrientation
import biz.smartengines.smartid.swig.RecognitionResult
import biz.smartengines.smartid.swig.Rectangle
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.size.Size
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ru.ralveno.recognition.model.Field
import ru.ralveno.recognition.model.FieldType
import ru.ralveno.recognition.model.OverlayParameters

/** Set of helper functions for data processing. */
object RecognitionHelper {

    private val TAG = RecognitionHelper::class.java.simpleName

    /** Create overlay dimension for the given container dimension. */
    private fun fitHeight(height: Int, minHeight: Int, expectedHeight: Float): Float {
        // If even the minimum does not fit, 90% of the container is used, e.g. height 250 with
        // minimum 300 gives 225; an oversized expectation falls back to the integer midpoint, e.g.
        // minimum 300 and height 1000 give 650.
        if (minHeight > height) return height * 0.9f
        if (expectedHeight < minHeight) return minHeight.toFloat()
        if (expectedHeight > height) return ((minHeight + height) / 2).toFloat()
        return expectedHeight
    }

    /** Create overlay dimension for the given container dimension. */
    private fun fitWidth(width: Int, minWidth: Int, expectedWidth: Float): Float {
        // Same rules as fitHeight on the horizontal axis, e.g. width 1000, minimum 800 and
        // expected 1200 give (800 + 1000) / 2 = 900.
        if (minWidth > width) return width * 0.9f
        if (expectedWidth < minWidth) return minWidth.toFloat()
        if (expectedWidth > width) return ((minWidth + width) / 2).toFloat()
        return expectedWidth
    }

    /** Calculate top-left corner of the overlay inside the unit (if centered). */
    private fun centerOverlayRect(overlayWidth: Int, overlayHeight: Int, width: Int, height: Int): Rect {
        // Integer division centers the box; an odd leftover pixel goes to the right or bottom.
        val left = (width - overlayWidth) / 2
        val top = (height - overlayHeight) / 2
        return Rect(left, top, left + overlayWidth, top + overlayHeight)
    }

    /** Calculate top-left corner of the overlay inside the unit (offset top). */
    private fun offsetOverlayRect(overlayWidth: Int, overlayHeight: Int, width: Int, height: Int, offsetTop: Int): Rect {
        val left = (width - overlayWidth) / 2
        val right = left + overlayWidth
        var top = (height - overlayHeight) / 2
        // The box is raised by the offset only when the centered top gap is larger than it, so the
        // top edge stays positive; e.g. height 1600, box 560 and offset 100 give top 520 − 100 =
        // 420 and bottom 980.
        if (top > offsetTop) top -= offsetTop
        val bottom = top + overlayHeight
        return Rect(left, top, right, bottom)
    }

    /** Detect preview orientation from layout orientation and set width and height properly. */
    private fun orientPreviewSize(previewSize: Size, layoutSize: Size): Size {
        val pWidth = previewSize.width
        val pHeight = previewSize.height

        // A square layout counts as portrait.
        val layoutPortrait = layoutSize.width <= layoutSize.height
        if (layoutPortrait) {
            // When using devices in portrait mode, the width should be less than the height.
            val width = if (pHeight > pWidth) pWidth else pHeight
            val height = if (pHeight > pWidth) pHeight else pWidth
            return Size(width, height)
        } else {
            // When using devices in landscape mode, the width should be greater than the height.
            val width = if (pWidth > pHeight) pWidth else pHeight
            val height = if (pWidth > pHeight) pHeight else pWidth
            return Size(width, height)
        }
    }

    /**
     * Matches the engine's field name against each enum constant's toString; returns null when no
     * constant matches.
     */
    private fun findFieldType(values: Array<FieldType>, key: String): FieldType? {
        for (type in values)
            if (type.toString() == key) return type;
        return null
    }

    fun imageToBitmap(image: Image): Bitmap? {
        var imageChannels = image.GetChannels()
        // The buffer is filled before the empty-image check, so a zero-length image yields null.
        val arraySize = image.GetRequiredBufferLength()
        val byteArray = ByteArray(arraySize)
        image.CopyToBuffer(byteArray)

        if (arraySize != 0) {
            val imageBitmap = IntArray(image.GetHeight() * image.GetWidth())
            var r: Byte = 0
            var g: Byte = 0
            var b: Byte = 0

            for (i in 0 until image.GetHeight()) {
                for (j in 0 until image.GetWidth()) {
                    if (imageChannels == 1) {
                        // Rows are addressed by GetStride, the byte length of a row, and pixels
                        // inside a row by channel count; a single grey channel is copied into all
                        // three colour components.
                        r = byteArray[j + i * image.GetStride()]
                        g = r
                        b = g
                    }
                    if (imageChannels == 3) {
                        r = byteArray[j * 3 + i * image.GetStride()]
                        g = byteArray[j * 3 + i * image.GetStride() + 1]
                        b = byteArray[j * 3 + i * image.GetStride() + 2]
                    }
                    // Bytes are signed, so mask them to the 0..255 channel range.
                    imageBitmap[j + i * image.GetWidth()] =
                        Color.rgb(r.toInt() and 0xFF, g.toInt() and 0xFF, b.toInt() and 0xFF)
                }
            }

            return Bitmap.createBitmap(imageBitmap, image.GetWidth(), image.GetHeight(), Bitmap.Config.ARGB_8888)
        }
        return null
    }

    /** Create intent for binding export. */
    fun createBindingIntent(name: String, isGirl: Boolean, phoneNumber: String?, state: String?): Intent {
        // The phone number travels under the "binding-id" key and the state under "binding-state";
        // both may be null.
        return Intent().apply {
            putExtra("child-name", name)
            putExtra("child-is-girl", isGirl)
            putExtra("binding-id", phoneNumber)
            putExtra("binding-state", state)
        }
    }

    /** Convert platform-specific orientation id to general enumeration. */
    fun toImageOrientation(systemOrientation: Int): ImageOrientation = when (systemOrientation) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> ImageOrientation.Landscape
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> ImageOrientation.Portrait
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> ImageOrientation.InvertedLandscape
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> ImageOrientation.InvertedPortrait
        else -> ImageOrientation.Portrait
    }

    /** Extract string fields from recognition result. */
    fun extractFields(result: RecognitionResult): List<Field> {
        val cities: MutableList<Field> = mutableListOf()

        val names = result.GetStringFieldNames()
        val types = FieldType.values()
        // The name list is indexed by Int, so the loop counter is converted before each lookup.
        for (i in 0 until names.size()) {
            val stringField = result.GetStringField(names.get(i.toInt()))
            // The type is null when the engine's field name matches no FieldType constant; value
            // and acceptance flag are copied as they are.
            val field = Field()
                .setType(findFieldType(types, stringField.GetName()))
                .setValue(stringField.GetUtf8Value())
                .setAccepted(stringField.IsAccepted())
            cities += field
            Log.d(TAG, "${stringField.GetName()} = ${stringField.GetUtf8Value()}; confidence = ${stringField.GetConfidence()}; accepted = ${stringField.IsAccepted()}")
        }
        return cities
    }

    /** Calculate layout parameters to keep overlay size independent from device screen size. */
    fun calculateOverlayParameters(
            layoutSize: Size,
            previewSize: Size?,
            designedFocusSize: Size,
            designedLayoutSize: Size,
            headerHeight: Int
    ): OverlayParameters {

        // Without a known preview size, default overlay parameters are returned.
        if (previewSize == null) return OverlayParameters()

        val previewOrientation = orientPreviewSize(previewSize, layoutSize)

        val pWidth = previewOrientation.width
        val pHeight = previewOrientation.height

        val lWidth = layoutSize.width
        val lHeight = layoutSize.height

        val focusWidth = designedFocusSize.width
        val focusHeight = designedFocusSize.height
        // The frame's aspect ratio is kept for both overlay and processing area, and one side is
        // always derived from the other through it.
        val focusRatio = focusWidth / focusHeight.toFloat()

        val dWidth = designedLayoutSize.width
        val dHeight = designedLayoutSize.height

        // Fraction of the designed layout taken by the frame, e.g. an 800x500 frame on a 1000x2000
        // design gives 0.8 and 0.25.
        val fillWidth = focusWidth / dWidth.toFloat()
        val fillHeight = focusHeight / dHeight.toFloat()

        // When the preview is exactly as tall as the layout, the header height is removed twice
        // from the usable height, e.g. 1920 − 2·100 = 1720.
        val actualLayoutHeight = if (pHeight == lHeight) lHeight - headerHeight * 2 else lHeight

        val pScaleWidth = lWidth / pWidth.toFloat()
        val pScaleHeight = actualLayoutHeight / pHeight.toFloat()
        // Both viewport sides are chosen by the width scale alone: a layout wider than the preview
        // keeps the raw preview size, otherwise each side is scaled by its own factor.
        val viewportWidth = if (pScaleWidth > 1.0f) pWidth.toFloat() else pWidth * pScaleWidth
        val viewportHeight = if (pScaleWidth > 1.0f) pHeight.toFloat() else pHeight * pScaleHeight

        // Processing area in preview pixels, sized as the same fraction of the viewport that the
        // frame takes of the designed layout.
        val areaWidth = (viewportWidth * fillWidth)
        val areaHeight = (viewportHeight * fillHeight)

        // Overlay size the design asks for on this screen before minimum-size fitting.
        val overlayExpectedWidth = (lWidth * fillWidth)
        val overlayExpectedHeight = (actualLayoutHeight * fillHeight)

        val overlayWidth: Float
        val overlayHeight: Float

        val areaActualWidth: Float
        val areaActualHeight: Float

        // In a tall layout the width is fitted and the height follows from the ratio; otherwise
        // the height is fitted; e.g. width 1000, frame 800x500 and fill 0.8 give roughly 800 by
        // 500. Derived sides are truncated to whole pixels.
        if (lWidth < actualLayoutHeight) {
            overlayWidth = fitWidth(lWidth, focusWidth, overlayExpectedWidth)
            overlayHeight = (overlayWidth / focusRatio).toInt().toFloat()
            areaActualWidth = areaWidth.toInt().toFloat()
            areaActualHeight = (areaActualWidth / focusRatio).toInt().toFloat()
        } else {
            overlayHeight = fitHeight(actualLayoutHeight, focusHeight, overlayExpectedHeight)
            overlayWidth = (overlayHeight * focusRatio).toInt().toFloat()
            areaActualHeight = areaHeight.toInt().toFloat()
            areaActualWidth = (areaActualHeight * focusRatio).toInt().toFloat()
        }

        // The overlay is centered in the usable layout and lifted by the header height, while the
        // processing area is centered inside the oriented preview.
        return OverlayParameters()
            .setOverlay(offsetOverlayRect(overlayWidth.toInt(), overlayHeight.toInt(), lWidth, actualLayoutHeight, headerHeight))
            .setProcessingArea(centerOverlayRect(areaActualWidth.toInt(), areaActualHeight.toInt(), pWidth, pHeight))
    }

    /** Extract recognition results from call intent. */
    fun getRecognitionResults(resultCode: Int, data: Intent?): List<Field> {
        // A cancelled result, missing data or an absent extra all give an empty list.
        if (resultCode == Activity.RESULT_OK && data != null)
            return data.getParcelableArrayListExtra<Field>("recognition-result") ?: mutableListOf()
        else
            return mutableListOf()
    }

    /** Translate rect to smartid swig structure. */
    fun toRectangle(rect: Rect): Rectangle {
        // Converts Android's edge-based rect into the engine's origin-plus-size form, e.g. left
        // 10, top 20, right 110, bottom 70 becomes x 10, y 20, width 100, height 50.
        return Rectangle().apply {
            setX(rect.left)
            setY(rect.top)
            setWidth(rect.width())
            setHeight(rect.height())
        }
    }

    /**
     * Get the screen orientation of a given activity.
     *
     * @param activity the activity to get the orientation from.
     * @return the screen orientation.
     */
    fun getScreenOrientation(activity: Activity): Int {
        val rotation = activity.windowManager.defaultDisplay.rotation
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val orientation: Int

        // Rotation 0 or 180 on a tall screen, or 90 or 270 on a wide one, means the display's
        // natural orientation is portrait; otherwise it is landscape and each rotation maps one
        // step differently, e.g. rotation 0 on a wide display gives LANDSCAPE.
        orientation = if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
            when (rotation) {
                Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> {
                    Log.e(TAG, "Unknown screen orientation. Defaulting to portrait.")
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } else {
            when (rotation) {
                Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                else -> {
                    Log.e(TAG, "Unknown screen orientation. Defaulting to landscape.")
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
        return orientation
    }

    fun supportsFlash(options: CameraOptions?): Boolean {
        if (options == null) return false

        val flashModes = options.supportedFlash
        val sz = flashModes.size
        // Flash counts as available unless the camera lists no modes or lists only OFF, e.g. {OFF,
        // TORCH} gives true.
        return !(sz == 0 // unsupported
                || sz == 1 && flashModes.contains(Flash.OFF)) // always off
    }

    /** Create recognition result intent. */
    fun createResultIntent(results: List<Field>): Intent {
        return Intent().apply {
            // The list is copied into an ArrayList because the intent extra requires that type.
            putParcelableArrayListExtra("recognition-result", ArrayList(results))
        }
    }

    /**
     * A null path skips saving; otherwise only the first image field of the result is written.
     */
    fun saveResultImage(result: RecognitionResult, filePath: String?) {
        if (filePath == null) return

        val imageFieldName = result.GetImageFieldNames().get(0)
        val image = result.GetImageFields().get(imageFieldName).GetValue()

        val bitmap = RecognitionHelper.imageToBitmap(image)
        if (bitmap == null) {
            Log.d(TAG, "Bitmap not created! File save failed!")
        } else {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The PNG is encoded in memory first, so a failed bitmap or compression never creates
            // the output file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val outputFile = File(filePath)

            try {
                // Write failures are only logged, so the caller gets no sign of success or
                // failure.
                FileOutputStream(outputFile).use { byteArrayOutputStream.writeTo(it) }
                Log.d(TAG, outputFile.absolutePath)
            } catch (e: IOException) {
                Log.d(TAG, e.message, e)
            }
        }
    }

    fun saveAppVersion(context: Context, version: Int) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // apply saves the version under "app-version" asynchronously, without waiting for the
        // write to reach disk.
        sp.edit().putInt("app-version", version).apply()
    }
}
