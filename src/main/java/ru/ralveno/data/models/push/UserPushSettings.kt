/*
 * Carries the user's loginPush switch under the JSON key "loginPush".
 */
package ru.ralveno.data.models.push

import com.google.gson.annotations.SerializedName

data class UserPushSettings(
    @SerializedName(value = "loginPush")
    val loginPush: Boolean
)
