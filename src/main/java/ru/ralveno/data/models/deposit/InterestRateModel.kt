/*
 * Describes one interest rate tier, with a rate, start and end amounts, a rate type and a bear
 * amount, parsed from JSON by the secondary constructor. equals and hashCode use the same five
 * fields, so two models with equal fields compare equal and hash alike. The nested RateType maps
 * the JSON type string to an enum value through a lookup table built on first use.
 */
package ru.ralveno.data.models.deposit

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
class InterestRateModel(
        var rate: Float? = null,
        var startAmount: MoneyModel? = null,
        var endAmount: MoneyModel? = null,
        var type: RateType? = null,
        var bearAmount: MoneyModel? = null
) : BaseModel() {

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        this.rate = JsonUtils.getFloat(sourceObject, "rate")
        this.startAmount = BaseModel.getMoneyField(sourceObject, "startAmount")
        this.endAmount = BaseModel.getOptionalMoneyField(sourceObject, "endAmount")
        // A missing type becomes the empty string, which fromString maps to kUndefined.
        this.type = RateType.fromString(JsonUtils.getStringOrDefault(sourceObject, "type", ""))
        this.bearAmount = BaseModel.getMoneyField(sourceObject, "bearAmount")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestRateModel) return false
        if (rate != other.rate) return false
        if (startAmount != other.startAmount) return false
        if (endAmount != other.endAmount) return false
        if (type != other.type) return false
        if (bearAmount != other.bearAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields equals checks using a multiplier of 31, counting null as 0, so equal
        // objects get equal hashes.
        var result = rate?.hashCode() ?: 0
        result = 31 * result + (startAmount?.hashCode() ?: 0)
        result = 31 * result + (endAmount?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (bearAmount?.hashCode() ?: 0)
        return result
    }

    enum class RateType(private val mKey: String) {
        kUndefined(""),
        kFull("full"),
        kPartial("partial"),
        kExternalTransfer("externalTransfer");

        override fun toString(): String {
            return mKey
        }

        companion object {
            /**
             * Stays null until the first fromString call builds it, and is reused afterwards.
             */
            private var mValuesMap: Map<String, RateType>? = null

            fun fromString(value: String?) : RateType {
                if (mValuesMap == null) {
                    val valuesMap = HashMap<String, RateType>()
                    for (rateType in values()) {
                        valuesMap[rateType.mKey] = rateType
                    }
                    mValuesMap = valuesMap
                }
                // Null, empty and unknown strings all yield kUndefined. For example, "partial"
                // gives kPartial, but "PARTIAL" gives kUndefined because the map lookup is
                // case-sensitive.
                return if (value == null || value.isEmpty()) kUndefined else mValuesMap?.get(value) ?: kUndefined
            }
        }
    }
}
