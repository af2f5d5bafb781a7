/*
 * Holds account data that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. The parcel constructor reads values in exactly the order writeToParcel writes them.
 * The primary constructor fields come first, then the two body properties. A null string read back
 * becomes empty, except transferMoneyUrl, which stays nullable.
 */
package ru.ralveno.data.models.investments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrokerAccount(
    @SerializedName("id") val accountId: String,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("number") val number: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("balance") val balance: Double,
    @SerializedName("transferMoneyUrl") val transferMoneyUrl: String?,
    @SerializedName("status") val state: BrokerFundState,
    @SerializedName("hidden") var hidden: Boolean = false) : BaseFundModel(), Parcelable {
    /**
     * These two properties sit outside the primary constructor, so the data class leaves them out
     * of equals, hashCode, copy and toString.
     */
    var ofznPortfolioName: String = ""
    var parentId: String = ""

    /**
     * Exposes accountId, read from the JSON "id" key, as the common id.
     */
    override val id: String
        get() = accountId

    /**
     * Every account reports the same image name.
     */
    override val imageName: String
        get() = "fund"

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readString(),
        source.readString()?.let { BrokerFundState.valueOf(it) } ?: BrokerFundState.UNKNOWN,
        source.readByte() != 0.toByte()
    ) {
        // Fields outside the primary constructor are written after it
        ofznPortfolioName = source.readString() ?: ""
        parentId = source.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(displayName)
        dest.writeString(number)
        dest.writeString(currency)
        dest.writeDouble(balance)
        dest.writeString(transferMoneyUrl)
        dest.writeString(state.name)
        // Stored as 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(if (hidden) 1 else 0)
        dest.writeString(ofznPortfolioName)
        dest.writeString(parentId)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BrokerAccount> = object : Parcelable.Creator<BrokerAccount> {
            override fun createFromParcel(source: Parcel): BrokerAccount = BrokerAccount(source)

            override fun newArray(size: Int): Array<BrokerAccount?> = arrayOfNulls(size)
        }
    }
}
