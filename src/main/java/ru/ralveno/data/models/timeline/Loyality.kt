/*
 * Holds a code, bonus and cashback amounts, currency, text colour and a nested Info. It can be
 * filled three ways: by Gson through the field annotations, from a JsonObject through the first
 * constructor, or from a Parcel through the second. writeToParcel and the Parcel constructor must
 * keep one field order. equals and hashCode cover the same six fields, so equal objects hash
 * alike.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

class Loyality : BaseModel, Parcelable {

    /**
     * Gson accepts either spelling of the key, and the JsonObject constructor below repeats this
     * fallback by hand.
     */
    @SerializedName(value = "loyalityCode", alternate = ["loyaltyCode"])
    var loyalityCode: String? = null

    @SerializedName("bonusAmount")
    var bonusAmount: Int = 0

    @SerializedName("cashbackAmount")
    var cashbackAmount: Int = 0

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("info")
    var info: Info? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Loyality) {
            return false
        }
        if (loyalityCode != other.loyalityCode) {
            return false
        }
        if (bonusAmount != other.bonusAmount) {
            return false
        }
        if (cashbackAmount != other.cashbackAmount) {
            return false
        }
        if (currency != other.currency) {
            return false
        }
        if (textColor != other.textColor) {
            return false
        }
        return if (info != other.info) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = loyalityCode?.hashCode() ?: 0
        result = 31 * result + bonusAmount
        result = 31 * result + cashbackAmount
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads each field through the BaseModel helpers, passing an empty string or zero as the
     * default. The Gson annotations play no part on this path.
     */
    constructor(source: JsonObject?) : super() {
        loyalityCode = getStringField(source, "loyalityCode", "")
        // The helper may give null or the empty default, so either case retries the other spelling
        // of the key.
        if (loyalityCode.isNullOrEmpty()) {
            loyalityCode = getStringField(source, "loyaltyCode", "")
        }
        bonusAmount = getIntField(source, "bonusAmount", 0)
        cashbackAmount = getIntField(source, "cashbackAmount", 0)
        currency = getStringField(source, "currency", "")
        textColor = getStringField(source, "textColor", "")
        // info stays null unless a nested object is found under this key.
        JsonUtils.getJsonObjectOrDefault(source, "info", null)?.let { info = Info(it) }
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the wire format, so any change must also be made in the Parcel constructor, or
     * reads shift onto the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loyalityCode)
        dest.writeInt(bonusAmount)
        dest.writeInt(cashbackAmount)
        dest.writeString(currency)
        dest.writeString(textColor)
        dest.writeParcelable(info, flags)
    }

    constructor(input: Parcel) : super() {
        loyalityCode = input.readString()
        bonusAmount = input.readInt()
        cashbackAmount = input.readInt()
        currency = input.readString()
        textColor = input.readString()
        info = input.readParcelable<Info>(Info::class.java.classLoader)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection to
         * rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Loyality> = object : Parcelable.Creator<Loyality> {
            override fun createFromParcel(source: Parcel): Loyality = Loyality(source)
            override fun newArray(size: Int): Array<Loyality?> = arrayOfNulls(size)
        }
    }
}
