/*
 * Holds per-category thresholds read from JSON and uses them to decide, by message tag, whether a
 * message is wanted. sum merges two sets of thresholds by taking the larger value of each field.
 * All thresholds default to zero.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

class Objectives {
    fun getNetworkIteraction(): Int {
        return networkIteraction
    }

    @SerializedName("network")
    private var networkIteraction = 0

    fun getUserTouches(): Int {
        return userTouches
    }

    @SerializedName("clientTouches")
    private var userTouches = 0

    fun getUserCallStack(): Int {
        return userCallStack
    }

    @SerializedName("clientCallstack")
    private var userCallStack = 0

    fun contain(message: OldLoggerModel): Boolean {
        if (message.tag != null) {
            when (message.tag) {
                // An error network message passes at 1, while a normal one needs 2, so the default
                // of 0 rejects all network messages. Dashboard and login tags always pass. A null
                // tag or any other tag fails.
                OldLoggerModel.Tag.NETWORK -> return if (message.isError) networkIteraction >= 1 else networkIteraction >= 2
                OldLoggerModel.Tag.USER -> return userTouches >= 1
                OldLoggerModel.Tag.APP -> return if (message.isError) userCallStack >= 1 else userCallStack >= 2
                OldLoggerModel.Tag.DASHBOARD_START, OldLoggerModel.Tag.DASHBOARD_END, OldLoggerModel.Tag.DASHBOARD_FINISH, OldLoggerModel.Tag.LOGIN_DASHBOARD_END, OldLoggerModel.Tag.LOGIN_START, OldLoggerModel.Tag.LOGIN_END -> return true
                else -> {}
            }
        }
        return false
    }

    companion object {

        /**
         * Field-wise maximum: (network 1, touches 0, callstack 2) combined with (2, 3, 0) gives
         * (2, 3, 2).
         */
        fun sum(objectives1: Objectives, objectives2: Objectives): Objectives {
            val result = Objectives()

            result.networkIteraction = Math.max(objectives1.networkIteraction, objectives2.networkIteraction)
            result.userTouches = Math.max(objectives1.userTouches, objectives2.userTouches)
            result.userCallStack = Math.max(objectives1.userCallStack, objectives2.userCallStack)

            return result
        }
    }
}
