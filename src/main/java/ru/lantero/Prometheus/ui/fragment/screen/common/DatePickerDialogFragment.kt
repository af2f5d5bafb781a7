/*
 * Shows a full-screen blurred dialog with a date picker and reports the chosen date as epoch
 * milliseconds. A DatePickerDialogBuilder collects the calendar, title, button text, date bounds,
 * listener and fragment manager, and build() copies them into a new fragment; showDialog() then
 * shows it through that manager. When the view is created, a DialogViewHolder wraps the binding,
 * pushes those settings into the picker and talks back through IDialogViewListener. Date changes
 * update the shared calendar, confirm sends its time to OnDateSetListener, and cancel, back or
 * confirm dismiss the dialog.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import java.util.Date
import ru.lantero.Prometheus.databinding.LayoutDatePickerPopupBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

class DatePickerDialogFragment : BaseBlurDialogFragment<LayoutDatePickerPopupBinding>(LayoutDatePickerPopupBinding::inflate) {

    /**
     * These settings are filled in only by the builder before the dialog is shown, and they live
     * in plain fields rather than in the arguments Bundle.
     */
    private var titleText: String = ""
    private var maxDate: Date? = null
    private var minDate: Date? = null

    private var positiveButtonText: String = ""
    private var viewHolder: DialogViewHolder? = null
    private var listener: OnDateSetListener? = null
    /**
     * Holds the selected date; it starts as the current moment, is replaced by the builder's
     * instance, and date changes then mutate it in place.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Used only by showDialog(); it is separate from the framework's fragmentManager that
     * dismissIfActive checks.
     */
    private var mFragmentManager: FragmentManager? = null

    /**
     * Dismisses only while the fragment is attached to an activity and a fragment manager;
     * dismissAllowingStateLoss does not throw if the host has already saved its state.
     */
    private fun dismissIfActive() {
        if (activity != null && fragmentManager != null) dismissAllowingStateLoss()
    }

    private fun setTitleText(titleText: String) {
        this.titleText = titleText
    }

    private fun setCalendar(calendar: Calendar) {
        this.calendar = calendar
    }

    private fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.mFragmentManager = fragmentManager
    }

    private fun setMaxDate(maxDate: Date?) {
        this.maxDate = maxDate
    }

    private fun setMinDate(minDate: Date?) {
        this.minDate = minDate
    }

    private fun setPositiveButtonText(positiveButtonText: String) {
        this.positiveButtonText = positiveButtonText
    }

    /**
     * These blur settings for the base class match the ones in ImageViewerFragment.
     */
    override val blurRadius: Int get() {
        return 12
    }

    override val downScaleFactor: Float get() {
        return 6f
    }

    override val isRenderScriptEnabled: Boolean get() {
        return true
    }

    override val keepsDimBehind: Boolean get() {
        return true
    }

    override val isActionBarBlurred: Boolean get() {
        return false
    }

    private fun bindViewHolder(viewHolder: DialogViewHolder?) {
        // The fragment owns these callbacks; the holder only forwards picker and button events to
        // them.
        viewHolder?.listener = object : IDialogViewListener {
            override fun onCancel() {
                dismissIfActive()
            }

            override fun onDateChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Kotlin's indexed assignment calls Calendar.set(year, month, day), so the time of
                // day stays as it was; monthOfYear is zero-based, e.g. 0 is January.
                calendar[year, monthOfYear] = dayOfMonth
            }

            override fun onConfirm() {
                // Reports the calendar's current time in milliseconds, including the time of day
                // the calendar was created with, then closes.
                if (listener != null) listener!!.onDateSet(this@DatePickerDialogFragment, calendar.timeInMillis)
                dismissIfActive()
            }
        }

        viewHolder?.setTitleText(titleText)
        viewHolder?.setPositiveButtonText(positiveButtonText)
        // The minimum is set before the maximum because setMaxDate compares against the picker's
        // current minimum.
        viewHolder?.setMinDate(minDate)
        viewHolder?.setMaxDate(maxDate)
        viewHolder?.bindCalendar(calendar)
    }

    fun setListener(callBack: OnDateSetListener?) {
        listener = callBack
    }

    fun showDialog() {
        // Does nothing when the builder got no fragment manager; the class's simple name serves as
        // the tag.
        mFragmentManager?.let { show(it, DatePickerDialogFragment::class.java.simpleName) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rzDialog = RelativeLayout(activity)
        rzDialog.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog: Dialog = Dialog(requireActivity())
        // A transparent, untitled window that fills the screen, so only the inflated layout is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rzDialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back dismisses the dialog and consumes the key; every other key returns false and goes
        // on to default handling.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissIfActive()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        super.onCreateView(inflater, container, savedInstanceState)
        val cw = ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light)
        // The holder is built after super.onCreateView; its init reads binding and sets the click
        // listeners at once.
        viewHolder = DialogViewHolder()
        bindViewHolder(viewHolder)
        // The holder's root is the binding root, so the dialog shows the inflated layout.
        return viewHolder!!.getRoot3()
    }

    override fun onDestroyView() {
        // Dropping the listener makes any later picker or button event do nothing once the view is
        // gone.
        viewHolder?.clearListener()
        super.onDestroyView()
    }

    /**
     * Fluent builder: each setter returns this, so calls can be chained before build().
     */
    class DatePickerDialogBuilder(mContext: Context, mFragmentManager: FragmentManager?) {
        private val context: Context
        private val fragmentManager: FragmentManager?
        private val calendar: Calendar
        private var titleText: String
        private var maxDate: Date? = null
        private var minDate: Date? = null
        private var positiveButtonText: String
        private var listener: OnDateSetListener? = null

        init {
            this.context = mContext
            this.fragmentManager = mFragmentManager
            this.calendar = Calendar.getInstance()
            this.titleText = ""
            this.positiveButtonText = ""
        }

        /**
         * Hands over the builder's own Calendar, not a copy; null bounds, listener or manager are
         * skipped, leaving the fragment's nulls.
         */
        fun build(): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.setCalendar(calendar)
            fragment.setTitleText(titleText)
            fragment.setPositiveButtonText(positiveButtonText)
            minDate?.let { fragment.setMinDate(it) }
            maxDate?.let { fragment.setMaxDate(it) }
            listener?.let { fragment.setListener(it) }
            fragmentManager?.let { fragment.setFragmentManager(it) }
            return fragment
        }

        fun setListener(listener: OnDateSetListener?): DatePickerDialogBuilder {
            this.listener = listener
            return this
        }

        fun setMaxDate(maxDate: Date?): DatePickerDialogBuilder {
            this.maxDate = maxDate
            return this
        }

        fun setMinDate(minDate: Date?): DatePickerDialogBuilder {
            this.minDate = minDate
            return this
        }

        fun setPositiveButtonText(textResourceId: Int): DatePickerDialogBuilder {
            // The resource is resolved right away with the builder's context.
            positiveButtonText = context.getString(textResourceId)
            return this
        }

        /**
         * Changes only year, month and day; the time of day stays as it was at construction, and
         * the month is zero-based as in Calendar.
         */
        fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int): DatePickerDialogBuilder {
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            return this
        }

        fun setTitleText(titleText: String?): DatePickerDialogBuilder {
            this.titleText = titleText.toString()
            return this
        }
    }

    /**
     * Inner so it can use the fragment's binding; it maps the layout's buttons and picker to
     * IDialogViewListener calls.
     */
    inner class DialogViewHolder constructor() {
        private val root: View
        var listener: IDialogViewListener? = null

        init {
            root = binding.root
            bindClickListeners()
        }

        private fun bindClickListeners() {
            // okButton is wired to onCancel and cancelButton to onConfirm; setPositiveButtonText
            // writes its text onto cancelButton, the confirming button.
            binding.okButton.setOnClickListener { onCancel() }
            binding.cancelButton.setOnClickListener { onConfirm() }
        }

        fun clearListener() {
            listener = null
        }

        fun getRoot3(): View {
            return root
        }

        fun bindCalendar(calendar: Calendar) {
            val monthNumberPicker = binding.datePicker.monthNumberPicker
            // Keeps the picker out of its parent's state dispatch while leaving its own state
            // saving enabled.
            binding.datePicker.isSaveFromParentEnabled = false
            binding.datePicker.isSaveEnabled = true
            // Starts the picker at the calendar's year, month and day; the callback runs on each
            // change.
            binding.datePicker.init(
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            ) { _, year, monthOfYear, dayOfMonth ->
                // Keep the month picker in sync with the selected date
                if (monthNumberPicker != null) binding.datePicker.setMontNumberPicker(monthNumberPicker)
                // Mirrors the zero-based month index into the month picker before forwarding the
                // new date.
                monthNumberPicker?.value = monthOfYear
                listener?.onDateChanged(year, monthOfYear, dayOfMonth)
            }
            monthNumberPicker?.let { binding.datePicker.setMontNumberPicker(it) }
        }

        fun onCancel() {
            listener?.onCancel()
        }

        fun onConfirm() {
            listener?.onConfirm()
        }

        fun setMaxDate(maxDate: Date?) {
            if (maxDate != null) {
                // Clamps the maximum up to the current minimum so max never falls below min; e.g.
                // min 5000 ms and max 3000 ms give max 5000 ms.
                val date = if (binding.datePicker.minDate > maxDate.time) Date(binding.datePicker.minDate) else maxDate
                binding.datePicker.maxDate = date.time
            }
        }

        fun setMinDate(minDate: Date?) {
            // A null value leaves the picker's existing bound unchanged.
            if (minDate != null) binding.datePicker.minDate = minDate.time
        }

        fun setPositiveButtonText(positiveButtonText: String) {
            binding.cancelButton.text = positiveButtonText
        }

        fun setTitleText(text: String) {
            binding.titleText.text = text
        }
    }

    /**
     * Callbacks from the view holder back to the fragment.
     */
    interface IDialogViewListener {
        fun onCancel()
        fun onDateChanged(year: Int, monthOfYear: Int, dayOfMonth: Int)
        fun onConfirm()
    }

    interface OnDateSetListener {
        /**
         * millis is the confirmed date as epoch milliseconds, taken from Calendar.timeInMillis.
         */
        fun onDateSet(dialog: DatePickerDialogFragment, millis: Long)
    }

    companion object {
        /**
         * Entry point for callers; with a null fragmentManager, showDialog() on the built dialog
         * does nothing.
         */
        fun newBuilder(context: Context, fragmentManager: FragmentManager?): DatePickerDialogBuilder {
            return DatePickerDialogBuilder(context, fragmentManager)
        }
    }
}
