/*
 * Carries error details grouped by addresses, phones and employments plus one Fields record,
 * mapped from JSON keys by Gson and passed between Android components as a Parcelable. The Parcel
 * constructor must read in the same order that writeToParcel writes: the three typed lists, then
 * the Fields object.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

data class ErrorFields(
    @SerializedName("addresses")
    val addresses: List<AddressesItem>?,
    @SerializedName("phones")
    val phones: List<PhonesItem>?,
    @SerializedName("employments")
    val employments: List<EmploymentsItem>?,
    @SerializedName("fields")
    val fields: Fields
): BaseModel(){
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AddressesItem),
        parcel.createTypedArrayList(PhonesItem),
        parcel.createTypedArrayList(EmploymentsItem),
        parcel.readParcelable(Fields::class.java.classLoader) ?: Fields("","","")
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // missing list stays missing after the round trip.
        parcel.writeTypedList(addresses)
        parcel.writeTypedList(phones)
        parcel.writeTypedList(employments)
        parcel.writeParcelable(fields, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorFields> {
        override fun createFromParcel(parcel: Parcel): ErrorFields {
            return ErrorFields(parcel)
        }

        override fun newArray(size: Int): Array<ErrorFields?> {
            return arrayOfNulls(size)
        }
    }
}
