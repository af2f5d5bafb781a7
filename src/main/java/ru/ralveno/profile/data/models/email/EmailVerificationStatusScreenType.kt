/*
 * Names the five status screen kinds; Gson matches each constant to the JSON string in its
 * @SerializedName, not its Kotlin name.
 */
package ru.ralveno.profile.data.models.email

import com.google.gson.annotations.SerializedName

enum class EmailVerificationStatusScreenType {
    @SerializedName("emailExists")
    EMAIL_EXISTS,
    @SerializedName("waitActivations")
    WAIT_ACTIVATIONS,
    @SerializedName("expired")
    EXPIRED,
    @SerializedName("firstSend")
    FIRST_SEND,
    @SerializedName("emailNotFound")
    EMAIL_NOT_FOUND;
}
