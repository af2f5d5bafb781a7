/*
 * Holds loan-service parameters mapped from JSON by Gson and carries them between Android
 * components as a Parcelable. Monetary values are stored as raw nullable doubles and exposed
 * through getters that wrap them in a rouble MoneyModel. Date strings are turned into Date objects
 * on request, and a missing or unparseable value gives null. The parcel is written and read in one
 * fixed field order, and the two sides must change together.
 */
package ru.ralveno.data.models.loan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.util.Date

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.text.DateUtils

data class LoanAgreementServicesParams(
        @SerializedName("paymentDueDate") val paymentDueDate: String?,
        @SerializedName("paymentDueAmount") private val paymentDueAmount: Double?,
        @SerializedName("planCloseDate") val planCloseDate: String?,
        @SerializedName("commission") private val commission: Double?,
        @SerializedName("minRepaymentAmount") private val minRepaymentAmount: Double?,
        @SerializedName("interestAmount") private val interestAmount: Double?,
        @SerializedName("fullRepaymentAmount") val fullRepaymentAmount: Double?,
        @SerializedName("requiredRepaymentDate") val requiredRepaymentDate: String?,
        @SerializedName("requiredRepaymentAmount") private val requiredRepaymentAmount: Double?,
        @SerializedName("currentOverpaySum") private val currentOverpaySum: Double?,
        @SerializedName("newOverpaySum") private val newOverpaySum: Double?,
        @SerializedName("fullRepayment") val fullRepayment: Boolean?,
        @SerializedName("inaccessibilityMessage") val inaccessibilityMessage: String? = null,
        @SerializedName("isChangeRate") val isChangeRate: Boolean?,
        @SerializedName("monthCount") val monthCount: Int?,
        @SerializedName("fields") val fields: ParamsFields? = null,
        @SerializedName("errorCode") val errorCode: String?,
        @SerializedName("clientMessage") val clientMessage: String?,
        @SerializedName("label") val label: String?,
        @SerializedName("sublabel") val sublabel: String?
) : BaseModel(), Parcelable {
    // A null amount gives null; otherwise the raw value is wrapped with the currency fixed to
    // "RUB", so 1500.0 becomes MoneyModel(1500.0, "RUB"). The same pattern is used by each money
    // getter below.
    fun getPaymentDueAmount(): MoneyModel? {
        var moneyModel: MoneyModel? = null
        if (this.paymentDueAmount != null) {
            moneyModel = MoneyModel(this.paymentDueAmount.toDouble(), "RUB")
        }
        return moneyModel

    }

    fun getCommission(): MoneyModel? {
        var moneyModel: MoneyModel? = null
        if (this.commission != null) {
            moneyModel = MoneyModel(this.commission.toDouble(), "RUB")
        }
        return moneyModel

    }

    fun getMinRepaymentAmount(): MoneyModel? {
        var moneyModel: MoneyModel? = null
        if (this.minRepaymentAmount != null) {
            moneyModel = MoneyModel(this.minRepaymentAmount.toDouble(), "RUB")
        }
        return moneyModel

    }

    // The name differs from the other money getters because fullRepaymentAmount is public, so
    // Kotlin already generates getFullRepaymentAmount() returning Double?. A method with that name
    // here would clash on the JVM.
    fun getFullRepaymentAmountMoneyModel(): MoneyModel? {
        var moneyModel: MoneyModel? = null
        if (this.fullRepaymentAmount != null) {
            moneyModel = MoneyModel(this.fullRepaymentAmount.toDouble(), "RUB")
        }
        return moneyModel

    }

    fun getCurrentOverpaySum(): MoneyModel? {
        var moneyModel: MoneyModel? = null
        if (this.currentOverpaySum != null) {
            moneyModel = MoneyModel(this.currentOverpaySum.toDouble(), "RUB")
        }
        return moneyModel

    }

    fun getNewOverpaySum(): MoneyModel? {
        var moneyModel: MoneyModel? = null
        if (this.newOverpaySum != null) {
            moneyModel = MoneyModel(this.newOverpaySum.toDouble(), "RUB")
        }
        return moneyModel

    }

    // Reads paymentDueDate, not a next-payment field. Null or "" returns null without calling the
    // parser.
    fun getNextPaymentDateDate(): Date? {
        var date: Date? = null
        if (!(paymentDueDate == null || paymentDueDate.isEmpty())) {
            try {
                date = DateUtils.Parse.parseAny(paymentDueDate)
            } catch (	e: ParseException) {
                // The assignment above did not complete, so this returns null, and a malformed
                // date string never throws to the caller.
                return date
            }

        }
        return date
    }

    // Follows the same rules as getNextPaymentDateDate, but reads requiredRepaymentDate.
    fun getRequiredRepaymentDateDate(): Date? {
        var date: Date? = null
        if (!(requiredRepaymentDate == null || requiredRepaymentDate.isEmpty())) {
            try {
                date = DateUtils.Parse.parseAny(requiredRepaymentDate)
            } catch (	e: ParseException) {
                return date
            }

        }
        return date
    }

    // inaccessibilityMessage is not parcelled and comes back as null
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readString(),
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readString(),
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            null,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(ParamsFields::class.java.classLoader) as ParamsFields?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    // The write order must match the read order in the Parcel constructor one for one. Swapping
    // two lines or adding a field on only one side shifts every later value. writeValue stores a
    // type tag, so null Double, Boolean and Int values survive the round trip. writeString handles
    // null strings.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentDueDate)
        dest.writeValue(paymentDueAmount)
        dest.writeString(planCloseDate)
        dest.writeValue(commission)
        dest.writeValue(minRepaymentAmount)
        dest.writeValue(interestAmount)
        dest.writeValue(fullRepaymentAmount)
        dest.writeString(requiredRepaymentDate)
        dest.writeValue(requiredRepaymentAmount)
        dest.writeValue(currentOverpaySum)
        dest.writeValue(newOverpaySum)
        dest.writeValue(fullRepayment)
        // inaccessibilityMessage is skipped between fullRepayment and isChangeRate, in step with
        // the constructor passing null at that position.
        dest.writeValue(isChangeRate)
        dest.writeValue(monthCount)
        dest.writeValue(fields)
        dest.writeString(errorCode)
        dest.writeString(clientMessage)
        dest.writeString(label)
        dest.writeString(sublabel)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanAgreementServicesParams> = object : Parcelable.Creator<LoanAgreementServicesParams> {
            override fun createFromParcel(source: Parcel): LoanAgreementServicesParams = LoanAgreementServicesParams(source)
            // Returns an empty array of the requested size with every slot null, which the
            // framework fills when unparcelling arrays.
            override fun newArray(size: Int): Array<LoanAgreementServicesParams?> = arrayOfNulls(size)
        }
    }
}
