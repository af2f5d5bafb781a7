/*
 * Holds a date value with optional minimum, maximum and default dates, and turns the current or
 * default date into text using the `format` pattern and the configured locale. `setDateRange` sets
 * all four dates in one call, and subclasses extend it to refresh their display. A listener
 * registered here is kept for subclasses to notify when a date is chosen.
 */
package ru.lantero.Prometheus.ui.widget.account.operations

import android.content.Context
import android.util.AttributeSet
import java.text.SimpleDateFormat
import java.util.Date
import ru.lantero.Prometheus.app.Config

abstract class BaseMetadataDateView(context: Context, attrs: AttributeSet?) :
    BasePrimitiveMetadataEditView(context, attrs) {
    var currentDate: Date? = null
    var defaultDate: Date? = null
        private set
    var minDate: Date? = null
        private set
    var maxDate: Date? = null
        private set

    protected var dateSelectedListener: IDateSelectedListener? = null
        private set

    open var format: String = "d MMMM yyyy"

    private fun formatDate(date: Date?) =
        try {
            // Any exception from building the formatter or from formatting, such as a null date or
            // an invalid pattern, gives an empty string.
            SimpleDateFormat(format, Config.russianLocale).format(date)
        } catch (e: Exception) {
            ""
        }

    override fun getCurrentValueAsText(): CharSequence = formatDate(currentDate)

    /**
     * A null default date gives empty text without calling `formatDate`.
     */
    override fun getDefaultValueAsText(): CharSequence = defaultDate?.let { formatDate(it) }.orEmpty()

    /**
     * Overwrites every bound, so a null argument clears that bound.
     */
    open fun setDateRange(minDate: Date?, maxDate: Date?, defaultDate: Date?, currentDate: Date?) {
        this.minDate = minDate
        this.maxDate = maxDate
        this.defaultDate = defaultDate
        this.currentDate = currentDate
    }

    fun setOnDateSelectedListener(listener: IDateSelectedListener?) {
        dateSelectedListener = listener
    }
}
