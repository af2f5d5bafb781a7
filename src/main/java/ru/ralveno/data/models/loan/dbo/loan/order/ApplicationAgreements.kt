/*
 * Wraps the list of agreements sent under the key applicationAgreement and makes it Parcelable by
 * delegating each element to the CREATOR of ApplicationAgreementItem.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

data class ApplicationAgreements(
    @SerializedName("applicationAgreement")
    val applicationAgreement: List<ApplicationAgreementItem>?
) : BaseModel(), Parcelable {

    /**
     * Reads the list that writeTypedList stored in writeToParcel. A list written as null is read
     * back as null rather than empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ApplicationAgreementItem.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(applicationAgreement)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationAgreements> {
        override fun createFromParcel(parcel: Parcel) = ApplicationAgreements(parcel)
        override fun newArray(size: Int): Array<ApplicationAgreements?> = arrayOfNulls(size)
    }
}
