/*
 * A caption plus date field that opens a date picker dialog when tapped, clamps the picked date
 * into the selectable range, shows it and notifies the listener. `setupLayout` inflates `binding`,
 * and that must happen before any other method here touches it. `setDateRange` stores the bounds
 * and redraws only when a current date is given. When picking, the dialog is seeded from
 * `currentDate` or today. `onDateSet` then clamps, stores and redisplays the date, notifies the
 * listener, and revalidates. `setEnabled` wires or removes the click handler and swaps the
 * background.
 */
package ru.lantero.Prometheus.ui.widget.account.operations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.databinding.ViewCaptionDateSelectorBinding
import ru.lantero.Prometheus.ui.fragment.screen.common.DatePickerDialogFragment
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.utils.ThemeUtils

open class CaptionCalendarView(context: Context, attrs: AttributeSet?) :
    BaseMetadataDateView(context, attrs) {

    /**
     * Copies of the min and max dates, used to limit the dialog and to clamp its result.
     */
    private var selectableMinDate: Date? = null
    private var selectableMaxDate: Date? = null

    lateinit var binding: ViewCaptionDateSelectorBinding

    init {
        orientation = VERTICAL
    }

    override var format: String
        get() = super.format
        set(format) {
            super.format = format
        }


    /**
     * Attaches the inflated layout to this view.
     */
    override fun setupLayout(context: Context) {
        binding = ViewCaptionDateSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setDateRange(
        minDate: Date?, maxDate: Date?,
        defaultDate: Date?, currentDate: Date?,
    ) {
        super.setDateRange(minDate, maxDate, defaultDate, currentDate)
        selectableMinDate = minDate
        selectableMaxDate = maxDate
        // With no current date, whatever text is already shown is left alone, such as the caption
        // from `resetToCaption`.
        if (currentDate == null) return
        updateDisplay()
    }

    fun updateDisplay() {
        val textFormat: DateFormat = SimpleDateFormat(format, Config.russianLocale)
        binding.textFive.text = textFormat.format(currentDate)
        binding.textFive.maxLines = 2
        binding.textFive.isSingleLine = true
        // Shows the caption label again after `resetToCaption` hid it.
        mCaptionView?.text = mCaption
        mCaptionView?.visibility = VISIBLE
        val color = ThemeUtils.resolveColorAttr(context, R.attr.mainTextColor)
        binding.textFive.setTextColor(color)
    }

    protected open fun validate() {
        // In read-only mode, validity depends on whether any text is shown; otherwise the value
        // always counts as valid.
        val dateSelected: Boolean = if (isReadOnly) {
            !binding.textFive.text.isNullOrEmpty()
        } else {
            true
        }
        setValueIsValid(dateSelected)
    }

    /**
     * Puts the caption itself into the value text, in the secondary colour, as a placeholder, and
     * hides the separate caption label.
     */
    open fun resetToCaption() {
        mCaptionView?.visibility = GONE
        binding.textFive.text = mCaption
        binding.textFive.isSingleLine = false
        binding.textFive.maxLines = 2
        val color = ThemeUtils.resolveColorAttr(context, R.attr.primaryDescColor)
        binding.textFive.setTextColor(color)
    }

    override fun setCaption(caption: CharSequence?) {
        super.setCaption(caption)
        // Keeps the caption locally for the dialog title and for `resetToCaption`.
        mCaption = caption
    }

    override fun setEnabled(enabled: Boolean) {
        // The super call updates validity and the read-only text first; the click wiring follows.
        super.setEnabled(enabled)
        setupEnabled(enabled)
    }

    private fun setupEnabled(enabled: Boolean) {
        if (enabled) {
            binding.textFive.setOnClickListener(OnClickListener())
            binding.textFive.isClickable = true
            binding.containerLayout.setBackgroundResource(
                ThemeUtils.resolveAttrValue(context, R.attr.selectableItemBackground)
            )
        } else {
            binding.textFive.setOnClickListener(null)
            binding.textFive.isClickable = false
            binding.containerLayout.setBackgroundResource(
                ThemeUtils.resolveAttrValue(context, R.attr.selectableItemBackgroundBorderless)
            )
        }
    }

    /**
     * Starts as null, so `mCaption.toString()` gives the text "null" until a caption is set.
     */
    override var mCaption: CharSequence? = null


    override fun setInteractiveControlVisibility(visible: Boolean) {
        binding.iconView.visibility = if (visible) VISIBLE else GONE
    }

    fun rotateIcon(degrees: Int) {
        val rotatedDrawable = ImageUtils.rotateDrawable(
            binding.iconView.drawable,
            degrees
        )
        // The rotated result is set as a bitmap and replaces the current drawable.
        binding.iconView.setImageBitmap(rotatedDrawable)
    }

    private inner class OnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The cast requires the view's context to be a `FragmentActivity`; otherwise it throws
            // a `ClassCastException`.
            val activity = context as FragmentActivity

            val calendar = Calendar.getInstance()
            // A null current date leaves the calendar at now, so the picker opens on today.
            currentDate?.let { calendar.time = it }
            // Without a selectable max, the max falls back to today plus `maxYearsDifference`
            // years when that is positive (for example, 2 gives this day two years ahead).
            // Otherwise the max is null.
            DatePickerDialogFragment.newBuilder(context, activity.supportFragmentManager)
                .setDate(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                .setMinDate(selectableMinDate)
                .setMaxDate(selectableMaxDate ?: maxYearsDifference.takeIf { it > 0 }?.let { Calendar.getInstance().apply { add(Calendar.YEAR, it) }.time })
                .setTitleText(mCaption.toString())
                .setPositiveButtonText(R.string.select_date)
                .setListener(object : DatePickerDialogFragment.OnDateSetListener { override fun onDateSet(dialog: DatePickerDialogFragment, epoch: Long) {
                    // Clamp the picked date into the allowed range
                    var selectedDate: Date = Date(epoch)
                    // The max is checked first. A pick later than the max becomes the max, a pick
                    // earlier than the min becomes the min, and anything else is kept.
                    if (selectableMaxDate != null && selectedDate.after(selectableMaxDate)) {
                        // Builds a new `Date`, so `currentDate` does not share the bound's
                        // instance.
                        selectedDate = Date(selectableMaxDate?.time ?: 0L)
                    } else if (selectableMinDate != null && selectedDate.before(selectableMinDate)) {
                        selectedDate = Date(selectableMinDate?.time ?: 0L)
                    }
                    currentDate = selectedDate
                    updateDisplay()
                    // The listener receives the clamped date, not the raw pick.
                    dateSelectedListener?.onDateSelected(selectedDate)
                    // Runs after `updateDisplay`, so the read-only check sees the new text.
                    validate()
                }})
                .build()
                .showDialog()
        }
    }

    companion object
}
