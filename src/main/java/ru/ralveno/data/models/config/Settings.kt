package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Culture card settings of the configuration (CultureCardConfig.settings): the age range, both bounds
 * inclusive, in which a card may be ordered.
 */
data class Settings(
    @SerializedName("ageFrom")
    val ageFrom: Int,
    @SerializedName("ageTo")
    val ageTo: Int,
) : Serializable
