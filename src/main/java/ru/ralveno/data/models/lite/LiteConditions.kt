/*
 * Holds a conditions link as a url and its display name, parsed by Gson.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteConditions(
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String
) : Parcelable
