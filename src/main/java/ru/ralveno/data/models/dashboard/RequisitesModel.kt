/*
 * Holds one set of bank payment details that Gson fills from the JSON keys named in the
 * annotations. It can pass between Android components as a Parcelable or be stored as
 * Serializable. Parcel handling is written by hand: writeToParcel writes the eight strings in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package ru.ralveno.data.models.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequisitesModel(
    @SerializedName("correspondingBank")
    val correspondingBank: String?,
    @SerializedName("swift")
    val swift: String?,
    @SerializedName("swiftAccountNumber")
   val swiftAccountNumber: String?,
    @SerializedName("bic")
   val bic: String?,
    @SerializedName("inn")
   val inn: String?,
    @SerializedName("bankName")
   val bankName: String?,
    @SerializedName("kpp")
   val kpp: String?,
    @SerializedName("correspondingAccount")
    val correspondingAccount: String?
): Parcelable, Serializable {
    /**
     * Fields are read by position. Adding, removing or reordering a property needs the same change
     * in writeToParcel, or values end up in the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString())


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(correspondingBank)
        writeString(swift)
        writeString(swiftAccountNumber)
        writeString(bic)
        writeString(inn)
        writeString(bankName)
        writeString(kpp)
        writeString(correspondingAccount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequisitesModel> = object : Parcelable.Creator<RequisitesModel> {
            // The platform calls this when unparcelling, and newArray gives an array filled with
            // nulls.
            override fun createFromParcel(source: Parcel): RequisitesModel = RequisitesModel(source)
            override fun newArray(size: Int): Array<RequisitesModel?> = arrayOfNulls(size)
        }
    }
}
