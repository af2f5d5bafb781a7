/*
 * Carries a note and a phone number read from JSON by Gson and passed between Android components
 * in a Parcel, with its Parcel code written by hand.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

data class PhoneModel(
    @SerializedName("notes")
    val notes: String? = "",
    @SerializedName("phone")
    val phone: String? = ""
    ) : BaseModel() {
    /**
     * Reads the fields in the same order that writeToParcel writes them, notes then phone, so
     * changing either side alone swaps the values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(notes)
        writeString(phone)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneModel> = object : Parcelable.Creator<PhoneModel> {
            override fun createFromParcel(source: Parcel): PhoneModel = PhoneModel(source)
            override fun newArray(size: Int): Array<PhoneModel?> = arrayOfNulls(size)
        }
    }
}
