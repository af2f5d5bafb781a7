package com.lormero.sdk.helpers

/**
 * Display size in pixels, with inset total and window bounds null when unavailable.
 */
internal data class WindowSizeInfo(
    val width: Int,
    val height: Int,
    val verticalInsets: Int?,
    val boundsWidth: Int?,
    val boundsHeight: Int?,
) {
    override fun toString(): String = EmptyStrings.instance.emptyString()
}
