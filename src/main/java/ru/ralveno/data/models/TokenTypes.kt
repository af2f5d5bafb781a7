/*
 * Lists the token types; Gson reads and writes each constant by its lowercase snake_case name.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

enum class TokenTypes {
    @SerializedName("mir_pay")
    MIR_PAY,

    @SerializedName("samsung_pay")
    SAMSUNG_PAY,

    @SerializedName("google_pay")
    GOOGLE_PAY,

    @SerializedName("apple_pay")
    APPLE_PAY
}
