/*
 * Extends the loan contract model with four credit-line fields for a POS credit child contract,
 * filling them from JSON and carrying them through Parcels. The JSON constructor defers to
 * LoanContractModel and then sets type to POS_CREDIT_CHILD, while parseBasePart adds the
 * credit-line keys on top of the base parsing. Writing to and reading from a Parcel each handle
 * the superclass part first and then these four fields in one fixed order. equals and hashCode
 * fold the same four fields into the base result.
 */
package ru.ralveno.data.models.loan.contract.poscreditline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.ContractType
import ru.ralveno.data.models.containers.contracts.LoanContractModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

class PosCreditChildContractModel : LoanContractModel {
    /**
     * The setters are private, so these values change only through parseBasePart or the Parcel
     * constructor.
     */
    var isCreditLine: Boolean? = null
        private set
    var creditLineToCode: String? = null
        private set
    var creditLineLimitAmount: MoneyModel? = null
        private set
    var creditLineAgreeId: String? = null
        private set

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject, expanded: Boolean) : super(sourceObject, expanded) {
        type = ContractType.POS_CREDIT_CHILD
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base fields are compared first, and the class check above ensures the cast below cannot
        // fail.
        if (!super.equals(other)) return false

        other as PosCreditChildContractModel

        if (isCreditLine != other.isCreditLine) return false
        if (creditLineToCode != other.creditLineToCode) return false
        if (creditLineLimitAmount != other.creditLineLimitAmount) return false
        if (creditLineAgreeId != other.creditLineAgreeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (isCreditLine?.hashCode() ?: 0)
        result = 31 * result + (creditLineToCode?.hashCode() ?: 0)
        result = 31 * result + (creditLineLimitAmount?.hashCode() ?: 0)
        result = 31 * result + (creditLineAgreeId?.hashCode() ?: 0)
        return result
    }

    @Throws(JsonValidationException::class)
    override fun parseBasePart(sourceObject: JsonObject?) {
        super.parseBasePart(sourceObject)

        // Missing keys fall back to defaults: false, an empty string, and below a MoneyModel of 0
        // with an empty currency.
        isCreditLine = JsonUtils.getBooleanOrDefault(sourceObject, "isCreditLine", false)
        creditLineToCode = JsonUtils.getStringOrDefault(sourceObject, "creditLineToCode", "")

        val limitAmountObject = JsonUtils.getJsonObjectOrDefault(sourceObject, "creditLineLimitAmount", null)
        creditLineLimitAmount = if (limitAmountObject != null) {
            MoneyModel.loadFromJsonObject(limitAmountObject)
        } else {
            MoneyModel(0, "")
        }

        creditLineAgreeId = JsonUtils.getStringOrDefault(sourceObject, "creditLineAgreeId", "")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null isCreditLine is written as 0 and read back as false, so a parcel round trip turns
        // null into false.
        parcel.writeByte(if (isCreditLine == true) 1 else 0)
        parcel.writeString(creditLineToCode)
        parcel.writeParcelable(creditLineLimitAmount, flags)
        parcel.writeString(creditLineAgreeId)
    }

    /**
     * Must read the superclass fields first and then these four, in the order writeToParcel wrote
     * them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        isCreditLine = parcel.readByte().toInt() != 0
        creditLineToCode = parcel.readString()
        creditLineLimitAmount = parcel.readParcelable(MoneyModel::class.java.classLoader)
        creditLineAgreeId = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosCreditChildContractModel> = object : Parcelable.Creator<PosCreditChildContractModel> {
            override fun createFromParcel(source: Parcel): PosCreditChildContractModel {
                return PosCreditChildContractModel(source)
            }

            override fun newArray(size: Int): Array<PosCreditChildContractModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
