/*
 * Keyed string value read by Gson; a JSON key matching no ChatDataParamType serialized string
 * leaves key null despite its non-null type.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatDataParam(
    @SerializedName("key")
    val key: ChatDataParamType,
    @SerializedName("value")
    val value: String
) : Parcelable, Serializable
