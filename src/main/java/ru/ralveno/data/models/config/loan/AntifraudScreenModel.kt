/*
 * Parcelable pair of antifraud screen texts that Gson maps from the statusText and infoText keys,
 * each defaulting to an empty string.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AntifraudScreenModel(

        @SerializedName("statusText")
        val statusText: String = "",

        @SerializedName("infoText")
        val infoText: String = ""

): BaseModel()
