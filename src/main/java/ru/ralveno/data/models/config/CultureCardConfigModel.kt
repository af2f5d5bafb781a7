/*
 * Unwraps the top-level cultureCard JSON key, which maps to a differently named property.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CultureCardConfigModel(
    @SerializedName("cultureCard")
    val cultureCardConfig: CultureCardConfig,
) : Serializable
