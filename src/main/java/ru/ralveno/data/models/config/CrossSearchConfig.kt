/*
 * Holds a single flag read from the androidEnabled JSON key, kept parcelable so it can be passed
 * in Android bundles.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CrossSearchConfig(
    @SerializedName("androidEnabled")
    val androidEnabled: Boolean
) : BaseModel()
