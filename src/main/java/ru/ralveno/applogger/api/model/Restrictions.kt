/*
 * Combines device, build, network and user conditions that a message must all meet. Each condition
 * applies only when configured, and evaluation stops as soon as one fails. A message with no tag
 * is always rejected.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

class Restrictions {
    @SerializedName("targetOS")
    private var mTargetOSs: List<OsVersionLimit>? = null
    @SerializedName("targetBuild")
    private var mTargetBuild: BuildVersionLimit? = null
    @SerializedName("networkData")
    private var mNetworkData: NetworkRestrictions? = null
    @SerializedName("targetHW")
    private var mTargetHWs: List<String>? = null
    @SerializedName("userId")
    private var mSiebelIds: List<String>? = null

    fun contain(info: DeviceInfo, message: OldLoggerModel): Boolean {
        if (message.tag == null) {
            return false
        }

        // A null OS list passes, a non-empty list needs any matching entry, and an empty list
        // fails.
        var target = mTargetOSs?.any { target -> target.contain(info) } ?: true

        if (target && mTargetBuild != null) {
            target = target and mTargetBuild!!.contain(info)
        }

        // Network data is checked only for NETWORK-tagged messages. Messages with other tags skip
        // it.
        if (target && mNetworkData != null && message.tag === OldLoggerModel.Tag.NETWORK) {
            target = target and mNetworkData!!.contain(message)
        }

        if (target && mTargetHWs != null) {
            // The hardware model must equal one of the listed entries, ignoring case.
            target = target and (mTargetHWs?.any { it.equals(info.hwModel, true) } ?: true)
        }

        if (target && mSiebelIds != null) {
            // The user id must equal one of the listed ids, ignoring case.
            target = target and (mSiebelIds?.any { it.equals(message.userId, true) } ?: true)
        }

        return target
    }
}
