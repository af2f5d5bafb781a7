/*
 * Parses a loan product's terms from JSON into a rounding amount, a list of rate rows, a super
 * rate and insurance data, and finds the rate row that fits a given amount, term and insurance
 * code. Each section is fetched with an empty JSON object as the default. The ekas flag is passed
 * unchanged to every LoanRate and its ranges, and to Insurance. findLoanRate chains the three find
 * methods. Each find method scans the whole list and keeps the last match, so when rows overlap
 * the later row wins.
 */
package ru.ralveno.data.models.product

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils
import java.io.Serializable
import java.util.NoSuchElementException

class LoanTerms(jsonObject: JsonObject?, ekas: Boolean) : Serializable {
    val roundAmount: MoneyModel

    val rates: MutableList<LoanRate> = mutableListOf()
    val superRate: SuperRate
    val insurance: Insurance

    init {
        val roundAmountObject = JsonUtils.getJsonObjectOrDefault(jsonObject, "roundAmount", JsonObject())
        roundAmount = MoneyModel(roundAmountObject)

        val ratesArray = JsonUtils.getJsonArrayOrDefault(jsonObject, "rates", JsonArray())
        // The ?. means a null array leaves rates empty; every element must be a JSON object,
        // because asJsonObject throws on anything else.
        ratesArray?.forEach {
            rates.add(LoanRate(it.asJsonObject, ekas))
        }

        val superRateObject = JsonUtils.getJsonObjectOrDefault(jsonObject, "superRate", JsonObject())
        superRate = SuperRate(superRateObject)

        val insuranceObject = JsonUtils.getJsonObjectOrDefault(jsonObject, "insurance", JsonObject())
        insurance = Insurance(insuranceObject, ekas)
    }

    // With an insurance code, tries the exact code first, then the "any" rate; otherwise the "none" rate.
    fun findLoanRate(amount: MoneyModel, term: Int, insuranceCode: String?): LoanRate? {
        // A code that matches neither an exact row nor an any row still falls through to the none
        // lookup. Example: code "life" with no life row and no any row for the term gives the none
        // row for that amount and term, or null.
        return insuranceCode?.let {
            findLoanRateHard(amount, term, insuranceCode)
                    ?: findLoanRateAny(amount, term)
        }
                ?: findLoanRateNone(amount, term)
    }

    fun findLoanRateHard(amount: MoneyModel, term: Int, insuranceCode: String?): LoanRate? {
        var ans: LoanRate? = null
        rates.forEach {
            if (it.insurance.equals(insuranceCode, true) && it.amountRange.contain(amount) && it.term.contain(term)) ans = it
        }
        return ans
    }

    /**
     * Matches on term only: the amount argument is never read, so an any row applies to every
     * amount inside its term range.
     */
    fun findLoanRateAny(amount: MoneyModel?, term: Int): LoanRate? {
        var ans: LoanRate? = null
        rates.forEach {
            if (it.insurance.equals("any", true) && it.term.contain(term)) ans = it
        }
        return ans
    }

    fun findLoanRateNone(amount: MoneyModel, term: Int): LoanRate? {
        var ans: LoanRate? = null
        rates.forEach {
            if (it.insurance.equals("none", true) && it.amountRange.contain(amount) && it.term.contain(term)) ans = it
        }
        return ans
    }

    /**
     * Compares codes with ==, so case matters here, unlike in the rate lookups. Returns the first
     * match, and null if insurances is null or nothing matches.
     */
    fun getInsuranceByCode(code: String): Insurance.InsuranceItem? {
        insurance.insurances?.forEach {
            if (it.code == code) return it
        }
        return null
    }

    /**
     * Returns a new list of every any row in list order, or an empty list if there are none.
     */
    fun getLoanRateAny(): List<LoanRate> {
        val list = mutableListOf<LoanRate>()
        rates.forEach {
            if (it.insurance.equals("any", true)) list.add(it)
        }
        return list
    }

    fun getLoanRateNone(): List<LoanRate> {
        val list = mutableListOf<LoanRate>()
        rates.forEach {
            if (it.insurance.equals("none", true)) list.add(it)
        }
        return list
    }

    class LoanRate(jsonObject: JsonObject, ekas: Boolean) : Serializable {
        val amountRange: AmountRange = AmountRange(JsonUtils.getJsonObjectOrDefault(jsonObject, "amountRange", JsonObject()), ekas)
        val term: TermRange = TermRange(JsonUtils.getJsonObjectOrDefault(jsonObject, "term", JsonObject()), ekas)
        val insurance: String? = JsonUtils.getStringOrDefault(jsonObject, "insurance", null)
        val hints: String? = JsonUtils.getStringOrDefault(jsonObject, "hints", null)
        val interestRate: Float = JsonUtils.getFloatOrDefault(jsonObject, "interestRate", 0.0f)

        /**
         * Stays 0 when getFloat throws NoSuchElementException for the key; any other exception
         * escapes the constructor.
         */
        var preferentialRate: Float = 0.0f

        init {
            try {
                preferentialRate = JsonUtils.getFloat(jsonObject, "preferentialRate")
            } catch (_: NoSuchElementException) {
            }
        }

        /**
         * Turns a percent into a fraction: interestRate 12.5 gives 0.125.
         */
        fun getInterestRateFloat(): Float = (interestRate / 100f)
    }

    class SuperRate(jsonObject: JsonObject?) : Serializable {
        /**
         * rate and feeRate stay null when reading their key throws NoSuchElementException, and
         * isValid needs both to be set.
         */
        var rate: Float? = null

        var feeRate: Float? = null

        val description: String?

        init {
            try {
                rate = JsonUtils.getFloat(jsonObject, "rate")
            } catch (_: NoSuchElementException) {
            }
            try {
                feeRate = JsonUtils.getFloat(jsonObject, "feeRate")
            } catch (_: NoSuchElementException) {
            }
            description = JsonUtils.getStringOrDefault(jsonObject, "description", null)
        }

        fun isValid(): Boolean = rate != null && feeRate != null
    }
}
