package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

/** An address entry of a loan application's error fields, next to PhonesItem and EmploymentsItem. */
data class AddressesItem(
    @SerializedName("address") val address: String = "",
    @SerializedName("useType") val useType: String = ""
) : BaseModel() {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(useType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddressesItem> {
        override fun createFromParcel(parcel: Parcel) = AddressesItem(parcel)

        override fun newArray(size: Int): Array<AddressesItem?> = arrayOfNulls(size)
    }
}
