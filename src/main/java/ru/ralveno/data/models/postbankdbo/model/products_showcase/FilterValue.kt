/*
 * Holds one selectable option of a Filter, as read from JSON by Gson.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * isEnabled has no SerializedName, so Gson matches it to a JSON key of the same name; as a var, it
 * can be toggled after parsing.
 */
@Parcelize
data class FilterValue(
    @SerializedName("name")
    val name: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("tooltip")
    val tooltip: Tooltip?,
    @SerializedName("imageName")
    val imageName: String?,
    var isEnabled: Boolean = false
) : Parcelable, Serializable
