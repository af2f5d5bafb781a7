/*
 * Groups the culture card promo and its Settings, using Java serialization rather than Parcelable,
 * so Settings must be serializable too.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CultureCardConfig(
    @SerializedName("promo")
    val promo: CultureCardPromo,
    @SerializedName("settings")
    val settings: Settings,
) : Serializable
