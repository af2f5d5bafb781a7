/*
 * Customises the platform date picker. It finds the internal month, day and year spinners through
 * system ids, blocks focus on their children, and swaps each spinner's private divider drawable by
 * reflection. A failure in the reflection step is logged and construction carries on with the
 * default look. A separate helper relabels any given number picker with month names.
 */
package ru.lantero.Prometheus.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.NumberPicker

import ru.lantero.Prometheus.util.text.CommonUtils

@SuppressLint("SoonBlockedPrivateApi")
class CustomDatePicker(context: Context, attrs: AttributeSet?) : DatePicker(context, attrs) {

    lateinit var monthNumberPicker: NumberPicker
    lateinit var dayNumberPicker: NumberPicker

    init {
        try {
            // The ids are looked up at runtime from the platform's own resources; the !! throws
            // when an id resolves to no view.
            monthNumberPicker = findViewById<NumberPicker>(
                Resources.getSystem().getIdentifier("month", "id", "android")
            )!!
            dayNumberPicker = findViewById<NumberPicker>(
                Resources.getSystem().getIdentifier("day", "id", "android")
            )!!

            val yearNumberPicker: ViewGroup = findViewById<View>(
                Resources.getSystem().getIdentifier("year", "id", "android")
            ) as NumberPicker
            // Blocking descendant focus keeps each picker's inner text field from taking focus.
            dayNumberPicker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            monthNumberPicker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            yearNumberPicker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS

            // Replace the private selection divider drawable of each picker via reflection
            val numberPicker = Class.forName("android.widget.NumberPicker")
            val selectionDivider = numberPicker.getDeclaredField("mSelectionDivider")
            // The field is private, so its access check must be lifted before set() can write it.
            selectionDivider.isAccessible = true

            // The same drawable resource replaces the divider on all three pickers.
            selectionDivider.set(monthNumberPicker, resources.getDrawable(2131233310))
            selectionDivider.set(dayNumberPicker, resources.getDrawable(2131233310))
            selectionDivider.set(yearNumberPicker, resources.getDrawable(2131233310))

        } catch (e: ClassNotFoundException) {
            Log.e("CustomDatePicker", "ClassNotFoundException in CustomDatePicker", e)
        } catch (e: NoSuchFieldException) {
            Log.e("CustomDatePicker", "NoSuchFieldException in CustomDatePicker", e)
        } catch (e: IllegalAccessException) {
            Log.e("CustomDatePicker", "IllegalAccessException in CustomDatePicker", e)
        } catch (e: IllegalArgumentException) {
            Log.e("CustomDatePicker", "IllegalArgumentException in CustomDatePicker", e)
        }
    }

    fun setMontNumberPicker(numberPicker: NumberPicker) {
        // Labels are cleared before the range changes, so the old labels are never checked against
        // the new 0..11 range, which gives twelve positions for the month names set next.
        numberPicker.displayedValues = null
        numberPicker.minValue = 0
        numberPicker.maxValue = 11
        numberPicker.displayedValues = CommonUtils.getMonthNames()
    }

    companion object
}
