/*
 * Holds the loan agreement details as forty-eight text values and moves them between Gson-mapped
 * JSON and an Android Parcel. Gson fills the properties by their serialized keys. The secondary
 * constructor and writeToParcel copy the same properties in one fixed order, so the Parcel is
 * positional and carries no keys. The CREATOR companion lets the framework rebuild an instance by
 * calling that constructor. Adding, removing or reordering a property therefore needs the same
 * change in the primary constructor, the Parcel constructor and writeToParcel.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Every property is a String, including the sums, dates and the flags such as isOnline, so values
 * stay as the text received and no parsing happens here. Because every parameter has a default,
 * Kotlin on the JVM also generates a no-argument constructor. Gson can use it, so a key absent
 * from the JSON leaves that property as "".
 */
data class AgreementDetails(
        @SerializedName("expireLimitDate") val expireLimitDate: String = "",
        @SerializedName("lastScheduleChange") val lastScheduleChange: String = "",
        @SerializedName("firstSum") val firstSum: String = "",
        @SerializedName("finProfile") val finProfile: String = "",
        @SerializedName("canReplenish") val canReplenish: String = "",
        @SerializedName("monDate") val monDate: String = "",
        @SerializedName("lastHold") val lastHold: String = "",
        @SerializedName("isReplenish") val isReplenish: String = "",
        @SerializedName("maxSum") val maxSum: String = "",
        @SerializedName("isOnline") val isOnline: String = "",
        @SerializedName("productName") val productName: String = "",
        @SerializedName("depositLim") val depositLim: String = "",
        @SerializedName("monSum") val monSum: String = "",
        @SerializedName("waitPeriodDatec") val waitPeriodDatec: String = "",
        @SerializedName("agreeId") val agreeId: String = "",
        @SerializedName("accountNo") val accountNo: String = "",
        @SerializedName("lastOperation") val lastOperation: String = "",
        @SerializedName("macroProduct") val macroProduct: String = "",
        @SerializedName("isLimitExpired") val isLimitExpired: String = "",
        @SerializedName("limit") val limit: String = "",
        @SerializedName("currency") val currency: String = "",
        @SerializedName("inSum") val inSum: String = "",
        @SerializedName("productType") val productType: String = "",
        @SerializedName("minRestSum") val minRestSum: String = "",
        @SerializedName("cardMask") val cardMask: String = "",
        @SerializedName("isLocalCardAllowed") val isLocalCardAllowed: String = "",
        @SerializedName("isPartWithdraw") val isPartWithdraw: String = "",
        @SerializedName("minSum") val minSum: String = "",
        @SerializedName("mkAccount") val mkAccount: String = "",
        @SerializedName("maxReplenishDate") val maxReplenishDate: String = "",
        @SerializedName("ssudLim") val ssudLim: String = "",
        @SerializedName("originalLimit") val originalLimit: String = "",
        @SerializedName("monLim") val monLim: String = "",
        @SerializedName("graceDate") val graceDate: String = "",
        @SerializedName("lastService") val lastService: String = "",
        @SerializedName("planDate") val planDate: String = "",
        @SerializedName("closeDate") val closeDate: String = "",
        @SerializedName("availableLim") val availableLim: String = "",
        @SerializedName("graceSum") val graceSum: String = "",
        @SerializedName("periodInDays") val periodInDays: String = "",
        @SerializedName("isOver") val isOver: String = "",
        @SerializedName("lastChange") val lastChange: String = "",
        @SerializedName("depositOpenDate") val depositOpenDate: String = "",
        @SerializedName("isDebit") val isDebit: String = "",
        @SerializedName("openDate") val openDate: String = "",
        @SerializedName("graceLim") val graceLim: String = "",
        @SerializedName("macroProdType") val macroProdType: String = "",
        @SerializedName("status") val status: String = ""
) : BaseModel() {

    // Reads forty-eight strings in exactly the order writeToParcel writes them and passes them
    // positionally to the primary constructor. A mismatch in order or count does not fail here; it
    // silently shifts values, so a dropped read would put lastScheduleChange's text into
    // expireLimitDate's slot. readString may return null, and the elvis fallback turns that into
    // "" to match the non-null property types.
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    // Writes each property in declaration order, which is the order the Parcel constructor reads
    // them back; flags is not used because all values are plain strings.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // First slot of the sequence, read back into expireLimitDate by the first readString in
        // the Parcel constructor.
        parcel.writeString(expireLimitDate)
        parcel.writeString(lastScheduleChange)
        parcel.writeString(firstSum)
        parcel.writeString(finProfile)
        parcel.writeString(canReplenish)
        parcel.writeString(monDate)
        parcel.writeString(lastHold)
        parcel.writeString(isReplenish)
        parcel.writeString(maxSum)
        parcel.writeString(isOnline)
        parcel.writeString(productName)
        parcel.writeString(depositLim)
        parcel.writeString(monSum)
        parcel.writeString(waitPeriodDatec)
        parcel.writeString(agreeId)
        parcel.writeString(accountNo)
        parcel.writeString(lastOperation)
        parcel.writeString(macroProduct)
        parcel.writeString(isLimitExpired)
        parcel.writeString(limit)
        parcel.writeString(currency)
        parcel.writeString(inSum)
        parcel.writeString(productType)
        parcel.writeString(minRestSum)
        parcel.writeString(cardMask)
        parcel.writeString(isLocalCardAllowed)
        parcel.writeString(isPartWithdraw)
        parcel.writeString(minSum)
        parcel.writeString(mkAccount)
        parcel.writeString(maxReplenishDate)
        parcel.writeString(ssudLim)
        parcel.writeString(originalLimit)
        parcel.writeString(monLim)
        parcel.writeString(graceDate)
        parcel.writeString(lastService)
        parcel.writeString(planDate)
        parcel.writeString(closeDate)
        parcel.writeString(availableLim)
        parcel.writeString(graceSum)
        parcel.writeString(periodInDays)
        parcel.writeString(isOver)
        parcel.writeString(lastChange)
        parcel.writeString(depositOpenDate)
        parcel.writeString(isDebit)
        parcel.writeString(openDate)
        parcel.writeString(graceLim)
        parcel.writeString(macroProdType)
        // Last of the forty-eight writes; a new property appended here must also get a readString
        // at the end of the Parcel constructor and a parameter at the end of the primary
        // constructor.
        parcel.writeString(status)
    }

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to unparcel this type.
    companion object CREATOR : Parcelable.Creator<AgreementDetails> {
        /**
         * Delegates to the Parcel constructor, which consumes the strings in written order.
         */
        override fun createFromParcel(parcel: Parcel): AgreementDetails {
            return AgreementDetails(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill with
         * instances.
         */
        override fun newArray(size: Int): Array<AgreementDetails?> {
            return arrayOfNulls(size)
        }
    }
}
