/*
 * Immutable rate-and-name pair that Gson fills from the JSON keys rate and name.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class DesignRateModel(
        @SerializedName("rate")
        val rate: Long,
        @SerializedName("name")
        val name: String
): BaseModel()
