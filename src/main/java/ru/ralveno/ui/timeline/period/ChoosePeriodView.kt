/*
 * What the presenter calls on the screen: build the pickers, then return the period.
 */
package ru.ralveno.ui.timeline.period

import java.util.Date

import ru.ralveno.ui.base.mvp.IView

interface ChoosePeriodView : IView {

    fun showPickers(startDate: Date, endDate: Date, minDate: Date, maxDate: Date)

    fun returnPeriod(startDate: Date, endDate: Date)

}
