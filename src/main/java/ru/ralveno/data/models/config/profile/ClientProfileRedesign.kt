/*
 * Root of the redesigned client profile config, which Gson fills by key into general, documents,
 * settings and security sections.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every section is nullable and defaults to null, so callers must handle a profile where any block
 * is absent.
 */
@Parcelize
data class ClientProfileRedesign(
    @SerializedName("general")
    val general: General? = null,
    @SerializedName("documents")
    val documents: Documents? = null,
    @SerializedName("settings")
    val settings: Settings? = null,
    @SerializedName("security")
    val security: Security? = null
) : Parcelable
