/*
 * Builds a list of year headers and months, newest first, between two dates passed in the
 * arguments as epoch milliseconds, and shows it through ListMonthAdapter. onCreate reads and
 * checks the dates. onViewCreated builds the list and installs the adapter. The binding exists
 * only between onCreateView and onDestroyView. The listener comes from newInstance, or from
 * onAttach when none was given.
 */
package ru.ralveno.ui.timeline.period.tabs.months

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import ru.ralveno.data.models.timeline.ChangePeriodItem
import ru.ralveno.timeline.databinding.FragmentListMonthsBinding
import ru.ralveno.ui.timeline.period.ChoosePeriodListener

class ListMonthFragment : Fragment() {

    private var binding: FragmentListMonthsBinding? = null
    /**
     * The double-bang throws when no view exists, so use this only between onCreateView and
     * onDestroyView.
     */
    private val requireBinding get() = binding!!

    private var listener: ChoosePeriodListener? = null
    /**
     * Both dates are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var minDate: Date
    private lateinit var maxDate: Date

    companion object {
        private const val ARG_MIN_DATE = "ARG_MIN_DATE"
        private const val ARG_MAX_DATE = "ARG_MAX_DATE"

        /**
         * Dates are stored as Date.time milliseconds so they survive in the saved arguments when
         * the fragment is recreated.
         */
        fun createArguments(minDate: Date, maxDate: Date) = Bundle().apply {
            putLong(ARG_MIN_DATE, minDate.time)
            putLong(ARG_MAX_DATE, maxDate.time)
        }

        /**
         * The listener lives only in a field, not in the bundle; after a restore onAttach looks
         * it up from the parent fragment or the activity, and without it, clicks reach nobody.
         */
        fun newInstance(arguments: Bundle, listener: ChoosePeriodListener) =
            ListMonthFragment().also {
                it.arguments = arguments
                it.listener = listener
            }
    }

    /**
     * Example: minDate in March 2021, maxDate in 2023, and the current month is May. The result is
     * the 2023 header with months 4 down to 0, then the 2022 header with 11 down to 0, then the
     * 2021 header with 11 down to 2. Month numbers are Calendar's zero-based values.
     */
    private fun buildMonths(): ArrayList<ChangePeriodItem> {
        val monthsList = ArrayList<ChangePeriodItem>()

        val calMax = Calendar.getInstance().apply { time = maxDate }
        val yearMax = calMax.get(Calendar.YEAR)

        val calMin = Calendar.getInstance().apply { time = minDate }
        val yearMin = calMin.get(Calendar.YEAR)
        // If minDate's year is later than maxDate's, maxAge is negative, the range 0..maxAge is
        // empty, and the list comes back empty.
        val maxAge = yearMax - yearMin

        for (i in 0..maxAge) {
            val year = yearMax - i
            monthsList.add(
                ChangePeriodItem(
                    year,
                    true
                )
            )
            when {
                i == 0 -> {
                    // The first year stops at the current month from Calendar.getInstance, not at
                    // maxDate's month. When both dates fall in the same year, maxAge is 0 and only
                    // this branch runs, so minDate's month is not used.
                    val stopMonth = Calendar.getInstance().get(Calendar.MONTH)
                    for (j in stopMonth downTo 0) {
                        monthsList.add(
                            ChangePeriodItem(
                                year,
                                j,
                                false
                            )
                        )
                    }
                }
                i == maxAge -> {
                    val stopMonth = calMin.get(Calendar.MONTH)
                    // The oldest year lists December down to minDate's month, with that month
                    // included.
                    for (j in 11 downTo stopMonth) {
                        monthsList.add(
                            ChangePeriodItem(
                                year,
                                j,
                                false
                            )
                        )
                    }
                }
                else -> {
                    for (j in 11 downTo 0) {
                        monthsList.add(
                            ChangePeriodItem(
                                year,
                                j,
                                false
                            )
                        )
                    }
                }
            }
        }
        return monthsList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This only fills a missing listener, so one given to newInstance wins. The parent
        // fragment is tried before the activity, and the field stays null if neither implements
        // ChoosePeriodListener.
        if (listener == null) {
            listener = parentFragment as? ChoosePeriodListener ?: context as? ChoosePeriodListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, requireArguments would throw IllegalStateException; here a missing bundle
        // is reported as IllegalArgumentException.
        if (arguments == null) {
            throw IllegalArgumentException("Impossible without arguments")
        }
        requireArguments().let {
            val minDateMillis = it.getLong(ARG_MIN_DATE)
            // Bundle.getLong returns 0 for an absent key, so zero is read as "not supplied". A
            // date exactly at the epoch is rejected as well.
            if (minDateMillis == 0L) {
                throw IllegalArgumentException("Impossible without this argument")
            }
            minDate = Date(minDateMillis)
            val maxDateMillis = it.getLong(ARG_MAX_DATE)
            if (maxDateMillis == 0L) {
                throw IllegalArgumentException("Impossible without this argument")
            }
            maxDate = Date(maxDateMillis)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListMonthsBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the destroyed views are not held while the fragment instance
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is rebuilt each time a view is created. The adapter keeps the listener
        // reference that is current at this moment.
        requireBinding.monthsList.adapter = ListMonthAdapter(dataList = buildMonths(), listener = listener)
    }
}
