/*
 * Config switch with an attempt limit, read by Gson from the "enabled" and "maxAttempts" keys and
 * parcelled through @Parcelize.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class NaSettings(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("maxAttempts") val maxAttempts: Int
) : BaseModel()
