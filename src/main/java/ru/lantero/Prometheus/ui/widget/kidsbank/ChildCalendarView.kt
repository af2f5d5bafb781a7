/*
 * Specialises CaptionCalendarView for the kids-bank screen. The child variant layout is inflated
 * after the base one, and a customDateSet flag is kept next to the inherited currentDate. Both
 * resetToCaption and setCurrentDateNow clear that flag.
 */
package ru.lantero.Prometheus.ui.widget.kidsbank

import android.content.Context
import android.util.AttributeSet
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.widget.account.operations.CaptionCalendarView

class ChildCalendarView(context: Context, attrs: AttributeSet?) :
    CaptionCalendarView(context, attrs) {

    private var customDateSet = false

    override fun setupLayout(context: Context) {
        super.setupLayout(context)
        inflate(context, R.layout.view_child_calendar_variant, this)
    }

    override fun resetToCaption() {
        customDateSet = false
        // The date is cleared before the base reset runs, so hasCurrentDate is false once the
        // reset returns.
        currentDate = null
        super.resetToCaption()
    }

    /**
     * Установка переданной даты и обновление отображения
     */
    fun setCurrentDateNow(date: Date) {
        customDateSet = false
        currentDate = date
        updateDisplay()
    }

    /**
     * Проверка на то, что существует текущая дата
     */
    fun hasCurrentDate(): Boolean = currentDate != null

    fun isCustomDateSet(): Boolean = customDateSet
}
