/*
 * Reports the parent contract's available limit in this contract's own currency, through
 * mCurrency, and otherwise defers everything to ContractDbo2Model. JSON parsing, parcel reading
 * and parcel writing all go through the parent. CREATOR rebuilds instances with the Parcel
 * constructor, so the subclass type survives a parcel round trip.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.validator.JsonValidationException

class CurrencyAccountContractModel : ContractDbo2Model {
    constructor(input: Parcel?) : super(input)

    /**
     * Takes only the amount from the parent's result and pairs it with mCurrency, whatever
     * currency the parent attached.
     */
    override fun getAvailableLimitAmount(): MoneyModel {
        return MoneyModel(
            super.getAvailableLimitAmount().amount,
            this.mCurrency
        )
    }

    /**
     * Adds no fields of its own, which matches the Parcel constructor reading state only through
     * super.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Any validation failure raised while the parent parses the JSON propagates as
     * JsonValidationException.
     */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?, expanded: Boolean) : super(
        sourceObject,
        expanded
    ) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyAccountContractModel?> =
            object : Parcelable.Creator<CurrencyAccountContractModel?> {
                override fun createFromParcel(source: Parcel): CurrencyAccountContractModel {
                    return CurrencyAccountContractModel(source)
                }

                override fun newArray(size: Int): Array<CurrencyAccountContractModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
