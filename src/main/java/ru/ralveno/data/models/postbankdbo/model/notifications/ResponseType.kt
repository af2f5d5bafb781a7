/*
 * Names response actions by string keys and turns raw strings back into constants through a lazily
 * built, case-insensitive map that falls back to UNDEFINED. toString returns the key. No entry
 * carries a Gson name.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import java.util.HashMap
import java.util.Locale

enum class ResponseType(private val key: String) {
    OPEN("open"),
    CLOSE("close"),
    START("start"),
    CONTINUE("continue"),
    SEND_REQUEST("sendRequest"),
    OTP_RESULT("otp-result"),
    OTP_CODE("otp-code"),
    CHECK_DOC("check-doc"),
    UNCHECK_DOC("uncheck-doc"),
    START_VIEW("startView"),
    FAST_ACTION_TOP_UP("fastActionTopUp"),
    INFO_ACTION_TOP_UP("infoActionTopUp"),
    ACTION_TOP_UP("actionTopUp"),
    REFILL_ACTION_TOP_UP("refillActionTopUp"),
    START_FAST_ACTION_TOP_UP("startFastActionTopUp"),
    START_ACTION_TOP_UP("startActionTopUp"),
    UNDEFINED("");

    companion object {
        /**
         * Filled from values() on the first fromString call. Each key is distinct, so every
         * constant is reachable, for example fromString("OTP-RESULT") gives OTP_RESULT.
         */
        private var valuesMap = HashMap<String, ResponseType>()

        // Case-insensitive lookup by key; unknown or empty values map to UNDEFINED
        fun fromString(value: String): ResponseType {
            if (valuesMap.isEmpty()) {
                values().forEach {
                    valuesMap[it.key.lowercase(Locale.getDefault())] = it
                }
            }

            return if (value.isEmpty()) {
                UNDEFINED
            } else {
                valuesMap[value.lowercase(Locale.getDefault())] ?: UNDEFINED
            }
        }
    }

    /**
     * SEND_REQUEST prints as sendRequest, which fromString maps back to SEND_REQUEST.
     */
    override fun toString(): String {
        return key
    }
}
