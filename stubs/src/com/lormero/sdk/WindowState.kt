// Stand-in for the vendor fraud SDK's com.lormero.sdk.WindowState (its core is not in the tree):
// the multi-window snapshot DeviceStateJson compares; only the fields it reads.
package com.lormero.sdk

data class WindowState(
    val isMultiWindow: Boolean?,
    val isPictureInPictureMode: Boolean?,
    val isLaunchedFromBubble: Boolean?,
)
