/*
 * Inclusive app-version window read by Gson.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

import ru.ralveno.utils.text.AdvancedTxtUtils

class BuildVersionLimit {
    @SerializedName("minVersion")
    private val mMinVersion = ""

    @SerializedName("maxVersion")
    private val mMaxVersion = ""

    /**
     * True when appVersion compares no lower than mMinVersion and no higher than mMaxVersion; a
     * version equal to either bound counts as inside.
     */
    fun contain(info: DeviceInfo): Boolean =
        AdvancedTxtUtils.compareVersions(info.appVersion, mMinVersion) >= 0 &&
            AdvancedTxtUtils.compareVersions(info.appVersion, mMaxVersion) <= 0
}
