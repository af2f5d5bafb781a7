/*
 * Parcelable model whose single message field Gson fills from the JSON key "message".
 */
package ru.ralveno.data.models.containers

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class InaccessibilityMessageModel(
    @SerializedName("message") val message: String
) : BaseModel()
