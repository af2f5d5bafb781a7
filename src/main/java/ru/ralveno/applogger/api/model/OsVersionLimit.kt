/*
 * Checks the running Android version against a named OS limit. The hand-written loop trims
 * characters up to and including space from both ends of mName, so "  Android " becomes "Android".
 */
package ru.ralveno.applogger.api.model

import android.os.Build
import com.google.gson.annotations.SerializedName
import ru.ralveno.utils.text.AdvancedTxtUtils

class OsVersionLimit {
    @SerializedName("name")
    private val mName: String = ""
    @SerializedName("minVersion")
    private val mMinVersion: String = ""
    @SerializedName("maxVersion")
    private val mMaxVersion: String = ""

    fun contain(info: DeviceInfo?): Boolean {
        var start = 0
        var end = mName.length - 1
        var startFound = false

        while (start <= end) {
            val index = if (!startFound) start else end
            val match = mName[index].toInt() <= ' '.toInt()

            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!match) {
                    break
                }
                end--
            }
        }

        val systemName = mName.subSequence(start, end + 1).toString()

        // Both bounds are inclusive and rely only on the sign returned by compareVersions, applied
        // to Build.VERSION.RELEASE.
        return systemName.equals("android", ignoreCase = true) &&
                AdvancedTxtUtils.compareVersions(Build.VERSION.RELEASE, mMinVersion) >= 0 &&
                AdvancedTxtUtils.compareVersions(Build.VERSION.RELEASE, mMaxVersion) <= 0

    }
}
