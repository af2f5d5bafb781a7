/*
 * Carries one auth flag and implements Parcelable by hand. writeToParcel writes the flag as a
 * single value, and CREATOR hands the parcel to the Parcel constructor, which reads that value
 * back in the same order.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmOverloads

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * JvmOverloads also gives Java callers a no-argument constructor, which sets loginByQrEnabled to
 * false.
 */
data class AuthConfigurationModel @JvmOverloads constructor(
    val loginByQrEnabled: Boolean = false
) : BaseModel() {
    constructor(parcel: Parcel) : this(parcel.readValue(Boolean::class.java.classLoader) as Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(loginByQrEnabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthConfigurationModel> {
        override fun createFromParcel(parcel: Parcel): AuthConfigurationModel {
            return AuthConfigurationModel(parcel)
        }

        override fun newArray(size: Int): Array<AuthConfigurationModel?> {
            return arrayOfNulls(size)
        }
    }
}
