/*
 * Parses a JSON array of loan calculator rows into items with amounts and payments in hundredths,
 * records the smallest and largest amount and term and the largest payment, and keeps the items
 * sorted by amount, then payment, then month count. The lookup methods scan that sorted list for a
 * row matching a term and the guarantee, insurance and under-control options. picking chains them:
 * it tries longer terms at the requested amount, then lower known amounts at the requested term,
 * and finally the largest-amount match.
 */
package ru.ralveno.data.models.product

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.models.loan.dbo.loan.order.application.CalculatorAddtionalService

/**
 * The primary constructor is private, so instances come only from the JsonArray constructor below.
 */
class LoanCalculatorResponseModel private constructor() {

    /**
     * Java callers see the getter as getmItems; the list is null only when the model was built
     * from a null array.
     */
    @get:JvmName("getmItems")
    var mItems: ArrayList<LoanCalcListItem>? = null
        private set

    /**
     * These start at the opposite extremes so the first parsed item replaces them; for a null or
     * empty array they stay at those sentinels, which makes the term range in picking empty.
     */
    var minAmountValue: Long = Long.MAX_VALUE
        private set
    var maxAmountValue: Long = Long.MIN_VALUE
        private set

    var minTermValue: Int = Int.MAX_VALUE
        private set
    var maxTermValue: Int = Int.MIN_VALUE
        private set

    /**
     * Only ever rises through maxOf, so with no items it stays Long.MIN_VALUE.
     */
    var maxPaymentValue: Long = Long.MIN_VALUE
        private set

    /**
     * Kept as given so toJsonArray can hand back the original rows in their original order.
     */
    private var source: JsonArray? = null

    /**
     * Rebuilt on every read, holding each distinct amount once, in no defined order.
     */
    val amountSet: Set<Long> get() = HashSet<Long>().also { res ->
        mItems.orEmpty().forEach { item ->
            res.add(item.amount)
        }
    }

    val isEmpty get() = mItems.isNullOrEmpty()
    @get:JvmName("hasItems")
    val hasItems get() = !isEmpty

    /**
     * Min and max values are gathered while items are appended, and the list is sorted afterwards,
     * so the statistics do not depend on input order.
     */
    constructor(array: JsonArray?) : this() {
        source = array
        if (array != null) {
            // mItems is still null at this point, so this always creates a fresh list.
            val cs = mItems ?: ArrayList()

            array.forEach { element ->
                val item = LoanCalcListItem(element.asJsonObject)
                if (maxAmountValue < item.amount) maxAmountValue =
                    item.amount

                if (minAmountValue > item.amount) minAmountValue =
                    item.amount

                if (maxTermValue < item.monthCount) maxTermValue =
                    item.monthCount

                if (minTermValue > item.monthCount) minTermValue =
                    item.monthCount

                maxPaymentValue = maxOf(maxPaymentValue, item.payment)
                cs.add(item)
            }
            // The sort below works on the same list object, so mItems ends up sorted.
            mItems = cs
            // Ascending by amount, then payment, then month count
            cs.sortWith { p0, p1 ->
                if (p0.amount == p1.amount ) {
                    if (p0.payment == p1.payment) {
                        if (p0.monthCount == p1.monthCount) {
                            0
                        } else {
                            if (p0.monthCount > p1.monthCount) 1 else -1
                        }
                    } else {
                        if (p0.payment > p1.payment) 1 else -1
                    }
                } else {
                    if (p0.amount > p1.amount) 1 else -1
                }
            }
        } else {
            mItems = null
        }
    }

    /**
     * Returns the constructor's array itself, not a copy and not the sorted items.
     */
    fun toJsonArray(): JsonArray? = source


    /**
     * Because items are sorted by amount, the first hit is the smallest amount that is at least
     * the requested one for exactly this term, with the lowest payment among equal amounts. A null
     * insuranceCode matches only rows without insurance; a non-null code matches only insured rows
     * whose code is equal ignoring case. For amounts [100, 200, 300] at the term and a request of
     * 150, the 200 row is returned.
     */
    fun find(
        amount: Long,
        term: Int,
        hasSuperRate: Boolean,
        insuranceCode: String?,
        hasUnderControl: Boolean
    ): LoanCalcListItem? {
        mItems.orEmpty().forEach { source ->
            if (source.amount >= amount
                && source.monthCount == term
                && source.isHasGuaranteeRate == hasSuperRate
                && source.isHasInsuranceRate == (insuranceCode != null)
                && (insuranceCode != null && source.irCode.equals(insuranceCode, true) || insuranceCode == null)
                && source.isHasUndeControl == hasUnderControl
            ) {
                return source
            }
        }
        return null
    }

    /**
     * The strict less-than keeps the first row met among equal amounts, which after sorting is the
     * one with the lowest payment; returns null when nothing matches the options.
     */
    fun findMinAmountItem(
        hasSuperRate: Boolean,
        insuranceCode: String?,
        hasUnderControl: Boolean
    ): LoanCalcListItem? {
        var item: LoanCalcListItem? = null
        val isInsurance = insuranceCode != null

        mItems.orEmpty().forEach { source ->
            if (source.amount < (item?.amount ?: Long.MAX_VALUE)
                && source.isHasGuaranteeRate == hasSuperRate
                && source.isHasInsuranceRate == isInsurance
                && ((isInsurance && source.irCode.equals(insuranceCode, true)) || !isInsurance)
                && source.isHasUndeControl == hasUnderControl
            ) {
                item = source
            }
        }
        return item
    }

    fun findMaxAmountItem(
        hasSuperRate: Boolean,
        insuranceCode: String?,
        hasUnderControl: Boolean
    ): LoanCalcListItem? {
        var item: LoanCalcListItem? = null
        // Unlike find and findMinAmountItem, an empty code counts as no insurance here.
        val isInsurance = !insuranceCode.isNullOrEmpty()
        mItems.orEmpty().forEach { source ->
            if (source.amount > (item?.amount ?: Long.MIN_VALUE)
                && source.isHasGuaranteeRate == hasSuperRate
                && source.isHasInsuranceRate == isInsurance
                && ((isInsurance && source.irCode.equals(insuranceCode, true)) || !isInsurance)
                && source.isHasUndeControl == hasUnderControl
            ) {
                item = source
            }
        }
        // With no matching row, the first sorted item, which has the smallest amount, is returned
        // regardless of the options; null only when there are no items.
        if (item == null) {
            val firstItem = mItems
            if (!firstItem.isNullOrEmpty()) {
                return firstItem.first()
            }
        }
        return item
    }

    /**
     * Uses plain, case-sensitive equality, unlike the ignore-case matching in the find methods.
     */
    fun hasInsurance(insuranceItem: Insurance.InsuranceItem): Boolean {
        mItems.orEmpty().forEach { item ->
            if (item.irCode == insuranceItem.type) {
                return true
            }
        }
        return false
    }

    /**
     * Looks for a matching item with a longer term first; failing that, steps down
     * through the known amounts for the given term, falling back to [findMaxAmountItem].
     */
    fun picking(amount: Long, term: Int, hasSuperRate: Boolean , code: String?, hasUnderControl: Boolean): LoanCalcListItem? {
        var destItem : LoanCalcListItem? = null
        // Starts one month above the requested term; when term is at or above maxTermValue the
        // range is empty and no lookup runs.
        for (ter in term.inc().rangeTo(maxTermValue)) {
            val table = find(
                amount,
                ter,
                hasSuperRate,
                code,
                hasUnderControl
            )
            if (table != null) {
                destItem = table
                break
            }
        }
        if (destItem == null) {
            // Sorted ascending so that list can serve as a position for stepping down through
            // amounts.
            val entrySet = ArrayList<Long>(this@LoanCalculatorResponseModel.amountSet)
            entrySet.sort()
            // list is set so that decrementing it first lands on the next amount below the
            // request: an exact match leaves its own index, so that amount itself is skipped at
            // this term.
            var list = entrySet.indexOf(amount)
            if (list < 0 && entrySet.isNotEmpty()) {
                // Below the smallest amount list becomes 0, so the loop below exits at once and
                // control goes to the fallback.
                if (entrySet[0] > amount) {
                    list = 0
                } else if (entrySet[entrySet.size - 1] < amount) {
                    // Above the largest amount list becomes the size, so the first decrement
                    // reaches the largest amount.
                    list = entrySet.size
                } else {
                    // The scan stops at the first entry greater than amount, so list ends up as its
                    // index. For [100, 200, 300] and 150, list ends at 1.
                    for (i in entrySet) {
                        if (i > amount) {
                            list = entrySet.indexOf(i)
                            break
                        }
                    }
                }
            }
            var t = 0L
            // Each pass decrements list, then tries the amount there at the original term; since
            // find accepts any amount at or above t, a hit can be a larger row. With an empty
            // amount set list stays -1 and nothing is tried.
            while (destItem == null && --list >= 0 && entrySet[list].also { t = it } >= this@LoanCalculatorResponseModel.minAmountValue) {
                val table = find(
                    t,
                    term,
                    hasSuperRate,
                    code,
                    hasUnderControl
                )
                if (table != null) {
                    destItem = table
                    break
                }
            }
            // Last resort; findMaxAmountItem returns the first sorted item when nothing matches,
            // and null only for an empty model.
            if (destItem == null) {
                val maxAmount = findMaxAmountItem(hasSuperRate, code, hasUnderControl)
                destItem = maxAmount
            }
        }
        return destItem
    }

    /**
     * One calculator row. Money values are stored as rounded hundredths in Long fields; rates stay
     * as read. Fields whose key is missing keep their defaults of 0, false or an empty string.
     */
    class LoanCalcListItem {

        var amount: Long = 0

        var payment: Long = 0

        var monthCount: Int = 0

        var isHasInsuranceRate = false
        var irCode: String = ""
        var irRate: Float = 0f
        var irMinCreditAmount: Long = 0
        var irAmount: Long = 0

        var isHasGuaranteeRate = false
        var grAmountRate: Float = 0f
        var grRefundRate: Float = 0f
        var grAmount: Long = 0
        var grRefund: Long = 0

        /**
         * Read from the additionalService object; they take part only in equals and hashCode.
         */
        private var hasUnderControl = false
        private var underControlCode: String = ""
        private var underControlAmount: Long = 0
        var additionalServiceList: MutableList<CalculatorAddtionalService>? = null
            private set

        /**
         * True only when additionalService was present and its values array yielded at least one
         * entry.
         */
        val isHasUndeControl get() = hasUnderControl && !additionalServiceList.isNullOrEmpty()


        constructor(obj: JsonObject?) {
            if (obj != null) {
                if (obj.has("amount")) {
                    // Scales by 100 and rounds, so 1500.25 becomes 150025.
                    amount = Math.round(obj["amount"].asDouble * 100)
                }
                if (obj.has("payment")) {
                    payment = Math.round(obj["payment"].asDouble * 100)
                }
                if (obj.has("monthCount")) {
                    monthCount = obj["monthCount"].asInt
                }
                // The flag follows the key's presence alone, even if the nested object lacks code
                // or rate.
                isHasInsuranceRate = obj.has("insuranceRate")
                if (isHasInsuranceRate) {
                    val insuranceObj = obj.getAsJsonObject("insuranceRate")
                    if (insuranceObj.has("code")) {
                        irCode = insuranceObj["code"].asString
                    }
                    if (insuranceObj.has("rate")) {
                        irRate = insuranceObj["rate"].asFloat
                    }
                    if (insuranceObj.has("minCreditAmount")) {
                        irMinCreditAmount = Math.round(insuranceObj["minCreditAmount"].asDouble * 100)
                    }
                    if (insuranceObj.has("amount")) {
                        irAmount = Math.round(insuranceObj["amount"].asDouble * 100)
                    }
                }
                isHasGuaranteeRate = obj.has("guaranteeRate")
                if (isHasGuaranteeRate) {
                    val guaranteeObj = obj.getAsJsonObject("guaranteeRate")
                    if (guaranteeObj.has("amountRate")) {
                        grAmountRate = guaranteeObj["amountRate"].asFloat
                    }
                    if (guaranteeObj.has("refundRate")) {
                        grRefundRate = guaranteeObj["refundRate"].asFloat
                    }
                    if (guaranteeObj.has("amount")) {
                        grAmount = Math.round(guaranteeObj["amount"].asDouble * 100)
                    }
                    if (guaranteeObj.has("refund")) {
                        // Stored as a magnitude: a refund of -12.5 becomes 1250.
                        grRefund = Math.abs(Math.round(guaranteeObj["refund"].asDouble * 100))
                    }
                }

                hasUnderControl = obj.has("additionalService")
                if (hasUnderControl) {
                    additionalServiceList = ArrayList()
                    val additionalService = obj.getAsJsonObject("additionalService")
                    // If code or amount is missing or unreadable the exception is caught and both
                    // fall back to an empty code and zero, even when one of them was read.
                    try {
                        underControlCode = additionalService["code"].asString
                        underControlAmount = Math.round(additionalService["amount"].asDouble * 100)
                    } catch (e: Exception) {
                        underControlCode = ""
                        underControlAmount = 0
                    }
                    if (additionalService.has("values")) {
                        val values = additionalService.getAsJsonArray("values")

                        // Each entry must carry amount, minCreditMonthCount and minCreditAmount; a
                        // missing or unreadable one throws outside the try, out of this
                        // constructor and the model's constructor.
                        values.forEachIndexed { index, jsonElement ->
                            val item = jsonElement.asJsonObject
                            additionalServiceList!!.add(CalculatorAddtionalService(
                                Math.round(item["amount"].asDouble * 100),
                                item["minCreditMonthCount"].asInt,
                                Math.round(item["minCreditAmount"].asDouble * 100)
                            ))
                        }
                    }
                }
            }
        }

        /**
         * Compares every parsed field, including the private under-control fields and the service
         * list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanCalcListItem) return false

            if (amount != other.amount) return false
            if (payment != other.payment) return false
            if (monthCount != other.monthCount) return false
            if (isHasInsuranceRate != other.isHasInsuranceRate) return false
            // Float compareTo treats NaN as equal to itself and -0.0 as different from 0.0, unlike
            // the == operator.
            if (irRate.compareTo(other.irRate) != 0) return false
            if (irMinCreditAmount != other.irMinCreditAmount) return false
            if (irAmount != other.irAmount) return false
            if (isHasGuaranteeRate != other.isHasGuaranteeRate) return false
            if (grAmountRate.compareTo(other.grAmountRate) != 0) return false
            if (grRefundRate.compareTo(other.grRefundRate) != 0) return false
            if (grAmount != other.grAmount) return false
            if (grRefund != other.grRefund) return false
            if (underControlAmount != other.underControlAmount) return false
            if (hasUnderControl != other.hasUnderControl) return false
            if (irCode != other.irCode) return false
            if (additionalServiceList != other.additionalServiceList) return false
            return underControlCode == other.underControlCode
        }

        /**
         * Each Long is folded by XOR of its high and low 32 bits; a zero float contributes 0, so
         * 0.0 and -0.0 hash alike.
         */
        override fun hashCode(): Int {
            var result = (amount xor (amount ushr 32)).toInt()
            result = 31 * result + (payment xor (payment ushr 32)).toInt()
            result = 31 * result + monthCount
            result = 31 * result + if (isHasInsuranceRate) 1 else 0
            result = 31 * result + irCode.hashCode()
            result = 31 * result + if (irRate != 0f) java.lang.Float.floatToIntBits(irRate) else 0
            result = 31 * result + (irMinCreditAmount xor (irMinCreditAmount ushr 32)).toInt()
            result = 31 * result + (irAmount xor (irAmount ushr 32)).toInt()
            result = 31 * result + if (isHasGuaranteeRate) 1 else 0
            result = 31 * result + if (grAmountRate != 0f) java.lang.Float.floatToIntBits(grAmountRate) else 0
            result = 31 * result + if (grRefundRate != 0f) java.lang.Float.floatToIntBits(grRefundRate) else 0
            result = 31 * result + (grAmount xor (grAmount ushr 32)).toInt()
            result = 31 * result + (grRefund xor (grRefund ushr 32)).toInt()
            result = 31 * result + if (additionalServiceList != null) additionalServiceList!!.hashCode() else 0
            result = 31 * result + underControlCode.hashCode()
            result = 31 * result + (underControlAmount xor (underControlAmount ushr 32)).toInt()
            result = 31 * result + if (hasUnderControl) 1 else 0
            return result
        }
    }

}
