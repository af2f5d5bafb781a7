/*
 * Carries one display feature's pixel bounds plus its fold attributes, which stay null when the
 * feature is not a fold.
 */
package com.lormero.sdk.helpers

internal data class DisplayFeatureInfo(
    val top: Int,
    val bottom: Int,
    val left: Int,
    val right: Int,
    val state: String?,
    val orientation: String?,
    val separating: Boolean?,
    val occlusionType: String?,
    val halfOpenedHorizontal: Boolean?,
    val halfOpenedVertical: Boolean?,
) {
    override fun toString(): String = EmptyStrings.instance.emptyString()
}
