/*
 * Holds three strings named by JSON keys and writes them to an Android Parcel in the order 1, 3,
 * 2. The Parcel constructor reads them back in that same order into the matching constructor
 * positions.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

data class Fields(
    @SerializedName("additionalProp1")
    val additionalProp1: String = "",
    @SerializedName("additionalProp3")
    val additionalProp3: String = "",
    @SerializedName("additionalProp2")
    val additionalProp2: String = ""
): BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * These writes must stay in the same order as the reads in the secondary constructor; swapping
     * two writes would swap the values on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalProp1)
        parcel.writeString(additionalProp3)
        parcel.writeString(additionalProp2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fields> {
        override fun createFromParcel(parcel: Parcel): Fields {
            return Fields(parcel)
        }

        override fun newArray(size: Int): Array<Fields?> {
            return arrayOfNulls(size)
        }
    }
}
