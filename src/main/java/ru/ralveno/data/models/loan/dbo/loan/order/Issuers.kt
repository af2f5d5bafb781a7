/*
 * Wraps a nullable list of issuer type strings from the issuerType JSON key and parcels it as a
 * single string list.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

data class Issuers(
    @SerializedName("issuerType")
    val issuerType: List<String>?
): BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(issuerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Issuers> {
        override fun createFromParcel(parcel: Parcel): Issuers {
            return Issuers(parcel)
        }

        override fun newArray(size: Int): Array<Issuers?> {
            return arrayOfNulls(size)
        }
    }
}
