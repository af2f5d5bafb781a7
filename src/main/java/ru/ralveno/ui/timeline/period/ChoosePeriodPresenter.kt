/*
 * Holds the period to preselect and the allowed bounds, from three years before construction time
 * up to that moment, and clamps picked items into them before the view returns them.
 */
package ru.ralveno.ui.timeline.period

import java.util.Calendar
import java.util.Date

import org.koin.core.component.KoinComponent

import ru.ralveno.data.models.timeline.ChangePeriodItem
import ru.ralveno.ui.base.mvp.RxPresenter

class ChoosePeriodPresenter(selectedStartPeriod: Date,
                            selectedEndPeriod: Date) : RxPresenter<ChoosePeriodView>(), KoinComponent {

    private val startPeriod = selectedStartPeriod

    private val endPeriod = selectedEndPeriod

    private val minDate: Date

    private val maxDate: Date

    init {
        // Periods older than three years cannot be chosen
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, -3)
        minDate = cal.time
        maxDate = Date()
    }

    fun onViewReady() {
        view?.showPickers(startPeriod, endPeriod, minDate, maxDate)
    }

    fun selectPeriod(item: ChangePeriodItem) {
        // Each end is clamped separately: an item starting five years back returns minDate as its
        // start but keeps its own end.
        val startDate = if (minDate > item.getStartDate()) minDate else item.getStartDate()
        val endDate = if (item.getEndDate() > maxDate) maxDate else item.getEndDate()
        view?.returnPeriod(startDate, endDate)
    }

}
