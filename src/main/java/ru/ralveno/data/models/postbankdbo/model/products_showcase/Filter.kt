/*
 * Holds one filter that Gson reads from JSON under the SerializedName keys; its type is a
 * FilterTypeEnum, and values lists the FilterValue options it offers.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: FilterTypeEnum,
    @SerializedName("values")
    val values: List<FilterValue>
) : Parcelable, Serializable
