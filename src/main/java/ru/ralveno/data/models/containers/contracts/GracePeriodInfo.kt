/*
 * Holds one grace period's settlement and grace dates with its amounts. Gson fills it from JSON
 * through the create factories, and @Parcelize handles parcelling. Dates stay as strings and are
 * parsed only inside compareTo, so sorting a list of these orders them by settlement start.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.Gson
import com.google.gson.JsonElement

import java.text.ParseException
import java.util.Date

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.text.DateUtils

@Parcelize
data class GracePeriodInfo (
    val settlementStartDate: String = "",

    val settlementEndDate: String = "",

    val graceStartDate: String = "",

    val graceEndDate: String = "",

    var graceAmount: MoneyModel? = null,

    var graceAmountRest: MoneyModel? = null,

    val transDateStart: String = "",

    val transDateEnd: Date? = null


) : BaseModel(), Comparable<GracePeriodInfo> {

    /**
     * Orders by settlement start date. If either date fails to parse, or either parses to null,
     * the two are treated as equal.
     */
    override fun compareTo(other: GracePeriodInfo): Int {
        return try {
            val date1 = DateUtils.Parse.parseAny(settlementStartDate)
            val date2 = DateUtils.Parse.parseAny(other.settlementStartDate)
            // Ascending order, so an earlier settlement start sorts first.
            if (date1 != null && date2 != null) date1.compareTo(date2) else 0
        } catch (m: ParseException) {
            0
        }
    }

    companion object {
        @JvmStatic
        fun create(jsonElement: JsonElement?): GracePeriodInfo {
            // All constructor parameters have defaults, so Kotlin generates a no-argument
            // constructor that Gson can use, and keys missing from the JSON keep their default
            // values.
            return Gson().fromJson(jsonElement, GracePeriodInfo::class.java)
        }

        /**
         * Does the same as the JsonElement overload, but parses from raw JSON text.
         */
        @JvmStatic
        fun create(jsonString: String?): GracePeriodInfo {
            return Gson().fromJson(jsonString, GracePeriodInfo::class.java)
        }
    }

    /**
     * The parcel carries no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
