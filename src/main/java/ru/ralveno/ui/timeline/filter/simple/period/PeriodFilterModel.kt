/*
 * Holds a parcelable period filter made of a preset type and a from/to date pair, with value
 * equality over all three fields. toString builds a Russian display label: fixed text for week,
 * three months and all time, the month or year taken from dateFrom, or a formatted from–to range
 * for CUSTOM.
 */
package ru.ralveno.ui.timeline.filter.simple.period

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.utils.PfmDatePeriodUtils
import ru.ralveno.utils.text.DateUtils

@Parcelize
class PeriodFilterModel(
    val periodType: PeriodFilterType = PeriodFilterType.CUSTOM,
    val dateFrom: Date,
    val dateTo: Date,
) : Parcelable {
    /**
     * Only CUSTOM reads dateTo; the month and year labels depend on dateFrom alone.
     */
    override fun toString(): String = when (periodType) {
        PeriodFilterType.CURRENT_WEEK ->
            "Текущая неделя"

        PeriodFilterType.CURRENT_MONTH ->
            DateUtils.monthNameRuShort(DateUtils.getMonthIndex(dateFrom), false)

        PeriodFilterType.THREE_MONTH ->
            "3 месяца"

        PeriodFilterType.CURRENT_YEAR ->
            "${DateUtils.yearOf(dateFrom)} год"

        PeriodFilterType.ALL_TIME ->
            "За всё время"

        PeriodFilterType.CUSTOM ->
            PfmDatePeriodUtils.formatPeriodTitle(
                beginDate = dateFrom,
                endDate = dateTo,
            )
    }

    /**
     * Two models are equal only when the type and both dates match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodFilterModel) return false

        if (periodType != other.periodType) return false
        if (dateFrom != other.dateFrom) return false
        if (dateTo != other.dateTo) return false

        return true
    }

    /**
     * Combines the same three fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = periodType.hashCode()
        result = 31 * result + dateFrom.hashCode()
        result = 31 * result + dateTo.hashCode()
        return result
    }
}
