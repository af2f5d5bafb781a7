/*
 * Wraps TextInputView as a date field with an end icon that opens a date picker or shows a chosen
 * time. The two modes, set from XML attributes or by code, are stored in dateInputMode and
 * endIconMode, and onEditTextAttached applies them again. DefaultDateClickListener and
 * DefaultTimeClickListener open the system dialogs and write back through setDate and setTime,
 * formatted as dd.MM.yyyy and HH:mm. The time label is created lazily and added to the end icon
 * container only the first time showTimeIcon runs.
 */
package ru.ralveno.ui.widgets.textinput

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.ralveno.coreui.R

class TextInputViewCalendar @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputView(context, attributeSet, defStyleAttr) {

    /**
     * Created on first access; layoutTimeView places it inside endIconContainer.
     */
    private val timeView: TextView by lazy {
        createTimeView(context)
    }

    /**
     * Shared by the end icon in DATE_PICKER mode and by the text field in PICKER mode;
     * setOnDateClickListener keeps both in step.
     */
    private var dateClickListener: OnClickListener = DefaultDateClickListener()

    private var timeClickListener: OnClickListener = DefaultTimeClickListener()

    /**
     * Kept so onEditTextAttached can apply the mode again; null until a mode is set.
     */
    private var dateInputMode: DateInputMode? = null

    private var endIconMode: EndIconMode? = null

    /**
     * Tinted with a color filter, and alpha 153 of 255 gives about 60% opacity. Assigning it
     * replaces the end icon drawable at once.
     */
    var datePickerIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.m)?.apply {
        setColorFilter(
            ContextCompat.getColor(context, R.color.F),
            PorterDuff.Mode.SRC_ATOP
        )
        alpha = 153
    }
        set(value) {
            field = value
            endIcon.setImageDrawable(value)
        }

    /**
     * Unlike datePickerIcon, assigning this does not touch the current icon. It is used the next
     * time setTime or showTimeIcon shows the icon.
     */
    var timePickerIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.H)?.apply {
        setColorFilter(
            ContextCompat.getColor(context, R.color.F),
            PorterDuff.Mode.SRC_ATOP
        )
        alpha = 153
    }

    var minDate: Date? = null

    var maxDate: Date? = null

    /**
     * The TypedArray is recycled in finally, so it is released even when reading an attribute
     * throws.
     */
    init {
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.fa, 0, 0
        )
        try {
            setupAttributes(attributes)
        } finally {
            attributes.recycle()
        }
    }

    override fun onEditTextAttached(editText: EditText) {
        with(editText) {
            inputType = InputType.TYPE_CLASS_NUMBER
            setSingleLine(true)
        }
        setTextAppearance(R.style.A)
        setTextGravity(Gravity.START)
        refreshClearButton()
        setStartIcon(null)
        // A default hint is set only when none was given.
        if (getHint() == null) setHint("ДД.ММ.ГГГГ")
        setLabel(null)
        dateInputMode?.run(::setDateInputMode)
        endIconMode?.run(::setEndIconMode)
    }

    fun setDate(date: String?) {
        // Compares first so that setting the same text does not fire text watchers again. A null
        // date clears the field.
        if (editText.text.toString() != date) editText.setText(date ?: "")
    }

    /**
     * A non-empty time replaces the icon with the label, keeping the icon's space with INVISIBLE.
     * An empty time shows the time-picker icon instead.
     */
    fun setTime(time: String?) {
        showTimeIcon()
        if (time.isNullOrEmpty().not()) {
            timeView.apply {
                text = time
                visibility = View.VISIBLE
            }
            endIcon.apply {
                setImageDrawable(null)
                visibility = View.INVISIBLE
            }
        } else {
            timeView.visibility = View.GONE
            setEndIcon(timePickerIcon)
        }
    }

    fun addTextWatcher2(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    private fun showDatePickerIcon() {
        timeView.visibility = View.GONE
        endIcon.visibility = View.VISIBLE
        endIconContainer.visibility = View.VISIBLE
        endIcon.scaleType = ImageView.ScaleType.CENTER
        // Without a drawable, the icon and its click listener are left as they were.
        datePickerIcon?.let { drawable ->
            setEndIcon(drawable)
            setEndIconClickListener(dateClickListener)
        }
    }

    /**
     * The view is added before clone() so the copied constraint set includes it. All four sides
     * are pinned to the container, which centers the label.
     */
    private fun layoutTimeView() {
        ConstraintSet().run {
            endIconContainer.addView(timeView, 0, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ))
            clone(endIconContainer)
            connect(
                timeView.id,
                ConstraintSet.TOP,
                endIconContainer.id,
                ConstraintSet.TOP,
                0
            )
            connect(
                timeView.id,
                ConstraintSet.BOTTOM,
                endIconContainer.id,
                ConstraintSet.BOTTOM,
                0
            )
            connect(
                timeView.id,
                ConstraintSet.START,
                endIconContainer.id,
                ConstraintSet.START,
                0
            )
            connect(
                timeView.id,
                ConstraintSet.END,
                endIconContainer.id,
                ConstraintSet.END,
                0
            )
            applyTo(endIconContainer)
        }
    }

    private fun showTimeIcon() {
        // An index of -1 means the label has not been added yet, so layout runs only once.
        if (endIconContainer.indexOfChild(timeView) == -1) {
            layoutTimeView()
        }

        if (timeView.text.isNullOrEmpty().not()) {
            timeView.visibility = View.VISIBLE
            endIcon.visibility = View.GONE
        } else {
            timeView.visibility = View.GONE
            setEndIcon(timePickerIcon)
        }

        endIconContainer.visibility = View.VISIBLE
        setEndIconClickListener(timeClickListener)
    }

    private fun enableKeyboardInput() {
        editText.run {
            isEnabled = true
            isClickable = false
            isFocusable = true
            isFocusableInTouchMode = true
            setOnClickListener(null)
        }
    }

    /**
     * With focus turned off, a tap on the field reaches dateClickListener instead of opening the
     * keyboard.
     */
    private fun enablePickerInput() {
        editText.run {
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener(dateClickListener)
        }
    }

    private fun createTimeView(context: Context): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            setTextAppearance(context, R.style.A)
        }
    }

    private fun setDateInputAttributes(attr: TypedArray) {
        // Value 1 picks PICKER. Any other value, including a missing attribute (0), picks
        // KEYBOARD.
        when (attr.getInt(R.styleable.ga, 0)) {
            1 -> setDateInputMode(DateInputMode.PICKER)
            else -> setDateInputMode(DateInputMode.KEYBOARD)
        }
    }

    private fun setEndIconAttributes(attr: TypedArray) {
        // Value 1 picks TIME. Anything else, including a missing attribute, picks DATE_PICKER.
        when (attr.getInt(R.styleable.ha, 0)) {
            1 -> setEndIconMode(EndIconMode.TIME)
            else -> setEndIconMode(EndIconMode.DATE_PICKER)
        }
    }

    private fun setupAttributes(attr: TypedArray) {
        setDateInputAttributes(attr)
        setEndIconAttributes(attr)
    }

    fun setDateInputMode(mode: DateInputMode) {
        when (mode) {
            DateInputMode.KEYBOARD -> enableKeyboardInput()
            DateInputMode.PICKER -> enablePickerInput()
        }
        dateInputMode = mode
    }

    fun setEndIconMode(mode: EndIconMode) {
        when (mode) {
            EndIconMode.DATE_PICKER -> showDatePickerIcon()
            EndIconMode.TIME -> showTimeIcon()
            // OFF also clears the stored time text, so switching back to TIME shows the icon, not
            // an old time.
            EndIconMode.OFF -> {
                timeView.run {
                    text = null
                    visibility = View.GONE
                }
                setEndIcon(null)
                setEndIconClickListener(null)
            }
        }
        endIconMode = mode
    }

    /**
     * Rebinds the new listener only where the date listener is in use now. If the mode is set
     * later, setDateInputMode or setEndIconMode picks it up.
     */
    fun setOnDateClickListener(listener: OnClickListener) {
        dateClickListener = listener
        if (dateInputMode == DateInputMode.PICKER) {
            editText.setOnClickListener(dateClickListener)
        }
        if (endIconMode == EndIconMode.DATE_PICKER) {
            setEndIconClickListener(dateClickListener)
        }
    }

    private inner class DefaultDateClickListener : OnClickListener {

        override fun onClick(view: View) = showDatePicker()

        private fun showDatePicker() {
            val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                setDate(formatSelectedDate(year, month, dayOfMonth))
            }
            // The dialog opens on today's date. min and max are passed as epoch milliseconds when
            // set.
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val year = Calendar.getInstance().get(Calendar.YEAR)
            DatePickerDialog(context, R.style.n, listener, year, month, day).apply {
                maxDate?.run { datePicker.maxDate = time }
                minDate?.run { datePicker.minDate = time }
                show()
            }
        }

        /**
         * DatePickerDialog gives a zero-based month, which Calendar also uses, so it passes
         * through unchanged: month index 2 prints as "03".
         */
        private fun formatSelectedDate(year: Int, month: Int, dayOfMonth: Int): String {
            return Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
            }.time.formatDate()
        }

        private fun Date.formatDate(): String {
            return SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(this)
        }
    }

    private inner class DefaultTimeClickListener : OnClickListener {

        override fun onClick(view: View) = showTimePicker()

        private fun showTimePicker() {
            val listener = TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
                setTime(formatSelectedTime(hours, minutes))
            }
            val hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val minutes = Calendar.getInstance().get(Calendar.MINUTE)
            // The final true asks for a 24-hour dialog, which matches the HH pattern.
            TimePickerDialog(context, R.style.n, listener, hours, minutes, true).show()
        }

        /**
         * Only hours and minutes are printed, so the date fields set here do not show up. For
         * example, 9 and 5 give "09:05".
         */
        private fun formatSelectedTime(hours: Int, minutes: Int): String {
           return Calendar.getInstance().apply {
                set(Calendar.YEAR, 0)
                set(Calendar.MONTH, 0)
                set(Calendar.DAY_OF_MONTH, 0)
                set(Calendar.HOUR_OF_DAY, hours)
                set(Calendar.MINUTE, minutes)
            }.time.formatTime()
        }

        private fun Date.formatTime(): String {
            return SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(this)
        }
    }

    enum class DateInputMode {
        KEYBOARD,
        PICKER
    }

    enum class EndIconMode {
        TIME,
        DATE_PICKER,
        OFF
    }

    companion object {

        private const val DATE_PATTERN = "dd.MM.yyyy"

        private const val TIME_PATTERN = "HH:mm"
    }
}
