/*
 * Describes one Android screen setting, read by Gson from the JSON keys shown and made parcelable
 * by Parcelize.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * No parameter has a default, so code that builds this class must supply all three values.
 */
@Parcelize
data class AndroidScreen(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("serviceActivationPath")
    val serviceActivationPath: String,
    @SerializedName("versionFrom")
    val versionFrom: String
) : BaseModel()
