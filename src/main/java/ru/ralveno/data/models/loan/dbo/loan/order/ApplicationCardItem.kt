/*
 * Holds one application card's identifiers, kind, type and status strings, with hand-written
 * Parcelable support beside the Gson field names. The parcel constructor and writeToParcel handle
 * the same five strings in the same order, because Parcel values are read back by position, not by
 * name.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

data class ApplicationCardItem(
        @SerializedName("ean")
        val ean: String = "",
        @SerializedName("cardType")
        val cardType: String = "",
        @SerializedName("cardKind")
        val cardKind: String = "",
        @SerializedName("cardTypeABS")
        val cardTypeABS: String = "",
        @SerializedName("cardStatus")
        val cardStatus: String = ""
) : BaseModel() {
    /**
     * Named CREATOR so the Android framework finds it as the static CREATOR field when rebuilding
     * an instance from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationCardItem> {
        override fun createFromParcel(parcel: Parcel): ApplicationCardItem {
            return ApplicationCardItem(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationCardItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each null string read from the parcel becomes an empty string, matching the primary
     * constructor's defaults, so no field is ever null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: (""),
    ) {
    }

    /**
     * This write order must stay identical to the read order in the parcel constructor; swapping
     * two lines would move values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ean)
        parcel.writeString(cardType)
        parcel.writeString(cardKind)
        parcel.writeString(cardTypeABS)
        parcel.writeString(cardStatus)
    }

    override fun describeContents(): Int {
        return 0
    }
}
