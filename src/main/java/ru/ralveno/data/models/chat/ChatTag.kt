/*
 * One entry of the JSON buttons list. Every field is nullable, so a missing key or an unknown
 * value leaves that field null.
 */
package ru.ralveno.data.models.chat

import com.google.gson.annotations.SerializedName

data class ChatTag(
    @SerializedName("sortOrder")
    val sortOrder: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("actionType")
    val actionType: TagAction?,
    @SerializedName("message")
    val message: Tag?,
    @SerializedName("deepLink")
    val deepLink: Action?,
)
