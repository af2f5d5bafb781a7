// Stand-in for the vendor fraud SDK's com.lormero.sdk.PostureState (its core is not in the tree):
// the fold/posture snapshot DeviceStateJson compares; only the fields it reads.
package com.lormero.sdk

import com.lormero.sdk.helpers.DisplayFeatureInfo

internal data class PostureState(
    val supportedPostures: List<String>?,
    val stateInfo: List<DisplayFeatureInfo>,
    val isLibraryAvailable: Boolean?,
)
