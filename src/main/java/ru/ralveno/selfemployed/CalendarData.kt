/*
 * Parcelable year range with a selected year; start bounds default to 2019 and the end bounds and
 * selection to DateUtils' current year.
 */
package ru.ralveno.selfemployed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.utils.text.DateUtils

@Parcelize
data class CalendarData(
    val startYear: Int = 2019,
    val startYearEnabled: Int = 2019,
    val endYear: Int = DateUtils.currentYear(),
    val endYearEnabled: Int = DateUtils.currentYear(),
    val selectedYear: Int = DateUtils.currentYear()
) : Parcelable
