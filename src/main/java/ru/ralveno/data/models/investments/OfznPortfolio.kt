/*
 * Holds a bond portfolio that Gson parses from JSON and that Android passes between components as
 * a Parcelable. Gson fills each field by its serialized key, accepts either spelling of the two
 * URL keys, and maps the bonds array to ofzns. The Parcel constructor and writeToParcel must agree
 * field by field, and CREATOR sends unparceling through that constructor.
 */
package ru.ralveno.data.models.investments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfznPortfolio(
    @SerializedName("id")
    override val id: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("displayName")
    val displayName: String = "",
    @SerializedName("productId")
    val productId: String = "",
    @SerializedName("totalAmount")
    val totalAmount: Double = 0.0,
    @SerializedName("totalCouponIncome")
    val totalCouponIncome: Double = 0.0,
    @SerializedName("valuationDate")
    val valuationDate: String = "",
    @SerializedName(value = "totalScheduleUrl", alternate = ["totalScheduleURL"])
    val totalScheduleUrl: String = "",
    @SerializedName(value = "buyNewUrl", alternate = ["buyNewURL"])
    val buyNewUrl: String = "",
    @SerializedName("bonds")
    val ofzns: List<Ofzn>? = null,
    @SerializedName("brokerAccounts")
    val brokerAccounts: List<BrokerAccount>? = null,
    @SerializedName("hidden")
    var hidden: Boolean = false
) : BaseFundModel(), Parcelable {
    /**
     * The image key is fixed and does not depend on any field value.
     */
    override val imageName: String
        get() = "bonds"

    /**
     * Reads values in the same order that writeToParcel writes them, so a new field must go at the
     * same position in both. A null string read back becomes empty, and a list written as null
     * comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readDouble(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.createTypedArrayList(Ofzn.CREATOR),
        source.createTypedArrayList(BrokerAccount.CREATOR),
        0 != source.readByte().toInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(type)
            writeString(displayName)
            writeString(productId)
            writeDouble(totalAmount)
            writeDouble(totalCouponIncome)
            writeString(valuationDate)
            writeString(totalScheduleUrl)
            writeString(buyNewUrl)
            writeTypedList(ofzns)
            writeTypedList(brokerAccounts)
            // Stores the flag as one byte, 1 for true and 0 for false. The constructor treats any
            // nonzero byte as true.
            writeByte((if (hidden) 1 else 0).toByte())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfznPortfolio> =
            object : Parcelable.Creator<OfznPortfolio> {
                override fun createFromParcel(source: Parcel): OfznPortfolio =
                    OfznPortfolio(source)

                override fun newArray(size: Int): Array<OfznPortfolio?> = arrayOfNulls(size)
            }
    }
}
