/*
 * Shows a range-selection calendar bounded by the dates in its arguments and reports the confirmed
 * range to a ChoosePeriodListener. onCreate parses the bounds and the optional preselection.
 * onViewCreated configures the picker and its cell decorator, and the confirm button sends the
 * first and last selected dates. The decorator reads the picker's current selection each time it
 * decorates a cell, so cell styling follows the selection. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ru.ralveno.ui.timeline.period.tabs.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.squareup.timessquare.CalendarCellDecorator
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView

import java.util.Calendar
import java.util.Date

import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.FragmentCalendarBinding
import ru.ralveno.ui.timeline.period.ChoosePeriodListener
import ru.ralveno.utils.Config
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.FontUtils

class CalendarFragment : Fragment() {

    /**
     * Null when the argument is zero or missing; then nothing is preselected.
     */
    private var startDate: Date? = null

    private var endDate: Date? = null

    /**
     * Required; onCreate throws when the argument is zero or missing.
     */
    private lateinit var minDate: Date

    /**
     * Stored one day past the maximum that was passed in.
     */
    private lateinit var maxDate: Date

    /**
     * The listener is not stored in the arguments. Only newInstance sets it, and while it is null,
     * confirming falls back to a parent fragment or activity that implements ChoosePeriodListener.
     */
    private var listener: ChoosePeriodListener? = null

    private var _binding: FragmentCalendarBinding? = null

    /**
     * Throws outside the view's lifetime, since onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Dates travel as epoch milliseconds; onCreate treats a value of zero as absent.
         */
        fun createArgs(startDate: Date, endDate: Date, minDate: Date, maxDate: Date) = Bundle().apply {
            putLong("ARG_START_DATE", startDate.time)
            putLong("ARG_END_DATE", endDate.time)
            putLong("ARG_MIN_DATE", minDate.time)
            putLong("ARG_MAX_DATE", maxDate.time)
        }

        fun newInstance(args: Bundle, listener: ChoosePeriodListener): CalendarFragment =
                CalendarFragment().apply {
                    arguments = args
                    this.listener = listener
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getLong returns zero for a missing key, so zero stands for an unset date.
            if (requireArguments().getLong("ARG_START_DATE") != 0L) {
                startDate = Date(requireArguments().getLong("ARG_START_DATE"))
            }
            if (requireArguments().getLong("ARG_END_DATE") != 0L) {
                endDate = Date(requireArguments().getLong("ARG_END_DATE"))
            }
            if (requireArguments().getLong("ARG_MIN_DATE") != 0L) {
                minDate = Date(requireArguments().getLong("ARG_MIN_DATE"))
            } else {
                throw IllegalArgumentException("Impossible without this argument")
            }

            if (requireArguments().getLong("ARG_MAX_DATE") != 0L) {
                // The picker's upper bound is exclusive, so the last day is shifted by one
                val cal = Calendar.getInstance()
                cal.time = Date(requireArguments().getLong("ARG_MAX_DATE"))
                // Example: a maximum of today becomes tomorrow, so today stays selectable.
                cal.add(Calendar.DAY_OF_MONTH, 1)
                maxDate = cal.time
            } else {
                throw IllegalArgumentException("Impossible without this argument")
            }
        } else {
            throw IllegalArgumentException("Impossible without arguments")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCalendar()
        binding.button.setOnClickListener { this.onConfirmClick(it) }
    }

    private fun initCalendar() {
        // Captured so the listener uses this binding directly rather than going through the
        // getter.
        val calendarBinding = binding
        binding.calendarView.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                // Each selection enables the confirm button when the picker holds any selected
                // date.
                calendarBinding.button.isEnabled = calendarBinding.calendarView.selectedDates.size > 0
            }

            override fun onDateUnselected(date: Date) {
            }
        })
        // The decorator restyles every cell from the current selection and bounds.
        binding.calendarView.setDecorators(listOf(SampleDecorator()))
        binding.calendarView.setTitleTypeface(FontUtils.regularTypeface)
        binding.calendarView
                .init(minDate, maxDate, Config.RU_LOCALE)
                // Weekday names are hidden in the header
                .setShortWeekdays(arrayOf(" ", "", "", "", "", "", "", ""))
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .run {
                    // Both ends are needed to preselect; otherwise the calendar only scrolls to
                    // today.
                    if (startDate != null && endDate != null) {
                        withSelectedDates(listOf(startDate, endDate))
                    } else {
                        binding.calendarView.scrollToDate(Date())
                    }
                }
    }

    inner class SampleDecorator : CalendarCellDecorator {

        /**
         * Starts from the regular typeface, a transparent background and a non-clickable cell,
         * then overrides these case by case.
         */
        override fun decorate(cellView: CalendarCellView, date: Date) {
            var tf = FontUtils.regularTypeface
            var textColor: Int
            var background = android.R.color.transparent
            var clickable = false

            // Is -1 when the date is not among the selected dates; otherwise its place in the list
            // picks the range shape.
            val position = binding.calendarView.selectedDates.indexOf(date)

            val textView = cellView.dayOfMonthTextView
            cellView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            // Days from neighbouring months get transparent text, which hides them.
            textColor = if (!cellView.isCurrentMonth) {
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
            } else {
                // Only days inside the bounds become clickable; the others fall through to a
                // separate color.
                if (DateUtils.Compare.isBeforeNullable(date, maxDate) && DateUtils.Compare.isAfterNullable(date, minDate)) {
                    clickable = true
                    if (position != -1) {
                        // Selected range: separate shapes for its start, end and middle
                        background = when {
                            position == 0 -> {
                                if (binding.calendarView.selectedDates.size == 1) {
                                    R.drawable.c
                                } else {
                                    R.drawable.d
                                }
                            }
                            position == binding.calendarView.selectedDates.size - 1 -> R.drawable.b
                            else -> R.drawable.a
                        }
                        ContextCompat.getColor(requireContext(), R.color.z)
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // Weekends get their own text color
                        val weekDays = intArrayOf(Calendar.SUNDAY, Calendar.SATURDAY)
                        val dayColor = if (weekDays.contains(calendar.get(Calendar.DAY_OF_WEEK))) {
                            ContextCompat.getColor(requireContext(), R.color.s)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.w)
                        }
                        // The accent typeface marks today only when today is in bounds and not
                        // selected.
                        if (FontUtils.accentTypeface != null && cellView.isToday) tf = FontUtils.accentTypeface
                        dayColor
                    }
                } else {
                    ContextCompat.getColor(requireContext(), R.color.x)
                }
            }
            textView.setTextColor(textColor)
            if (tf != null) {
                textView.setTypeface(tf)
            }
            cellView.setClickable(clickable)
            // Holds a transparent color resource by default, so unselected cells show no shape.
            cellView.setBackgroundResource(background)
        }
    }

    private fun onConfirmClick(view: View) {
        val selectedDates = binding.calendarView.selectedDates
        (listener ?: parentFragment as? ChoosePeriodListener ?: activity as? ChoosePeriodListener)?.let {
            it.onRangeSelected(selectedDates[0], selectedDates[selectedDates.size - 1])
        }
    }

}
