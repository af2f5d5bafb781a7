/*
 * Holds one child agreement of a POS credit line as nullable strings and money amounts, and moves
 * it across Android Parcels. writeToParcel and the Parcel constructor handle the ten constructor
 * values in the same fixed order, and CREATOR hands the Parcel constructor to the platform.
 * depositAmount is never written to the parcel; it is worked out again from limitAmount and
 * debtAmount each time it is read.
 */
package ru.ralveno.data.models.loan.contract.poscreditline

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel

data class PosCreditChildAgreementModel(
    val agreementId: String?,

    var currency: String?,

    var debtAmount: MoneyModel?,

    var displayName: String?,

    var limitAmount: MoneyModel?,

    var openedDate: String?,

    var paymentDueAmount: MoneyModel?,

    var paymentDueAmountPerc: MoneyModel?,

    var paymentDueAmountSsud: MoneyModel?,

    var status: String?,
) : BaseModel() {

    /**
     * Recomputed by MoneyModel.minus on every get, so it follows later changes to the var fields
     * limitAmount and debtAmount; how a null amount is handled rests with minus.
     */
    val depositAmount: MoneyModel
        get() = MoneyModel.minus(limitAmount, debtAmount)

    /**
     * Reads values by position, so the sequence must match writeToParcel exactly, or fields shift
     * and a string slot may be read as a parcelable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MoneyModel::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(MoneyModel::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(MoneyModel::class.java.classLoader),
        parcel.readParcelable(MoneyModel::class.java.classLoader),
        parcel.readParcelable(MoneyModel::class.java.classLoader),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementId)
        parcel.writeString(currency)
        parcel.writeParcelable(debtAmount, flags)
        parcel.writeString(displayName)
        parcel.writeParcelable(limitAmount, flags)
        parcel.writeString(openedDate)
        parcel.writeParcelable(paymentDueAmount, flags)
        parcel.writeParcelable(paymentDueAmountPerc, flags)
        parcel.writeParcelable(paymentDueAmountSsud, flags)
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosCreditChildAgreementModel> = object : Parcelable.Creator<PosCreditChildAgreementModel> {
            override fun createFromParcel(parcel: Parcel): PosCreditChildAgreementModel {
                return PosCreditChildAgreementModel(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<PosCreditChildAgreementModel>(size)
        }
    }
}
