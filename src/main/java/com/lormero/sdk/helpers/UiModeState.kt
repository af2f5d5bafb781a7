/*
 * Holds the UI mode type and car connection state that are compared between polls.
 */
package com.lormero.sdk.helpers

internal data class UiModeState(
    val currentModeType: Int?,
    val autoModeType: Int?
) {
    override fun toString(): String {
        return EmptyStrings.instance.emptyString()
    }
}
