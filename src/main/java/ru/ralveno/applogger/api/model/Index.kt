/*
 * Decides whether an OldLoggerModel message falls under this index, using Int switches read from
 * JSON by Gson. contain needs a tag, records this Index on the message, then routes by tag to one
 * check that reads its own switches. A switch is on only when it equals 1, except errors, which is
 * on for any nonzero value. The setters are private, so no outside code assigns them.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

class Index {

    //<editor-fold desc="Fields">

    @SerializedName("entryScreen")
    var entryScreen: Int = 0
        private set

    @SerializedName("regScreen")
    var regScreen: Int = 0
        private set

    @SerializedName("OTPTime")
    var oTPTime: Int = 0
        private set

    @SerializedName("boardTime")
    var boardTime: Int = 0
        private set

    @SerializedName("errors")
    var errors: Int = 0
        private set

    //</editor-fold>

    //<editor-fold desc="Private Methods">

    private fun checkApp(message: OldLoggerModel): Boolean {
        // A message without a screen id never matches, whatever the switches say.
        if (message.screenId.isEmpty()) {
            return false
        }

        if (regScreen == 1) {
            when (message.screenId) {
                "RegisterCardPAN" -> return true
                "RegisterSetupPassword" -> return true
                "RegisterConfirmPassword" -> return true
                "RegisterSetupLogin" -> return true
                "RegisterDateCode" -> return true
                "RegisterTOSView" -> return true
                "RegisterPhoneEmail" -> return true
                "RegisterPhoneVerifyByOTP" -> return true
            }
        }

        if (entryScreen == 1) {
            val screenId = message.screenId
            if (screenId == "LoginByUserpass"
                || screenId == "LoginByPin"
                || screenId == "LoginByUserpass_ExitDialog"
            ) {
                return true
            }
        }

        return false
    }

    private fun checkHealth(message: OldLoggerModel): Boolean {
        val indexName = message.indexName ?: return false
        // This when has no else, so adding an IndexName value stops compilation until it gets a
        // branch here.
        return when (indexName) {
            IndexName.OTP_TIME     -> oTPTime     == 1
            IndexName.BOARD_TIME   -> boardTime   == 1
        }
    }

    private fun checkNetwork(message: OldLoggerModel): Boolean {
        // Any nonzero value enables network matching; e.g. errors = 2 passes this check.
        if (errors == 0) {
            return false
        }

        val response = message.response ?: return false
        // Only these two codes match; e.g. a 503 response returns false.
        return when (response.hTTPcode) {
            404  -> true
            500  -> true
            else -> false
        }
    }

    //</editor-fold>

    //<editor-fold desc="Public Methods">

    fun contain(message: OldLoggerModel): Boolean {
        val tag = message.tag ?: return false

        // Set before dispatch, so the message keeps this Index even when the result is false, and
        // contain on another Index overwrites it.
        message.index = this
        return when (tag) {
            OldLoggerModel.Tag.NETWORK      -> checkNetwork(message)
            OldLoggerModel.Tag.APP          -> checkApp(message)
            OldLoggerModel.Tag.HEALTH_INDEX -> checkHealth(message)
            OldLoggerModel.Tag.USER         -> false
            else -> false
        }
    }

    //</editor-fold>

    //<editor-fold desc="Nested Classes">

    enum class IndexName {
        @SerializedName("OTPTime")
        OTP_TIME,
        @SerializedName("boardTime")
        BOARD_TIME,
    }

    //</editor-fold>

}
