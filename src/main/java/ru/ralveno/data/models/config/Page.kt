/*
 * Holds one configuration page parsed by Gson: texts, image names, steps and a type. Every field
 * is nullable, so a key missing from the JSON leaves that field null.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Page(
    @SerializedName("approvedImageName") val approvedImageName: String?,
    @SerializedName("backgroundImageName") val backgroundImageName: String?,
    @SerializedName("buttonName") val buttonName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("header") val header: String?,
    @SerializedName("steps") val steps: List<Step>?,
    @SerializedName("type") val type: Type?
) : Parcelable, Serializable
