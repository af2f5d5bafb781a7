/*
 * Gson request body holding a single deregistration code, sent under the JSON key code.
 */
package ru.ralveno.model.request

import com.google.gson.annotations.SerializedName

data class CancelRegistrationRequest(
    @SerializedName("code")
    val code: DeregisterCode
) {
    enum class DeregisterCode {
        @SerializedName("CANCELFROMAPPLICATION")
        CANCELFROMAPPLICATION,
        @SerializedName("CANCELFROMFNS")
        CANCELFROMFNS;
        /**
         * Russian label for each constant; because the when is exhaustive, any added constant
         * needs its own branch.
         */
        val description: String get() = when (this) {
            CANCELFROMAPPLICATION -> "Отключить сервис \"Веду бизнес\""
            CANCELFROMFNS -> "Сняться с учета в ФНС"
        }
    }
}
