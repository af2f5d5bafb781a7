/*
 * Holds one labelled display line, with an id, a name, a value, an optional highlight flag and an
 * optional url, read by Gson from JSON and implementing Parcelable by hand. The parcel constructor
 * must read fields in the same order that writeToParcel writes them: id, displayValue,
 * displayName, highlighted, url.
 */
package ru.ralveno.data.models.product

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * {"id": 1, "displayName": string, "displayValue": string, "highlighted": boolean}
 */

data class Description(

    @SerializedName("id")
    val id: Int,

    @SerializedName("displayValue")
    val displayValue: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("highlighted")
    val highlighted: Boolean?,

    @SerializedName("url")
    val url: String?
) : Parcelable, Serializable {
    /**
     * Null displayValue or displayName strings come back as empty strings, while a null
     * highlighted stays null because writeValue and readValue carry nulls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayValue)
        parcel.writeString(displayName)
        parcel.writeValue(highlighted)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android can find the Parcelable factory for this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }


}
