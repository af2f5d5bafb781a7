/*
 * Describes a JSON-mapped feature block with three visibility flags and optional Params. It
 * implements both Parcelable, with generated code, and Serializable. Params defaults to null, and
 * its two strings default to empty.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployed(
    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("mainPage")
    val mainPage: Boolean,

    @SerializedName("moreSection")
    val moreSection: Boolean,

    @SerializedName("actions")
    val actions: Boolean,

    @SerializedName("params")
    val params: Params? = null,
) : Parcelable, Serializable {

    /**
     * The nested type must also be Parcelable and Serializable, because the outer class carries it
     * in both forms.
     */
    @Parcelize
    data class Params(
        @SerializedName("serviceId")
        val serviceId: String = "",

        @SerializedName("landingUrl")
        val landingUrl: String = "",
    ) : Parcelable, Serializable
}
