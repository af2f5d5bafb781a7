/*
 * Maps settings for each platform from the JSON keys iOS and android, and either one may be
 * missing and left null.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Platform(
    @SerializedName("iOS")
    val iOs: Params?,
    @SerializedName("android")
    val android: Params?
) : BaseModel() {
    /**
     * Holds a single enabled flag for one platform.
     */
    @Parcelize
    data class Params(
        @SerializedName("enabled")
        val enabled: Boolean
    ) : BaseModel()
}
