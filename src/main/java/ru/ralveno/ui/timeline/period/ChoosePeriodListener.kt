/*
 * Callbacks the period tabs use to report a picked list item or a calendar range to their host.
 */
package ru.ralveno.ui.timeline.period

import java.util.Date

import ru.ralveno.data.models.timeline.ChangePeriodItem

interface ChoosePeriodListener {

    fun onItemChosen(item: ChangePeriodItem)

    fun onRangeSelected(startDate: Date, endDate: Date)

    fun onItemSelected(item: ChangePeriodItem)

}
