/*
 * Models one agreement from a loan application. Gson fills it from JSON by the serialized names,
 * and hand-written Parcelable code passes it between Android components. The parcel constructor
 * and writeToParcel must handle all six fields in the same order.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

data class ApplicationAgreementItem(
    @SerializedName("agreementType")
    val agreementType: String = "",
    @SerializedName("agreementStatus")
    val agreementStatus: String = "",
    @SerializedName("agreementDetails")
    val agreementDetails: AgreementDetails,
    @SerializedName("applicationCards")
    val applicationCards: ApplicationCards,
    @SerializedName("accountNumber")
    val accountNumber: String = "",
    @SerializedName("agreementNumber")
    val agreementNumber: String = "",
) : BaseModel(), Parcelable {

    /**
     * Rebuilds an item from a parcel. A null string becomes an empty string, and a missing nested
     * object is replaced by a newly built default, so no field comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(AgreementDetails::class.java.classLoader) ?: AgreementDetails(),
        parcel.readParcelable(ApplicationCards::class.java.classLoader) ?: ApplicationCards(ArrayList()),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes the fields in exactly the order the parcel constructor reads them. Reordering either
     * side would shift every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementType)
        parcel.writeString(agreementStatus)
        parcel.writeParcelable(agreementDetails, flags)
        parcel.writeParcelable(applicationCards, flags)
        parcel.writeString(accountNumber)
        parcel.writeString(agreementNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ApplicationAgreementItem> {
        override fun createFromParcel(parcel: Parcel) = ApplicationAgreementItem(parcel)
        override fun newArray(size: Int): Array<ApplicationAgreementItem?> = arrayOfNulls(size)
    }
}
