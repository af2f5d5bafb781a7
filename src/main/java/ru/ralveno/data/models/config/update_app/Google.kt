/*
 * Carries update settings read by Gson: version, link, a hard flag and an optional external link.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All parameters have defaults, so JSON keys that are absent keep these defaults.
 */
@Parcelize
data class Google(
    @SerializedName("hard")
    val hard: Boolean = false,
    @SerializedName("link")
    val link: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("externalLinkEnabled")
    val externalLinkEnabled: Boolean = false,
    @SerializedName("externalLink")
    val externalLink: String = ""
): Parcelable
