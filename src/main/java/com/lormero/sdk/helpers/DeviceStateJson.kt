/*
 * Builds change reports for window mode, fold posture and window size. Each diff function compares
 * current with previous field by field and puts only changed fields into a data object. A null
 * previous makes every non-null current value count as changed. Each function returns null when
 * nothing changed. A non-empty data object gets a timestamp and is wrapped with a version string
 * by wrapPayload. Folding features are turned into an array of objects along the way.
 */
package com.lormero.sdk.helpers

import com.lormero.sdk.PostureState
import com.lormero.sdk.WindowState
import org.json.JSONArray
import org.json.JSONObject

internal object DeviceStateJson {

    fun multiWindowDiff(previous: WindowState?, current: WindowState): JSONObject? {
        val data = JSONObject()

        // JSON null is written for a null current value, so a field that changed to null is still
        // reported.
        if (current.isMultiWindow != previous?.isMultiWindow)
            data.put("isMultiWindow", current.isMultiWindow ?: JSONObject.NULL)

        if (current.isPictureInPictureMode != previous?.isPictureInPictureMode)
            data.put("isPictureInPictureMode", current.isPictureInPictureMode ?: JSONObject.NULL)

        if (current.isLaunchedFromBubble != previous?.isLaunchedFromBubble)
            data.put("isLaunchedFromBubble", current.isLaunchedFromBubble ?: JSONObject.NULL)

        return if (data.length() > 0) wrapPayload(data) else null
    }


    fun postureDiff(previous: PostureState?, current: PostureState): JSONObject? {
        val data = JSONObject()

        if (current.supportedPostures != previous?.supportedPostures)
            // An empty or null posture list is written as JSON null.
            data.put("supportedPostures", stringListToJson(current.supportedPostures) ?: JSONObject.NULL)

        if (current.stateInfo != previous?.stateInfo)
            data.put(
                "stateInfo",
                if (current.stateInfo.isNotEmpty()) foldingFeaturesToJson(current.stateInfo) else JSONObject.NULL
            )

        if (current.isLibraryAvailable != previous?.isLibraryAvailable)
            data.put("isLibraryAvailable", current.isLibraryAvailable ?: JSONObject.NULL)

        return if (data.length() > 0) wrapPayload(data) else null
    }

    /**
     * Bounds are always written, while the other fields may be JSON null. halfOpenedHorizontal is
     * written as tableTopPosture and halfOpenedVertical as bookPosture.
     */
    private fun foldingFeatureToJson(featureInfo: DisplayFeatureInfo): JSONObject {
        val obj = JSONObject()
        obj.put("top", featureInfo.top)
        obj.put("bottom", featureInfo.bottom)
        obj.put("left", featureInfo.left)
        obj.put("right", featureInfo.right)

        obj.put("state", featureInfo.state ?: JSONObject.NULL)
        obj.put("orientation", featureInfo.orientation ?: JSONObject.NULL)
        obj.put("isSeparating", featureInfo.separating ?: JSONObject.NULL)
        obj.put("occlusionType", featureInfo.occlusionType ?: JSONObject.NULL)
        obj.put("tableTopPosture", featureInfo.halfOpenedHorizontal ?: JSONObject.NULL)
        obj.put("bookPosture", featureInfo.halfOpenedVertical ?: JSONObject.NULL)
        return obj
    }

    private fun foldingFeaturesToJson(foldingFeatures: List<DisplayFeatureInfo>): JSONArray {
        val arr = JSONArray()
        for (feature in foldingFeatures) {
            val obj = foldingFeatureToJson(feature)
            arr.put(obj)
        }
        return arr
    }

    fun layoutDiff(previous: WindowSizeInfo?, current: WindowSizeInfo): JSONObject? {
        val data = JSONObject()

        // Width and height are always sent when there is no previous layout. For example, previous
        // 1080x2400 and current 1080x1200 give data with only height 1200 plus t.
        if (previous == null || current.width != previous.width) data.put("width", current.width)
        if (previous == null || current.height != previous.height) data.put("height", current.height)

        // Insets and bounds are sent under the keys unusedAreasHeight, commonWidth and
        // commonHeight.
        if (current.verticalInsets != previous?.verticalInsets)
            data.put("unusedAreasHeight", current.verticalInsets ?: JSONObject.NULL)
        if (current.boundsWidth != previous?.boundsWidth)
            data.put("commonWidth", current.boundsWidth ?: JSONObject.NULL)
        if (current.boundsHeight != previous?.boundsHeight)
            data.put("commonHeight", current.boundsHeight ?: JSONObject.NULL)

        return if (data.length() > 0) wrapPayload(data) else null
    }

    /**
     * Called only after the change check, so the added t field never makes an unchanged state look
     * changed.
     */
    private fun wrapPayload(data: JSONObject): JSONObject {
        val root = JSONObject()
        root.put("version", "1.0.0")

        data.put("t", System.currentTimeMillis())
        root.put("data", data)

        return root
    }

    private fun stringListToJson(list: List<String>?): JSONArray? {
        if (list.isNullOrEmpty()) return null
        val arr = JSONArray()
        for (item in list) {
           arr.put(item)
        }
        return arr
    }
}
