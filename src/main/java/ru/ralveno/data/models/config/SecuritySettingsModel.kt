/*
 * Carries password and login policy strings mapped from JSON, with hand-written Parcelable code
 * instead of @Parcelize. The Parcel constructor reads four strings in the exact order that
 * writeToParcel writes them, so the two must change together.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import ru.ralveno.data.models.abstractdbo.BaseModel

data class SecuritySettingsModel(
    @SerializedName("strongPasswordRegexp")
    val strongPasswordRegexp: String? = "",

    @SerializedName("weakPasswordRegexp")
    val weakPasswordRegexp: String? = "",

    @SerializedName("loginPolicyDescription")
    val loginPolicyDescription: String? = "",

    @SerializedName("passwordPolicyDescription")
    val passwordPolicyDescription: String? = ""
) : BaseModel(), Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; a null string is accepted
     * because every field is nullable.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * with(dest) returns the result of the last writeString, which is Unit, and that fits the
     * override signature.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(strongPasswordRegexp)
        writeString(weakPasswordRegexp)
        writeString(loginPolicyDescription)
        writeString(passwordPolicyDescription)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecuritySettingsModel> = object :
            Parcelable.Creator<SecuritySettingsModel> {
            override fun createFromParcel(source: Parcel): SecuritySettingsModel =
                SecuritySettingsModel(source)

            override fun newArray(size: Int): Array<SecuritySettingsModel?> = arrayOfNulls(size)
        }
    }
}
