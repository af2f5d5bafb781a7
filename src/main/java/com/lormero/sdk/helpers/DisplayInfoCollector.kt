/*
 * Tracks the device's displays across calls and reports only what is new or different since the
 * last call. buildReport reads every display from a DisplayManager into DisplayInfo records, with
 * each property read guarded so that a failing or unsupported call leaves that property null. It
 * then merges them into the remembered list held in a StateFlow. The added displays and the
 * old/new pairs found by the merge are serialized to JSON. Because the remembered list starts
 * empty, the first successful call reports every display as added.
 */
package com.lormero.sdk.helpers

import android.hardware.display.DisplayManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

internal class DisplayInfoCollector {
    /**
     * Remembered displays from earlier reports; entries for displays that disappear are kept, and
     * the list is trimmed to the last MAX_SIZE entries.
     */
    private val displays = MutableStateFlow(listOf<DisplayInfo>())

    // The description is ignored when deciding whether a display has changed
    private fun isChanged(oldValue: DisplayInfo, newValue: DisplayInfo): Boolean {
        if (oldValue == newValue) {
            return false
        }
        return oldValue != newValue.copy(description = oldValue.description)
    }

    private fun isHdr(display: Display): Boolean? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // isHdr exists only from API 26, so older devices get null rather than false.
            return runCatching { display.isHdr }.getOrNull()
        }
        return null
    }

    private fun getResolution(display: Display): Pair<Int?, Int?> {
        return runCatching {
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            display.getMetrics(displayMetrics)

            val width: Int? = runCatching {
                displayMetrics.widthPixels
            }.getOrNull()
            val height: Int? = runCatching {
                displayMetrics.heightPixels
            }.getOrNull()
            width to height
        }.getOrElse { null to null }
    }

    /**
     * Every field except the id, flags and description is read so that a failure yields null
     * instead of aborting the whole display.
     */
    private fun readDisplay(display: Display): DisplayInfo {
        val displayName: String? = runCatching {
            display.name
        }.getOrNull()

        val displayId: Int = display.displayId
        val productInfo = readProductInfo(display)
        val sizeRange = readSizeRange(display)
        val modeInfo = readMode(display)
        val resolution = getResolution(display)

        val width: Int? = resolution.first
        val height: Int? = resolution.second

        val refreshRate: Float? = runCatching {
            // Math.rint rounds to the nearest whole number, so 59.94 becomes 60.0, which keeps
            // tiny rate drift from counting as a change.
            Math.rint(display.refreshRate.toDouble()).toFloat()
        }.getOrNull()

        val rotation: Int? = runCatching {
            display.rotation
        }.getOrNull()

        val hdr: Boolean? = isHdr(display)
        val description: String = display.toString()
        // The key ignores the display id so the same physical display can be recognised after the
        // system assigns it a new id.
        val uniqueId: String = buildKey(displayName, modeInfo)

        return DisplayInfo(
            uniqueId = uniqueId,
            id = displayId,
            sizeRange = sizeRange,
            productInfo = productInfo,
            modeInfo = modeInfo,
            flags = display.flags,
            name = displayName,
            width = width,
            height = height,
            refreshRate = refreshRate,
            rotation = rotation,
            isHDR = hdr,
            description = description
        )
    }

    private fun readSizeRange(display: Display): DisplayInfo.SizeRange? =
        runCatching {
            val minPoint = android.graphics.Point()
            val maxPoint = android.graphics.Point()

            display.getCurrentSizeRange(minPoint, maxPoint)

            DisplayInfo.SizeRange(
                minPoint.x,
                minPoint.y,
                maxPoint.x,
                maxPoint.y
            )
        }.getOrNull()


    private fun readMode(display: Display): DisplayInfo.ModeInfo? =
        runCatching {
            val mode = display.mode
            // alternativeRefreshRates needs API 34; below that the list is null while the other
            // mode fields are still read.
            val rates: List<Float>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                mode.alternativeRefreshRates.map { Math.rint(it.toDouble()).toFloat() }
            } else null
            DisplayInfo.ModeInfo(rates, mode.modeId, mode.physicalHeight, mode.physicalWidth)
        }.getOrNull()

    private fun readProductInfo(display: Display): DisplayInfo.ProductInfo? {
        return runCatching {
            // deviceProductInfo needs API 31, so older devices get no product info at all.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                return@runCatching null

            val device = display.deviceProductInfo ?: return@runCatching null

            val connectionType: Int? = runCatching { device.connectionToSinkType }.getOrNull()
            val manufactureWeek: Int? = runCatching { device.manufactureWeek }.getOrNull()
            val manufactureYear: Int? = runCatching { device.manufactureYear }.getOrNull()
            val manufacturePnpId: String? = runCatching { device.manufacturerPnpId }.getOrNull()
            val modelYear: Int? = runCatching { device.modelYear }.getOrNull()
            val name: String? = runCatching { device.name }.getOrNull()
            val productId: String? = runCatching { device.productId }.getOrNull()

            DisplayInfo.ProductInfo(
                connectionToSinkType = connectionType,
                manufactureWeek = manufactureWeek,
                manufactureYear = manufactureYear,
                manufacturePnpId = manufacturePnpId,
                modelYear = modelYear,
                name = name,
                productId = productId
            )
        }.getOrNull()
    }

    /**
     * Digits are stripped from the name, so "HDMI Screen 2" with mode 3 and physical size 1920 by
     * 1080 gives "HDMI Screen _3_1920_1080". A missing mode gives "HDMI Screen _null".
     */
    private fun buildKey(name: String?, modeInfo: DisplayInfo.ModeInfo?): String {
        return buildString {
            append(name?.filterNot { it.isDigit() }.orEmpty())
            append('_')

            if (modeInfo == null) {
                append("null")
            } else {
                append(modeInfo.modeId).append('_')
                append(modeInfo.physicalWidth).append('_')
                append(modeInfo.physicalHeight)
            }
        }
    }


    /**
     * Returns the old list with changed entries replaced in place and unmatched displays appended,
     * invoking the callbacks for each. Displays absent from present stay in the list unchanged.
     */
    private fun mergeDisplays(
        old: List<DisplayInfo>,
        present: List<DisplayInfo>,
        added: (value: DisplayInfo) -> Unit,
        changed: (oldValue: DisplayInfo, newValue: DisplayInfo) -> Unit
    ): List<DisplayInfo> {
        val updated = mutableListOf<DisplayInfo>()
        updated.addAll(old)

        for (newDisplay in present) {
            // Matching by id comes first. Only when no old entry has that id is the unique key
            // used, and only against old entries whose id is no longer present, so a display that
            // is still connected is never claimed twice.
            val indexOfOld = old.indexOfFirst {
                it.id == newDisplay.id
            }.takeIf { it != -1 } ?: old.indexOfFirst { candidate ->
                candidate.uniqueId == newDisplay.uniqueId
                        && present.none { it.id == candidate.id }
            }

            if (indexOfOld == -1) {
                updated.add(newDisplay)
                added(newDisplay)
            } else {
                val oldDisplay = old[indexOfOld]

                if (isChanged(oldDisplay, newDisplay)) {
                    changed(oldDisplay, newDisplay)
                    updated[indexOfOld] = newDisplay
                }
            }
        }

        // With more than MAX_SIZE entries, the oldest ones at the front are dropped.
        return updated.takeLast(MAX_SIZE)
    }

    private fun collectDisplays(currentDisplayManager: DisplayManager): List<DisplayInfo>? {
        return runCatching {
            // Any exception while listing or reading displays makes the whole collection null, and
            // buildReport then reports nothing.
            currentDisplayManager.displays.mapNotNull { readDisplay(it) }
        }.getOrNull()
    }

    fun buildReport(currentDisplayManager: DisplayManager?): JSONObject? {
        currentDisplayManager ?: return null

        val incomingPresent = collectDisplays(currentDisplayManager)
            ?: return null

        val addedList = mutableListOf<DisplayInfo>()
        val changedList = mutableListOf<Pair<DisplayInfo, DisplayInfo>>()

        // StateFlow.update may run its lambda more than once when another thread updates
        // concurrently. Clearing the lists first leaves only the callbacks from the attempt that
        // was stored.
        displays.update { old ->
            addedList.clear()
            changedList.clear()
            mergeDisplays(
                old = old,
                present = incomingPresent,
                added = { addedList.add(it) },
                changed = { oldDisplay, newDisplay ->
                   changedList.add(oldDisplay to newDisplay)
                }
            )
        }

        // If nothing was added or changed, the result is null rather than an empty report.
        if (addedList.isNotEmpty() || changedList.isNotEmpty()) {
            return DisplayInfoSerializer.toJson(
                displays = addedList,
                pairs = changedList
            )
        }

        return null
    }

    private companion object {
        private const val MAX_SIZE = 1000
    }
}
