/*
 * Presents a bottom-sheet calendar for picking one day between minDate and maxDate and reports the
 * choice to buttonDoneAction as epoch milliseconds. onViewCreated configures the
 * CalendarPickerView, restyles its month headers on layout passes, and preselects selectedDate
 * when it is given. Picking a day relabels the action button and reveals contentLayout through
 * showSelectedDate, and unpicking hides it again. The action button reads the picker's current
 * selection, passes it on and closes the dialog.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.squareup.timessquare.CalendarGridView
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.CalendarRowView
import java.util.Date
import java.util.Locale
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogDateRangePickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.hideAnimated
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.showAnimated
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.FontUtils

class DatePickerDialog(
    private val title: String,
    private val minDate: Long,
    private val maxDate: Long,
    private val selectedDate: Long?,
    private var buttonDoneAction: (Long) -> Unit,
    private var buttonDoneAnimate: Boolean = true
) : BaseBottomSheetDialog<DialogDateRangePickerBinding>(DialogDateRangePickerBinding::inflate) {

    companion object

    /**
     * Set to 1 when a preselected date is applied and reset to 0 on unselect.
     */
    private var selectionState = 0

    /**
     * Besides capitalising, this clears the start margins, adds a 12 dp bottom margin and
     * left-aligns the month title. Only the first character changes, using the default locale's
     * title case: "abc" becomes "Abc", and an already capitalised title stays the same, so
     * repeated calls are harmless.
     */
    private fun capitalizeFirst(monthTextView: TextView) {
        val params = monthTextView.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = dpToPx(12)
        params.marginStart = 0
        params.leftMargin = 0
        monthTextView.layoutParams = params
        monthTextView.gravity = Gravity.START
        val monthName = monthTextView.text.toString()
        monthTextView.text = monthName
            .replaceFirstChar {
                if (it.isLowerCase())
                    it.titlecase(Locale.getDefault())
                else
                    it.toString()
            }
    }

    /**
     * The button label is the select string followed by the formatted day and month. contentLayout
     * is animated in only when buttonDoneAnimate is true.
     */
    private fun showSelectedDate(selectedDate: Date) {
        val formatted = DateUtils.Format.formatDayMonth(selectedDate)
        binding.actionButton.text = "${getString(R.string.date_picker_select)} $formatted"
        if (buttonDoneAnimate) binding.contentLayout.showAnimated() else binding.contentLayout.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitleView.text = title
        binding.calendarPicker.setDateTypeface(FontUtils.dateTypeface)
        binding.calendarPicker.setTitleTypeface(FontUtils.titleTypeface)
        ViewCompat.setNestedScrollingEnabled(binding.calendarPicker, true)
        binding.imageView.setDebouncedClickListener { dismiss() }

        // The bounds are converted from milliseconds to Date. SINGLE mode keeps at most one date
        // selected. The weekday array has eight entries, and the first one is blank.
        val initializer =
            binding.calendarPicker.init(Date(minDate), Date(maxDate), Locale.getDefault())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .setShortWeekdays(arrayOf(" ", "ВС", "ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ"))

        // Restyles month titles and weekday headers after the calendar is laid out
        binding.calendarPicker.viewTreeObserver.addOnGlobalLayoutListener {
            // The listener is never removed and fires on every layout pass, so all restyling here
            // must be repeatable. TextView children are month titles, and the first row of each
            // grid holds the weekday headers, which get centred.
            binding.calendarPicker.children.forEach { monthView ->
                (monthView as ViewGroup).children.forEach { cc ->
                    when (cc) {
                        is TextView ->
                            capitalizeFirst(cc)
                        is CalendarGridView -> {
                            (cc.children.firstOrNull() as? CalendarRowView)?.children?.forEach { c ->
                                (c as? TextView)?.gravity = Gravity.CENTER
                            }
                        }
                    }
                }
            }
        }

        // A preselected date is applied through the initializer, and the button is revealed at
        // once, as if the user had picked it.
        if (selectedDate != null) {
            val selected = Date(selectedDate)
            initializer.withSelectedDate(selected)

            showSelectedDate(selected)
            selectionState = 1
        }

        binding.calendarPicker.setOnDateSelectedListener(object :
            CalendarPickerView.OnDateSelectedListener {
            override fun onDateUnselected(date: Date?) {
                selectionState = 0
                if (buttonDoneAnimate) binding.contentLayout.hideAnimated() else binding.contentLayout.hide()
            }

            // The picker's own selection is read instead of the nullable callback argument.
            override fun onDateSelected(date: Date?) =
                showSelectedDate(binding.calendarPicker.selectedDate)

        })

        // The selection is read at click time, so the latest pick is passed as epoch milliseconds
        // before the dialog is dismissed.
        binding.actionButton.setDebouncedClickListener {
            val selection = binding.calendarPicker.selectedDate.time
            buttonDoneAction.invoke(selection)
            dialog?.dismiss()
        }
    }
}
