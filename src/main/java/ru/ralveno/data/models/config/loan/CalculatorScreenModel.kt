/*
 * Holds the display strings for a loan calculator screen: headers, amount and term labels and
 * limits, rate, insurance, top-up texts and messages. An instance comes either from the primary
 * constructor, where every property defaults to null, or from a Gson JsonObject. The secondary
 * constructor first builds an all-null instance, then fills each property from the JSON member
 * whose key is held in the companion object. Because every value lands in a primary-constructor
 * property, it takes part in the data-class equals, hashCode, toString and copy and in the
 * generated Parcelable code.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CalculatorScreenModel (
    var header: String? = null,
    var alternativeHeader: String? = null,

    var loan: String? = null,
    var amount: String? = null,
    var minAmount: String? = null,
    var maxAmount: String? = null,
    var term: String? = null,
    var minTerm: String? = null,
    var maxTerm: String? = null,

    var annualPayment: String? = null,
    var superRate: String? = null,
    var superRateReturn: String? = null,
    var insurance: String? = null,
    var interestRate: String? = null,
    var tariff: String? = null,
    var button: String? = null,

    var insuranceHeader: String? = null,
    var insuranceDescription: String? = null,

    var fixMessage: String? = null,
    var errorMessage: String? = null,

    var noInsurance: String? = null,
    var insuranceButton: String? = null,
    var noInsuranceHeader: String? = null,

    private var superRateOffReturnText: String? = null,
    var superRateOffReturnBottomText: String? = null,

    var topUpTextHeader: String? = null,
    var topUpText: String? = null,
    var topUpAmountText: String? = null,
    var amountTopUp: String? = null,

    var notInDBOAlert: String? = null,
): BaseModel(), Parcelable  {
    
    /**
     * Delegates to this(), so every property starts as null, then overwrites each one with
     * JsonUtils.getStringOrDefault, passing an empty string as the default. A null jsonObject is
     * handed straight to JsonUtils, so what the properties hold in that case depends on that
     * helper.
     */
    constructor(jsonObject: JsonObject?): this() {
        // Each assignment reads one key independently of the others, so the order of these lines
        // has no effect on the result.
        header = JsonUtils.getStringOrDefault(jsonObject, FIELD_HEADER, "")
        alternativeHeader = JsonUtils.getStringOrDefault(jsonObject, FIELD_ALTERNATIVE_HEADER, "")

        // Amounts, limits and terms are kept as strings exactly as read, so any caller needing
        // numbers must parse them itself.
        loan = JsonUtils.getStringOrDefault(jsonObject, FIELD_LOAN, "")
        amount = JsonUtils.getStringOrDefault(jsonObject, FIELD_AMOUNT, "")
        minAmount = JsonUtils.getStringOrDefault(jsonObject, FIELD_MIN_AMOUNT, "")
        maxAmount = JsonUtils.getStringOrDefault(jsonObject, FIELD_MAX_AMOUNT, "")
        term = JsonUtils.getStringOrDefault(jsonObject, FIELD_TERM, "")
        minTerm = JsonUtils.getStringOrDefault(jsonObject, FIELD_MIN_TERM, "")
        maxTerm = JsonUtils.getStringOrDefault(jsonObject, FIELD_MAX_TERM, "")

        annualPayment = JsonUtils.getStringOrDefault(jsonObject, FIELD_ANNUAL_PAYMENT, "")
        superRate = JsonUtils.getStringOrDefault(jsonObject, FIELD_SUPER_RATE, "")
        superRateReturn = JsonUtils.getStringOrDefault(jsonObject, FIELD_SUPER_RATE_RETURN, "")
        insurance = JsonUtils.getStringOrDefault(jsonObject, FIELD_INSURANCE, "")
        // These two properties are declared further down in the primary constructor. Reading them
        // here, next to insurance, does not change the result because every assignment is
        // independent.
        insuranceHeader = JsonUtils.getStringOrDefault(jsonObject, FIELD_INSURANCE_HEADER, "")
        insuranceDescription = JsonUtils.getStringOrDefault(jsonObject, FIELD_INSURANCE_DESCRIPTION, "")
        interestRate = JsonUtils.getStringOrDefault(jsonObject, FIELD_INTEREST_RATE, "")
        tariff = JsonUtils.getStringOrDefault(jsonObject, FIELD_TARIFF, "")
        button = JsonUtils.getStringOrDefault(jsonObject, FIELD_BUTTON, "")

        fixMessage = JsonUtils.getStringOrDefault(jsonObject, FIELD_FIX_MESSAGE, "")
        errorMessage = JsonUtils.getStringOrDefault(jsonObject, FIELD_ERROR_MESSAGE, "")

        noInsurance = JsonUtils.getStringOrDefault(jsonObject, FIELD_NO_INSURANCE, "")
        insuranceButton = JsonUtils.getStringOrDefault(jsonObject, FIELD_INSURANCE_BUTTON, "")
        noInsuranceHeader = JsonUtils.getStringOrDefault(jsonObject, FIELD_NO_INSURANCE_HEADER, "")

        // superRateOffReturnText is private, so outside this class it cannot be read by name. It
        // is still compared in equals, hashed, printed by toString, settable through copy and
        // parcelled.
        superRateOffReturnText = JsonUtils.getStringOrDefault(jsonObject, FIELD_SUPER_RATE_OFF_RETURN_TEXT, "")
        superRateOffReturnBottomText = JsonUtils.getStringOrDefault(jsonObject, FIELD_SUPER_RATE_OFF_RETURN_BOTTOM_TEXT, "")

        topUpTextHeader = JsonUtils.getStringOrDefault(jsonObject, FIELD_TOP_UP_TEXT_HEADER, "")
        topUpText = JsonUtils.getStringOrDefault(jsonObject, FIELD_TOP_UP_TEXT, "")
        // FIELD_TOP_UP_DESCRIPTION holds "topUpAmountText", so the JSON key still matches the
        // property name despite the constant's different name.
        topUpAmountText = JsonUtils.getStringOrDefault(jsonObject, FIELD_TOP_UP_DESCRIPTION, "")
        amountTopUp = JsonUtils.getStringOrDefault(jsonObject, FIELD_AMOUNT_TOP_UP, "")
        // notInDBOAlert is read last, but it is stored like every other text and is parcelled with
        // them.
        notInDBOAlert = JsonUtils.getStringOrDefault(jsonObject, FIELD_NOT_IN_DBO_ALERT, "")
    }

    /**
     * Each key string equals the name of the property it fills. Editing a value here changes which
     * JSON member is read, while the Parcelable form and the primary constructor stay the same.
     */
    companion object {
        private const val FIELD_HEADER = "header"
        private const val FIELD_ALTERNATIVE_HEADER = "alternativeHeader"

        private const val FIELD_LOAN = "loan"
        private const val FIELD_AMOUNT = "amount"
        private const val FIELD_MIN_AMOUNT = "minAmount"
        private const val FIELD_MAX_AMOUNT = "maxAmount"
        private const val FIELD_TERM = "term"
        private const val FIELD_MIN_TERM = "minTerm"
        private const val FIELD_MAX_TERM = "maxTerm"

        private const val FIELD_ANNUAL_PAYMENT = "annualPayment"
        private const val FIELD_SUPER_RATE = "superRate"
        private const val FIELD_SUPER_RATE_RETURN = "superRateReturn"
        private const val FIELD_INSURANCE = "insurance"
        private const val FIELD_INSURANCE_HEADER = "insuranceHeader"
        private const val FIELD_INSURANCE_DESCRIPTION = "insuranceDescription"
        private const val FIELD_INTEREST_RATE = "interestRate"
        private const val FIELD_TARIFF = "tariff"
        private const val FIELD_BUTTON = "button"

        private const val FIELD_NO_INSURANCE = "noInsurance"
        private const val FIELD_INSURANCE_BUTTON = "insuranceButton"
        private const val FIELD_NO_INSURANCE_HEADER = "noInsuranceHeader"

        private const val FIELD_FIX_MESSAGE = "fixMessage"
        private const val FIELD_ERROR_MESSAGE = "errorMessage"

        private const val FIELD_SUPER_RATE_OFF_RETURN_TEXT = "superRateOffReturnText"
        private const val FIELD_SUPER_RATE_OFF_RETURN_BOTTOM_TEXT = "superRateOffReturnBottomText"

        private const val FIELD_TOP_UP_TEXT_HEADER = "topUpTextHeader"
        private const val FIELD_TOP_UP_TEXT = "topUpText"
        /**
         * The constant name and its value differ; the value, not the name, decides which JSON
         * member fills topUpAmountText.
         */
        private const val FIELD_TOP_UP_DESCRIPTION = "topUpAmountText"
        private const val FIELD_AMOUNT_TOP_UP = "amountTopUp"
        private const val FIELD_NOT_IN_DBO_ALERT = "notInDBOAlert"
    }
}
