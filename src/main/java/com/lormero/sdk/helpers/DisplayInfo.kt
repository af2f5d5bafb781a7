/*
 * Holds an immutable snapshot of one display: identifiers, flags, a description, nullable
 * geometry, refresh, rotation and HDR values, and three optional nested groups.
 */
package com.lormero.sdk.helpers

data class DisplayInfo(
    val uniqueId: String,
    val id: Int,
    val sizeRange: SizeRange?,
    val productInfo: ProductInfo?,
    val modeInfo: ModeInfo?,
    val flags: Int,
    val name: String?,
    val width: Int?,
    val height: Int?,
    val refreshRate: Float?,
    val rotation: Int?,
    val isHDR: Boolean?,
    val description: String
) {
    /**
     * The nested types are data classes, so equality compares every field and a change to any one
     * makes the whole group unequal.
     */
    data class SizeRange(
        val minWidth: Int,
        val minHeight: Int,
        val maxWidth: Int,
        val maxHeight: Int
    )

    data class ModeInfo(
        val alternativeRefreshRates: List<Float>?,
        val modeId: Int,
        val physicalHeight: Int,
        val physicalWidth: Int
    )

    data class ProductInfo(
        val connectionToSinkType: Int?,
        val manufactureWeek: Int?,
        val manufactureYear: Int?,
        val manufacturePnpId: String?,
        val modelYear: Int?,
        val name: String?,
        val productId: String?
    )
}
