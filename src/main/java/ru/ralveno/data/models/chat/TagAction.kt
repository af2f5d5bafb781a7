/*
 * Two tag actions, each mapped by Gson to its camelCase JSON name.
 */
package ru.ralveno.data.models.chat

import com.google.gson.annotations.SerializedName

enum class TagAction{
    @SerializedName("sendMessage")
    SEND_MESSAGE,
    @SerializedName("deepLink")
    DEEP_LINK
}
