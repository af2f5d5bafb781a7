/*
 * Shows 28 clickable day labels and keeps which of them are selected, as the integers 1 to 28, in
 * selectedDates. Construction inflates the layout, routes every label's clicks to this view's
 * onClick, reads an initial value from a styled attribute and restyles each selected label. A tap
 * toggles the tapped label's value through setDate or clearDate. Both methods restyle the label
 * and update selectedDates, and onClick then passes a copy of the whole set to the Listener.
 * setDate also reports each added value to the DayListener, and the label-to-value mapping must
 * stay identical across onClick, setDate and clearDate.
 */
package ru.lantero.Prometheus.ui.widget.payments

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewCalendarBinding

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Source-retention marker that is dropped at compile time. In this code it only tags the Int
     * parameters of setDate and clearDate and does not restrict their values.
     */
    @Retention(AnnotationRetention.SOURCE)
    private annotation class calendarDates {
        companion object
    }

    /**
     * Inflates ViewCalendarBinding with this view as parent and attachToParent set to true, so the
     * labels become children of this LinearLayout. It is declared before the init block, and
     * property initializers run in declaration order, so binding exists by the time initView reads
     * it.
     */
    private val binding = ViewCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * fun interface, so callers can pass a lambda. onClick calls it after each tap with a snapshot
     * of the full selection.
     */
    fun interface Listener {
        fun onSelectionChanged(selection: Set<Int>)
    }

    /**
     * Receives one value each time setDate runs, whether from a tap or a direct call. clearDate
     * never calls it, so removals reach callers only through Listener.
     */
    fun interface DayListener {
        fun onDaySelected(day: Int)
    }

    /**
     * Stays null until setListener is called, and the safe calls below then skip notification.
     * Both listener fields are initialised before init runs, so neither is set during initView.
     */
    private var listener: Listener? = null
    private var dayListener: DayListener? = null

    /**
     * LinkedHashSet keeps values in insertion order. The private setter fixes the reference, but
     * the getter exposes it as a MutableSet. Adding or removing values directly through it leaves
     * the labels' backgrounds and text colours unchanged.
     */
    var selectedDates: MutableSet<Int> = LinkedHashSet()
        private set

    /**
     * Runs after binding, listener and selectedDates are initialised, because they are declared
     * above it.
     */
    init {
        initView(context, attrs)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setDayListener(dayListener: DayListener?) {
        this.dayListener = dayListener
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Registers this view as the click handler of every label. Registration order has no
        // effect, because onClick decides by view id which value a label toggles.
        binding.dayLabel1.setOnClickListener(this)
        binding.dayLabel12.setOnClickListener(this)
        binding.dayLabel22.setOnClickListener(this)
        binding.dayLabel23.setOnClickListener(this)
        binding.dayLabel24.setOnClickListener(this)
        binding.dayLabel25.setOnClickListener(this)
        binding.dayLabel26.setOnClickListener(this)
        binding.dayLabel27.setOnClickListener(this)
        binding.dayLabel28.setOnClickListener(this)
        binding.dayLabel2.setOnClickListener(this)
        binding.dayLabel3.setOnClickListener(this)
        binding.dayLabel4.setOnClickListener(this)
        binding.dayLabel5.setOnClickListener(this)
        binding.dayLabel6.setOnClickListener(this)
        binding.dayLabel7.setOnClickListener(this)
        binding.dayLabel8.setOnClickListener(this)
        binding.dayLabel9.setOnClickListener(this)
        binding.dayLabel10.setOnClickListener(this)
        binding.dayLabel11.setOnClickListener(this)
        binding.dayLabel13.setOnClickListener(this)
        binding.dayLabel14.setOnClickListener(this)
        binding.dayLabel15.setOnClickListener(this)
        binding.dayLabel16.setOnClickListener(this)
        binding.dayLabel17.setOnClickListener(this)
        binding.dayLabel18.setOnClickListener(this)
        binding.dayLabel19.setOnClickListener(this)
        binding.dayLabel20.setOnClickListener(this)
        binding.dayLabel21.setOnClickListener(this)
        // Resolves the XML attributes against R.styleable.CalendarView with no default style
        // attribute or resource. The returned TypedArray has to be recycled, which the finally
        // block does.
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CalendarView, 0, 0
        )
        try {
            // Index 0 is the first attribute of the styleable, and -1 is returned when it is
            // absent. Only positive values are taken: with 5 the set becomes {5}, while absent, 0
            // or negative values leave it empty. A value above 28 still enters the set, but no
            // label matches it.
            val currentSelect: Int = array.getInteger(0, -1)
            if (currentSelect > 0) {
                selectedDates.add(currentSelect)
            }
        } finally {
            // Runs in finally, so the TypedArray is recycled even if reading the attribute throws.
            array.recycle()
        }
        // isInEditMode is true only in the layout editor preview. There, values 2 and 22 are
        // preselected, and the mapping in setDate puts them on dayLabel12 and dayLabel15.
        if (isInEditMode) {
            setDate(2)
            setDate(22)
        }
        // Applies the selected style for every value collected above. Each value is already in the
        // set, so setDate's add leaves the set's contents as they are during the iteration.
        // dayListener is still null at this point, so no callback fires.
        for (aInt in selectedDates) {
            setDate(aInt)
        }
    }

    /**
     * Toggles the value bound to the tapped label: clearDate if it is selected, setDate otherwise.
     * For example, with the set {5}, tapping dayLabel12 finds contains(2) false, calls setDate(2)
     * and gives {5, 2}. Tapping the same label again finds 2 present and calls clearDate(2), which
     * restores {5}.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // A label's value is not always the number in its name. dayLabel1 maps to 1,
            // dayLabel12 to 2, dayLabel22 to dayLabel28 to 3 to 9, dayLabel2 to dayLabel11 to 10
            // to 19, and dayLabel13 to dayLabel21 to 20 to 28.
            R.id.day_label_1 -> if (selectedDates.contains(1)) {
                clearDate(1)
            } else {
                setDate(1)
            }

            // The label named 12 toggles value 2, matching the branch for 2 in setDate and
            // clearDate.
            R.id.day_label_12 -> if (selectedDates.contains(2)) {
                clearDate(2)
            } else {
                setDate(2)
            }

            R.id.day_label_22 -> if (selectedDates.contains(3)) {
                clearDate(3)
            } else {
                setDate(3)
            }

            R.id.day_label_23 -> if (selectedDates.contains(4)) {
                clearDate(4)
            } else {
                setDate(4)
            }

            R.id.day_label_24 -> if (selectedDates.contains(5)) {
                clearDate(5)
            } else {
                setDate(5)
            }

            R.id.day_label_25 -> if (selectedDates.contains(6)) {
                clearDate(6)
            } else {
                setDate(6)
            }

            R.id.day_label_26 -> if (selectedDates.contains(7)) {
                clearDate(7)
            } else {
                setDate(7)
            }

            R.id.day_label_27 -> if (selectedDates.contains(8)) {
                clearDate(8)
            } else {
                setDate(8)
            }

            R.id.day_label_28 -> if (selectedDates.contains(9)) {
                clearDate(9)
            } else {
                setDate(9)
            }

            // dayLabel2 toggles value 10, the first of the run dayLabel2 to dayLabel11 that covers
            // 10 to 19.
            R.id.day_label_2 -> if (selectedDates.contains(10)) {
                clearDate(10)
            } else {
                setDate(10)
            }

            R.id.day_label_3 -> if (selectedDates.contains(11)) {
                clearDate(11)
            } else {
                setDate(11)
            }

            R.id.day_label_4 -> if (selectedDates.contains(12)) {
                clearDate(12)
            } else {
                setDate(12)
            }

            R.id.day_label_5 -> if (selectedDates.contains(13)) {
                clearDate(13)
            } else {
                setDate(13)
            }

            R.id.day_label_6 -> if (selectedDates.contains(14)) {
                clearDate(14)
            } else {
                setDate(14)
            }

            R.id.day_label_7 -> if (selectedDates.contains(15)) {
                clearDate(15)
            } else {
                setDate(15)
            }

            R.id.day_label_8 -> if (selectedDates.contains(16)) {
                clearDate(16)
            } else {
                setDate(16)
            }

            R.id.day_label_9 -> if (selectedDates.contains(17)) {
                clearDate(17)
            } else {
                setDate(17)
            }

            R.id.day_label_10 -> if (selectedDates.contains(18)) {
                clearDate(18)
            } else {
                setDate(18)
            }

            R.id.day_label_11 -> if (selectedDates.contains(19)) {
                clearDate(19)
            } else {
                setDate(19)
            }

            // dayLabel13 toggles value 20, the first of the run dayLabel13 to dayLabel21 that
            // covers 20 to 28.
            R.id.day_label_13 -> if (selectedDates.contains(20)) {
                clearDate(20)
            } else {
                setDate(20)
            }

            R.id.day_label_14 -> if (selectedDates.contains(21)) {
                clearDate(21)
            } else {
                setDate(21)
            }

            R.id.day_label_15 -> if (selectedDates.contains(22)) {
                clearDate(22)
            } else {
                setDate(22)
            }

            R.id.day_label_16 -> if (selectedDates.contains(23)) {
                clearDate(23)
            } else {
                setDate(23)
            }

            R.id.day_label_17 -> if (selectedDates.contains(24)) {
                clearDate(24)
            } else {
                setDate(24)
            }

            R.id.day_label_18 -> if (selectedDates.contains(25)) {
                clearDate(25)
            } else {
                setDate(25)
            }

            R.id.day_label_19 -> if (selectedDates.contains(26)) {
                clearDate(26)
            } else {
                setDate(26)
            }

            R.id.day_label_20 -> if (selectedDates.contains(27)) {
                clearDate(27)
            } else {
                setDate(27)
            }

            // Last branch: dayLabel21 toggles value 28, the highest value any label produces.
            R.id.day_label_21 -> if (selectedDates.contains(28)) {
                clearDate(28)
            } else {
                setDate(28)
            }
        }
        // Runs after the toggle, so the listener sees the updated selection. It also runs when the
        // id matched no branch, in which case the set is unchanged. A new HashSet is passed, so
        // the listener cannot change selectedDates through it and later changes do not show in it.
        // The copy does not keep insertion order.
        listener?.onSelectionChanged(HashSet<Int>(selectedDates))
    }

    // Notifies the day listener, then shows the day as selected and adds it to the selection.
    fun setDate(@calendarDates selectedDate: Int) {
        // Called before the when, so it fires for any integer. That includes values with no label
        // and a value that is already selected, which is reported again.
        dayListener?.onDaySelected(selectedDate)
        // There is no else branch, so values outside 1 to 28 change neither the labels nor
        // selectedDates.
        when (selectedDate) {
            1 -> {
                // Every branch applies the same background and text-colour resource IDs. clearDate
                // uses a different pair, so a change to the selected look has to be made in all 28
                // branches.
                binding.dayLabel1.setBackgroundResource(2131233444)
                binding.dayLabel1.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                // Added after styling. If 1 is already present, the set stays as it is and only
                // the style is reapplied.
                selectedDates.add(1)
            }

            2 -> {
                // Value 2 styles dayLabel12, mirroring the dayLabel12 branch in onClick.
                binding.dayLabel12.setBackgroundResource(2131233444)
                binding.dayLabel12.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(2)
            }

            3 -> {
                binding.dayLabel22.setBackgroundResource(2131233444)
                binding.dayLabel22.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(3)
            }

            4 -> {
                binding.dayLabel23.setBackgroundResource(2131233444)
                binding.dayLabel23.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(4)
            }

            5 -> {
                binding.dayLabel24.setBackgroundResource(2131233444)
                binding.dayLabel24.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(5)
            }

            6 -> {
                binding.dayLabel25.setBackgroundResource(2131233444)
                binding.dayLabel25.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(6)
            }

            7 -> {
                binding.dayLabel26.setBackgroundResource(2131233444)
                binding.dayLabel26.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(7)
            }

            8 -> {
                binding.dayLabel27.setBackgroundResource(2131233444)
                binding.dayLabel27.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(8)
            }

            9 -> {
                binding.dayLabel28.setBackgroundResource(2131233444)
                binding.dayLabel28.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(9)
            }

            10 -> {
                // Value 10 styles dayLabel2. A new label must be added here, in clearDate and in
                // onClick under the same value.
                binding.dayLabel2.setBackgroundResource(2131233444)
                binding.dayLabel2.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(10)
            }

            11 -> {
                binding.dayLabel3.setBackgroundResource(2131233444)
                binding.dayLabel3.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(11)
            }

            12 -> {
                binding.dayLabel4.setBackgroundResource(2131233444)
                binding.dayLabel4.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(12)
            }

            13 -> {
                binding.dayLabel5.setBackgroundResource(2131233444)
                binding.dayLabel5.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(13)
            }

            14 -> {
                binding.dayLabel6.setBackgroundResource(2131233444)
                binding.dayLabel6.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(14)
            }

            15 -> {
                binding.dayLabel7.setBackgroundResource(2131233444)
                binding.dayLabel7.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(15)
            }

            16 -> {
                binding.dayLabel8.setBackgroundResource(2131233444)
                binding.dayLabel8.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(16)
            }

            17 -> {
                binding.dayLabel9.setBackgroundResource(2131233444)
                binding.dayLabel9.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(17)
            }

            18 -> {
                binding.dayLabel10.setBackgroundResource(2131233444)
                binding.dayLabel10.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(18)
            }

            19 -> {
                binding.dayLabel11.setBackgroundResource(2131233444)
                binding.dayLabel11.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(19)
            }

            20 -> {
                binding.dayLabel13.setBackgroundResource(2131233444)
                binding.dayLabel13.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(20)
            }

            21 -> {
                binding.dayLabel14.setBackgroundResource(2131233444)
                binding.dayLabel14.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(21)
            }

            // Value 22 styles dayLabel15, which is the second label highlighted in the edit-mode
            // preview.
            22 -> {
                binding.dayLabel15.setBackgroundResource(2131233444)
                binding.dayLabel15.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(22)
            }

            23 -> {
                binding.dayLabel16.setBackgroundResource(2131233444)
                binding.dayLabel16.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(23)
            }

            24 -> {
                binding.dayLabel17.setBackgroundResource(2131233444)
                binding.dayLabel17.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(24)
            }

            25 -> {
                binding.dayLabel18.setBackgroundResource(2131233444)
                binding.dayLabel18.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(25)
            }

            26 -> {
                binding.dayLabel19.setBackgroundResource(2131233444)
                binding.dayLabel19.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(26)
            }

            27 -> {
                binding.dayLabel20.setBackgroundResource(2131233444)
                binding.dayLabel20.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(27)
            }

            // Value 28 styles dayLabel21, the last branch.
            28 -> {
                binding.dayLabel21.setBackgroundResource(2131233444)
                binding.dayLabel21.setTextColor(
                    ContextCompat.getColor(
                        context, 2131100917
                    )
                )
                selectedDates.add(28)
            }
        }
    }

    // Shows the day as not selected and removes it from the selection.
    fun clearDate(@calendarDates selectedDate: Int) {
        // Notifies neither listener, so a direct call changes the selection silently. A value that
        // is not selected still gets the unselected style, and its remove does nothing. Values
        // outside 1 to 28 match no branch and are ignored.
        when (selectedDate) {
            1 -> {
                // Applies the unselected background and text-colour pair, the counterpart of
                // setDate's pair. Every branch uses the same two IDs.
                binding.dayLabel1.setBackgroundResource(2131233445)
                binding.dayLabel1.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                // Removing 1 when it is absent leaves the set unchanged.
                selectedDates.remove(1)
            }

            2 -> {
                // Value 2 is cleared on dayLabel12, matching the dayLabel12 branch in onClick.
                binding.dayLabel12.setBackgroundResource(2131233445)
                binding.dayLabel12.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(2)
            }

            3 -> {
                binding.dayLabel22.setBackgroundResource(2131233445)
                binding.dayLabel22.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(3)
            }

            4 -> {
                binding.dayLabel23.setBackgroundResource(2131233445)
                binding.dayLabel23.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(4)
            }

            5 -> {
                binding.dayLabel24.setBackgroundResource(2131233445)
                binding.dayLabel24.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(5)
            }

            6 -> {
                binding.dayLabel25.setBackgroundResource(2131233445)
                binding.dayLabel25.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(6)
            }

            7 -> {
                binding.dayLabel26.setBackgroundResource(2131233445)
                binding.dayLabel26.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(7)
            }

            8 -> {
                binding.dayLabel27.setBackgroundResource(2131233445)
                binding.dayLabel27.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(8)
            }

            9 -> {
                binding.dayLabel28.setBackgroundResource(2131233445)
                binding.dayLabel28.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(9)
            }

            10 -> {
                // Value 10 is cleared on dayLabel2, matching the branch for 10 in setDate.
                binding.dayLabel2.setBackgroundResource(2131233445)
                binding.dayLabel2.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(10)
            }

            11 -> {
                binding.dayLabel3.setBackgroundResource(2131233445)
                binding.dayLabel3.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(11)
            }

            12 -> {
                binding.dayLabel4.setBackgroundResource(2131233445)
                binding.dayLabel4.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(12)
            }

            13 -> {
                binding.dayLabel5.setBackgroundResource(2131233445)
                binding.dayLabel5.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(13)
            }

            14 -> {
                binding.dayLabel6.setBackgroundResource(2131233445)
                binding.dayLabel6.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(14)
            }

            15 -> {
                binding.dayLabel7.setBackgroundResource(2131233445)
                binding.dayLabel7.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(15)
            }

            16 -> {
                binding.dayLabel8.setBackgroundResource(2131233445)
                binding.dayLabel8.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(16)
            }

            17 -> {
                binding.dayLabel9.setBackgroundResource(2131233445)
                binding.dayLabel9.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(17)
            }

            18 -> {
                binding.dayLabel10.setBackgroundResource(2131233445)
                binding.dayLabel10.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(18)
            }

            19 -> {
                binding.dayLabel11.setBackgroundResource(2131233445)
                binding.dayLabel11.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(19)
            }

            20 -> {
                binding.dayLabel13.setBackgroundResource(2131233445)
                binding.dayLabel13.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(20)
            }

            21 -> {
                binding.dayLabel14.setBackgroundResource(2131233445)
                binding.dayLabel14.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(21)
            }

            22 -> {
                // Value 22 is cleared on dayLabel15, so clicking that label in the preview
                // deselects it.
                binding.dayLabel15.setBackgroundResource(2131233445)
                binding.dayLabel15.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(22)
            }

            23 -> {
                binding.dayLabel16.setBackgroundResource(2131233445)
                binding.dayLabel16.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(23)
            }

            24 -> {
                binding.dayLabel17.setBackgroundResource(2131233445)
                binding.dayLabel17.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(24)
            }

            25 -> {
                binding.dayLabel18.setBackgroundResource(2131233445)
                binding.dayLabel18.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(25)
            }

            26 -> {
                binding.dayLabel19.setBackgroundResource(2131233445)
                binding.dayLabel19.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(26)
            }

            27 -> {
                binding.dayLabel20.setBackgroundResource(2131233445)
                binding.dayLabel20.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                selectedDates.remove(27)
            }

            28 -> {
                // Value 28 is cleared on dayLabel21, matching the last branches of onClick and
                // setDate.
                binding.dayLabel21.setBackgroundResource(2131233445)
                binding.dayLabel21.setTextColor(
                    ContextCompat.getColor(
                        context, 2131099782
                    )
                )
                // Last removal. After it, the set holds whichever other values remain.
                selectedDates.remove(28)
            }
        }
    }

}
