/*
 * Holds one phone entry with three string fields. Gson fills these fields by their serialized
 * names. The class writes them to and reads them from a Parcel by hand, without @Parcelize.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

data class PhonesItem(
    @SerializedName("addPhoneNum") val addPhoneNum: String = "",
    @SerializedName("phoneNum") val phoneNum: String = "",
    @SerializedName("useType") val useType: String = ""
) : BaseModel() {
    /**
     * This constructor reads the fields in the same order that writeToParcel writes them:
     * addPhoneNum, phoneNum, useType. If a read returns null, the field becomes an empty string,
     * so no field is ever null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addPhoneNum)
        parcel.writeString(phoneNum)
        parcel.writeString(useType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this CREATOR to rebuild a PhonesItem from a Parcel through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<PhonesItem> {
        override fun createFromParcel(parcel: Parcel): PhonesItem {
            return PhonesItem(parcel)
        }

        override fun newArray(size: Int): Array<PhonesItem?> {
            return arrayOfNulls(size)
        }
    }
}
