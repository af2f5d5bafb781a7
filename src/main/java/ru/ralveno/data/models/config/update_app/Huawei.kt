/*
 * Holds update settings: a hard flag, link, version and optional external link, read from JSON and
 * passed as a Parcelable.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * With all defaults present, missing JSON keys leave flags false and strings empty.
 */
@Parcelize
data class Huawei(
    @SerializedName("hard") val hard: Boolean = false,
    @SerializedName("link") val link: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("externalLinkEnabled") val externalLinkEnabled: Boolean = false,
    @SerializedName("externalLink") val externalLink: String = ""
) : Parcelable
