/*
 * Holds an error screen's title, subtitle and two button labels, read by Gson from the matching
 * JSON keys.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ErrorScreenConfigModel (
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("actionButton") val actionButton: String,
    @SerializedName("closeButton") val closeButton: String
) : BaseModel()
