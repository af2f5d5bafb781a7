/*
 * Turns display snapshots into a versioned JSON payload. toJson wraps buildDisplaysJson, which
 * writes a timestamp and one array of full entries for the given displays followed by delta
 * entries for (previous, current) pairs. Each builder takes an optional previous value and writes
 * only keys whose value differs from it; a nullable field that became null is written as JSON
 * null. id and uniqueId are written on every entry so a delta can be matched to its display.
 */
package com.lormero.sdk.helpers

import org.json.JSONArray
import org.json.JSONObject

object DisplayInfoSerializer {
    /**
     * Full entries always carry description and a delta never does, which is how the two kinds
     * differ inside the one array; "t" is wall-clock milliseconds at serialization time.
     */
    private fun buildDisplaysJson(displays: List<DisplayInfo>, pairs: List<Pair<DisplayInfo, DisplayInfo>>): JSONObject {
        return JSONObject().apply {
            put("t", System.currentTimeMillis())
            put("displays", JSONArray().apply {
                // With no previous value, non-null fields are written, but a nullable field that
                // is null compares equal to the missing previous and its key is omitted rather
                // than set to null.
                displays.forEach { put(buildDisplayInfoJson(it)) }
                // Each pair holds (previous, current); only changed fields of the current state are written
                pairs.forEach { (previous, current) ->
                    put(buildDisplayInfoJson(current, previous))
                }
            })
        }
    }

    private fun buildModeInfoJson(
        modeInfo: DisplayInfo.ModeInfo,
        previous: DisplayInfo.ModeInfo? = null
    ): JSONObject {
        return JSONObject().apply {
            // Lists compare element by element, and a null or empty list is written as JSON null;
            // e.g. previous [60.0] and current [] emits "alternativeRefreshRates": null.
            if (modeInfo.alternativeRefreshRates != previous?.alternativeRefreshRates) {
                put(
                    "alternativeRefreshRates",
                    if (modeInfo.alternativeRefreshRates?.isNotEmpty() == true) {
                        JSONArray().apply { modeInfo.alternativeRefreshRates.forEach { put(it) } }
                    } else {
                        JSONObject.NULL
                    }
                )
            }
            // These fields are non-null, so the explicit previous == null check makes them always
            // appear when no previous value is given.
            if (previous == null || modeInfo.modeId != previous.modeId) {
                put("modeId", modeInfo.modeId)
            }
            if (previous == null || modeInfo.physicalHeight != previous.physicalHeight) {
                put("physicalHeight", modeInfo.physicalHeight)
            }
            if (previous == null || modeInfo.physicalWidth != previous.physicalWidth) {
                put("physicalWidth", modeInfo.physicalWidth)
            }
        }
    }

    private fun buildProductInfoJson(
        productInfo: DisplayInfo.ProductInfo,
        previous: DisplayInfo.ProductInfo? = null
    ): JSONObject {
        return JSONObject().apply {
            // Same nullable rule throughout: manufactureYear going from 2021 to null writes null,
            // while a null field with no previous value is left out entirely.
            if (productInfo.connectionToSinkType != previous?.connectionToSinkType) put(
                "connectionToSinkType",
                productInfo.connectionToSinkType ?: JSONObject.NULL
            )
            if (productInfo.manufactureWeek != previous?.manufactureWeek) put(
                "manufactureWeek",
                productInfo.manufactureWeek ?: JSONObject.NULL
            )
            if (productInfo.manufactureYear != previous?.manufactureYear) put(
                "manufactureYear",
                productInfo.manufactureYear ?: JSONObject.NULL
            )
            if (productInfo.manufacturePnpId != previous?.manufacturePnpId) put(
                "manufacturePnpId",
                productInfo.manufacturePnpId ?: JSONObject.NULL
            )
            if (productInfo.modelYear != previous?.modelYear) put(
                "modelYear",
                productInfo.modelYear ?: JSONObject.NULL
            )
            if (productInfo.name != previous?.name) put("name", productInfo.name ?: JSONObject.NULL)
            if (productInfo.productId != previous?.productId) put(
                "productId",
                productInfo.productId ?: JSONObject.NULL
            )
        }
    }

    private fun buildSizeRangeJson(
        sizeRange: DisplayInfo.SizeRange,
        previous: DisplayInfo.SizeRange? = null
    ): JSONObject {
        return JSONObject().apply {
            if (previous == null || sizeRange.minWidth != previous.minWidth) put("minWidth", sizeRange.minWidth)
            if (previous == null || sizeRange.minHeight != previous.minHeight) put("minHeight", sizeRange.minHeight)
            if (previous == null || sizeRange.maxWidth != previous.maxWidth) put("maxWidth", sizeRange.maxWidth)
            if (previous == null || sizeRange.maxHeight != previous.maxHeight) put("maxHeight", sizeRange.maxHeight)
        }
    }

    /**
     * Entries are built in the nested-group, flags, then scalar order shown; key order carries no
     * meaning in a JSONObject.
     */
    private fun buildDisplayInfoJson(displayInfo: DisplayInfo, previous: DisplayInfo? = null): JSONObject {
        return JSONObject().apply {
            put("id", displayInfo.id)
            put("uniqueId", displayInfo.uniqueId)
            if (previous == null) put("description", displayInfo.description)
            // Groups compare by data-class equality, and a changed group is rebuilt without its
            // previous value, so it is written whole: if only maxWidth changes, all four sizes are
            // still emitted.
            if (displayInfo.sizeRange != previous?.sizeRange) put(
                "sizeRange",
                displayInfo.sizeRange?.let { buildSizeRangeJson(it) } ?: JSONObject.NULL
            )
            if (displayInfo.productInfo != previous?.productInfo) put(
                "productInfo",
                displayInfo.productInfo?.let { buildProductInfoJson(it) } ?: JSONObject.NULL
            )
            if (displayInfo.modeInfo != previous?.modeInfo) put(
                "modeInfo",
                displayInfo.modeInfo?.let { buildModeInfoJson(it) } ?: JSONObject.NULL
            )
            // flags is non-null, so it appears on every full entry and on a delta only when it
            // changed.
            if (previous == null || displayInfo.flags != previous.flags) put("flags", displayInfo.flags)
            if (displayInfo.name != previous?.name) put("name", displayInfo.name ?: JSONObject.NULL)
            if (displayInfo.width != previous?.width) put("width", displayInfo.width ?: JSONObject.NULL)
            if (displayInfo.height != previous?.height) put("height", displayInfo.height ?: JSONObject.NULL)
            // Boxed Float comparison uses equals, so 60.0 versus 59.94 counts as a change and
            // emits the new rate.
            if (displayInfo.refreshRate != previous?.refreshRate) put(
                "refreshRate",
                displayInfo.refreshRate ?: JSONObject.NULL
            )
            if (displayInfo.rotation != previous?.rotation) put(
                "rotation",
                displayInfo.rotation ?: JSONObject.NULL
            )
            if (displayInfo.isHDR != previous?.isHDR) put("isHDR", displayInfo.isHDR ?: JSONObject.NULL)
        }
    }

    /**
     * The version string is fixed, and the timestamp sits inside "data" rather than next to
     * "version".
     */
    fun toJson(displays: List<DisplayInfo>, pairs: List<Pair<DisplayInfo, DisplayInfo>>): JSONObject {
        return JSONObject().apply {
            put("version", "1.0.0")
            put("data", buildDisplaysJson(displays, pairs))
        }
    }
}
