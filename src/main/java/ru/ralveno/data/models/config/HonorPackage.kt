/*
 * Says whether the honor package is enabled and carries its optional nested text parameters. Gson
 * maps both classes, Parcelize generates their parcel code, and they also implement Serializable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HonorPackage(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("params")
    val params: Params?
) : Parcelable, Serializable {
    /**
     * Returning 0 states that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both fields are nullable, so Gson leaves a missing key as null.
     */
    @Parcelize
    data class Params(
        @SerializedName("honorPackageReg")
        val honorPackageReg: String?,
        @SerializedName("honorPackageInfo")
        val honorPackageInfo: String?
    ) : Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }
    }
}
