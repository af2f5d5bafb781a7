/*
 * Turns a UI mode state change into a versioned, timestamped JSON payload.
 */
package com.lormero.sdk.helpers

import org.json.JSONObject

internal object UiModeStateJson {

    /**
     * Unlike the device-state diffs, this always returns a payload, even when no field differs. A
     * field is left out when its current and previous values are both null.
     */
    fun modeDiffToJson(current: UiModeState, previous: UiModeState? = null): JSONObject {
        val data = JSONObject()

        if (current.currentModeType != previous?.currentModeType)
            data.put("currentModeType", current.currentModeType ?: JSONObject.NULL)

        if (current.autoModeType != previous?.autoModeType)
            data.put("autoModeType", current.autoModeType ?: JSONObject.NULL)

        return wrapPayload(data)
    }

    private fun wrapPayload(data: JSONObject): JSONObject {
        val root = JSONObject()
        root.put("version", "1.0.0")

        data.put("t", System.currentTimeMillis())
        root.put("data", data)

        return root
    }
}
