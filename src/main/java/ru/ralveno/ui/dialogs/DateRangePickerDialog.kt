/*
 * Shows a bottom sheet with a range-mode calendar bounded by minDate and maxDate, optionally
 * preselects periodFrom..periodTo, and hands the chosen start and end to buttonDoneAction as epoch
 * millis. The selectionCount field is shared by the two selection callbacks: it decides whether a
 * tap shows a single date, a range, or, when maxDaysPermitted is set, a rejection toast.
 * updateRangeLabel is the one place that writes the action button text and reveals contentLayout.
 * The paths that hide contentLayout use gone or invisible, chosen by buttonDoneAnimate. A global
 * layout listener restyles month headers and the weekday row after the calendar lays out.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.squareup.timessquare.CalendarGridView
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.CalendarRowView
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogDateRangePickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.invisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.FontUtils

/**
 * maxDaysPermitted null turns off the range length check; maxDaysHelperText, when set, replaces
 * the default toast text shown for an over-long range.
 */
class DateRangePickerDialog(
    private val title: String,
    private val minDate: Long,
    private val maxDate: Long,
    private val periodFrom: Long?,
    private val periodTo: Long?,
    private var buttonDoneAction: (Long, Long) -> Unit,
    private var buttonDoneAnimate: Boolean = true,
    private var maxDaysPermitted: Int? = null,
    private var maxDaysHelperText: String? = null
) : BaseBottomSheetDialog<DialogDateRangePickerBinding>(DialogDateRangePickerBinding::inflate) {

    companion object {
        /**
         * Passes neither maxDaysPermitted nor maxDaysHelperText, so dialogs built here never limit
         * the range length.
         */
        fun create(
            title: String,
            minDate: Long,
            maxDate: Long,
            periodFrom: Long?,
            periodTo: Long?,
            buttonDoneAction: (Long, Long) -> Unit,
            buttonDoneAnimate: Boolean
        ): DateRangePickerDialog = DateRangePickerDialog(
            title = title,
            minDate = minDate,
            maxDate = maxDate,
            periodFrom = periodFrom,
            periodTo = periodTo,
            buttonDoneAction = buttonDoneAction,
            buttonDoneAnimate = buttonDoneAnimate
        )
    }

    /**
     * Counts date selections since the last unselect: 1 means only a start date is chosen, and
     * more than 1 means a range. It is set to 2 when a preset range is applied.
     */
    private var selectionCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            subtitleView.text = title
            calendarPicker.setDateTypeface(FontUtils.dateTypeface)
            calendarPicker.setTitleTypeface(FontUtils.titleTypeface)

            // Enables nested scrolling on the calendar list so it can scroll together with its
            // scrolling parent in the sheet.
            ViewCompat.setNestedScrollingEnabled(calendarPicker, true)

            imageView.setDebouncedClickListener { dismiss() }

            // The initializer is kept so that preset dates can be applied after the listener is
            // attached. The leading blank entry fills index 0, because the Calendar weekday
            // constants start at 1 (SUNDAY).
            val calendarInitializer = calendarPicker
                .init(Date(minDate), Date(maxDate), Locale.getDefault())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .setShortWeekdays(arrayOf(" ", "ВС", "ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ"))

            // Style month headers and center weekday labels once the calendar is laid out
            calendarPicker.viewTreeObserver.addOnGlobalLayoutListener {
                // Runs on every global layout pass, so the styling is applied again each time.
                // Every child of the picker is cast to ViewGroup, and each TextView inside it is
                // treated as a month header.
                calendarPicker.children.forEach {
                    (it as ViewGroup).children.forEach { ll ->
                        when (ll) {
                            is TextView -> {
                                // The cast assumes the header sits in a LinearLayout. The start
                                // and left margins are both zeroed so that the header aligns to
                                // the start edge in either layout direction.
                                ll.layoutParams = (ll.layoutParams as LinearLayout.LayoutParams).apply {
                                    bottomMargin = 16.dpToPx()
                                    topMargin = 32.dpToPx()
                                    marginStart = 0
                                    leftMargin = 0
                                }
                                ll.gravity = Gravity.START
                                // Uppercases only the first character with the default locale, for
                                // example "март" becomes "Март". Text that already starts with a
                                // capital is left unchanged.
                                ll.text = ll.text.toString().replaceFirstChar { char ->
                                    if (char.isLowerCase()) char.titlecase(
                                        Locale.getDefault()
                                    ) else char.toString()
                                }
                            }
                            is CalendarGridView -> {
                                (ll.children.firstOrNull() as? CalendarRowView)?.children?.forEach { gll ->
                                    (gll as? TextView)?.gravity = Gravity.CENTER
                                }
                            }
                        }
                    }
                }

            }

            // The preset is used only when both ends are given; a single non-null end is ignored.
            if (periodFrom != null && periodTo != null) {
                val dates = arrayListOf(Date(periodFrom), Date(periodTo))

                calendarInitializer.withSelectedDates(dates)
                updateRangeLabel(dates.first(), dates.last())
                // Starting at 2 means the next tap increments the count past 1 and goes through
                // the range branch.
                selectionCount = 2
            }


            calendarPicker.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
                override fun onDateSelected(date: Date) {
                    // Increments before branching: the first tap after a reset gives 1 (single
                    // date), and the second gives 2 (range).
                    selectionCount++
                    if (selectionCount > 1)
                        if (maxDaysPermitted == null)
                            updateRangeLabel(calendarPicker.selectedDates.first(), calendarPicker.selectedDates.last())
                        else {
                            maxDaysPermitted?.let { maxDays ->
                                // Latest end date allowed for the selected start date
                                val limitCalendar = Calendar.getInstance()
                                limitCalendar.time = calendarPicker.selectedDates.first()
                                // Example: a start on March 1 with maxDays 7 gives a limit of
                                // March 8. An end on March 8 passes because after() is strict, but
                                // March 9 is rejected.
                                limitCalendar.add(Calendar.DAY_OF_YEAR, maxDays)
                                if (calendarPicker.selectedDates.last().after(limitCalendar.time)) {
                                    Toast.makeText(
                                        requireContext(),
                                        maxDaysHelperText ?: getString(
                                            R.string.date_range_max_days_error,
                                            resources.getQuantityString(
                                                R.plurals.days,
                                                maxDays,
                                                maxDays
                                            )
                                        ),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                    // Hides the confirm button so that the over-long range cannot
                                    // be submitted, but it does not change the calendar's
                                    // selection.
                                    if (buttonDoneAnimate) contentLayout.gone()
                                    else contentLayout.invisible()
                                } else {
                                    updateRangeLabel(
                                        calendarPicker.selectedDates.first(),
                                        calendarPicker.selectedDates.last()
                                    )
                                }
                            }
                        }
                    else if (selectionCount == 1) {
                        // Passing the same date twice makes updateRangeLabel show one date instead
                        // of a range.
                        updateRangeLabel(calendarPicker.selectedDates.first(), calendarPicker.selectedDates.first())
                    }
                }

                override fun onDateUnselected(date: Date) {
                    // Any unselect resets the count so that the next tap is treated as a fresh
                    // start date, and it hides the confirm button.
                    selectionCount = 0
                    if (buttonDoneAnimate) contentLayout.gone()
                    else contentLayout.invisible()
                }
            })

            actionButton.setDebouncedClickListener {
                // With a single selected date, first and last are the same date, so both callback
                // arguments are equal.
                buttonDoneAction(calendarPicker.selectedDates.first().time, calendarPicker.selectedDates.last().time)
                dialog?.dismiss()
            }
        }
    }

    private fun updateRangeLabel(periodFrom: Date, periodTo: Date) {
        val formattedFrom = DateUtils.Format.formatMonthName(periodFrom)
        val formattedTo = DateUtils.Format.formatMonthName(periodTo)
        // Date equality compares milliseconds, so only identical instants collapse to a single
        // label; otherwise the label is "from - to".
        binding.actionButton.text = when (periodFrom == periodTo) {
            true -> formattedFrom
            false -> "$formattedFrom - $formattedTo"
        }
        if (buttonDoneAnimate) binding.contentLayout.show()
        else binding.contentLayout.visible()
    }
}
