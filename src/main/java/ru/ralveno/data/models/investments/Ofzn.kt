/*
 * Describes one bond holding parsed from JSON by Gson, where the URL fields also accept upper-case
 * keys. It plugs into the shared fund model through id and imageName, and it parcels itself by
 * hand. writeToParcel and the Parcel constructor must write and read the same twelve values in the
 * same order. The two body properties are set after construction and travel last.
 */
package ru.ralveno.data.models.investments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ofzn(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("couponIncome")
    val couponIncome: Double,
    @SerializedName("instrumentId")
    val instrumentId: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("valuationDate")
    val valuationDate: String,
    @SerializedName("scheduleUrl", alternate = ["scheduleURL"])
    val scheduleUrl: String,
    @SerializedName("buyUrl", alternate = ["buyURL"])
    val buyUrl: String,
    @SerializedName("sellUrl", alternate = ["sellURL"])
    val sellUrl: String,
    @SerializedName("hidden")
    var hidden: Boolean = false
) : BaseFundModel(), Parcelable {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it and parentId; both
     * start empty.
     */
    var ofznPortfolioName: String = ""
    var parentId: String = ""

    /**
     * Null strings read from the parcel become empty strings, since these fields are non-null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readDouble(),
        source.readString() ?: "",
        source.readDouble(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readByte().toInt() != 0
    ) {
        ofznPortfolioName = source.readString() ?: ""
        parentId = source.readString() ?: ""
    }

    override val id: String get() = instrumentId

    override val imageName: String get() = "ofzn"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(amount)
        writeDouble(couponIncome)
        writeString(instrumentId)
        writeDouble(price)
        writeString(displayName)
        writeString(valuationDate)
        writeString(scheduleUrl)
        writeString(buyUrl)
        writeString(sellUrl)
        // The Boolean goes as one byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        writeByte((if (hidden) 1 else 0).toByte())
        writeString(ofznPortfolioName)
        writeString(parentId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ofzn> = object : Parcelable.Creator<Ofzn> {
            override fun createFromParcel(source: Parcel): Ofzn = Ofzn(source)

            override fun newArray(size: Int): Array<Ofzn?> = arrayOfNulls(size)
        }
    }
}
