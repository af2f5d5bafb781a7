/*
 * Holds one grace-period transaction window with its sum and limit, parcelled through @Parcelize.
 * The items sort by transaction start date, which is parsed from its string form only when
 * compared.
 */
package ru.ralveno.data.models.containers.contracts

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.text.DateUtils

@Parcelize
data class GracePeriodInfoItem (
    var transDateStart: String = "",

    var graceDateEnd: String = "",

    var transDateEnd: String = "",

    var graceDateStart: String = "",

    var graceSum: MoneyModel? = null,

    var graceLim: MoneyModel? = null


) : BaseModel(), Comparable<Any> {

    /**
     * Declared for Any, but only another GracePeriodInfoItem compares meaningfully. A failed cast
     * or any parse exception makes the two items compare as equal.
     */
    override fun compareTo(o: Any): Int {
        return try {
            val item = o as GracePeriodInfoItem
            val date1 = DateUtils.Parse.parseAny(transDateStart)
            val date2 = DateUtils.Parse.parseAny(item.transDateStart)
            // If this date is null, the result is 0. If only the other date is null,
            // Date.compareTo throws, and the catch also turns that into 0.
            date1?.compareTo(date2) ?: 0
        } catch (m: Exception) {
            0
        }
    }

    /**
     * Prints every field in declaration order, in place of the data class default format.
     */
    override fun toString(): String {
        return "GracePeriodInfoItem{transDateStart = '$transDateStart',graceDateEnd = '$graceDateEnd'," +
            "transDateEnd = '$transDateEnd',graceDateStart = '$graceDateStart',graceSum = '$graceSum'," +
            "graceLim = '$graceLim'}"
    }
}
