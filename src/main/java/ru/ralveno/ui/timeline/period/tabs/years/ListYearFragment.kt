/*
 * Builds a list of years, newest first, from maxDate's year back to minDate's year and shows it
 * through ListYearAdapter. onCreate reads the two dates from the arguments as epoch milliseconds
 * and checks them. onViewCreated builds the list and installs the adapter. The binding exists only
 * while the view does. The listener comes from newInstance, or from onAttach when none was given.
 */
package ru.ralveno.ui.timeline.period.tabs.years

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
import ru.ralveno.timeline.databinding.FragmentListYearsBinding
import ru.ralveno.ui.timeline.period.ChoosePeriodListener

class ListYearFragment : Fragment() {

    private var binding: FragmentListYearsBinding? = null
    /**
     * The double-bang throws outside the span from onCreateView to onDestroyView.
     */
    private val requireBinding get() = binding!!

    private var listener: ChoosePeriodListener? = null
    private lateinit var minDate: Date
    private lateinit var maxDate: Date

    companion object {
        private const val ARG_MIN_DATE = "ARG_MIN_DATE"
        private const val ARG_MAX_DATE = "ARG_MAX_DATE"

        /**
         * Dates are stored as milliseconds so they survive in the saved arguments when the
         * fragment is recreated.
         */
        fun createArguments(minDate: Date, maxDate: Date) = Bundle().apply {
            putLong(ARG_MIN_DATE, minDate.time)
            putLong(ARG_MAX_DATE, maxDate.time)
        }

        /**
         * The listener is kept only in a field; after a restore onAttach looks it up from the
         * parent fragment or the activity, and without it, clicks go nowhere.
         */
        fun newInstance(arguments: Bundle, listener: ChoosePeriodListener) =
            ListYearFragment().also {
                it.arguments = arguments
                it.listener = listener
            }
    }

    /**
     * Example: with dates in 2019 and 2023, maxAge is 4 and the items are 2023, 2022, 2021, 2020
     * and 2019. Both dates in one year give a single item. A min year later than the max year
     * gives an empty list. Months and days are not used.
     */
    private fun buildYears(): ArrayList<ChangePeriodItem> {
        val yearList = ArrayList<ChangePeriodItem>()

        val calMax = Calendar.getInstance().apply { time = maxDate }
        val yearMax = calMax.get(Calendar.YEAR)

        val calMin = Calendar.getInstance().apply { time = minDate }
        val yearMin = calMin.get(Calendar.YEAR)
        val maxAge = yearMax - yearMin

        for (i in 0..maxAge) {
            yearList.add(
                ChangePeriodItem(
                    yearMax - i,
                    false
                )
            )
        }
        return yearList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) {
            // A listener from newInstance takes precedence. Otherwise the parent fragment is tried
            // before the activity, and the field stays null if neither implements the interface.
            listener = parentFragment as? ChoosePeriodListener ?: context as? ChoosePeriodListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            throw IllegalArgumentException("Impossible without arguments")
        }
        requireArguments().let {
            val minDateMillis = it.getLong(ARG_MIN_DATE)
            // Bundle.getLong returns 0 for an absent key, so zero means the argument was not
            // supplied. A date exactly at the epoch is rejected too.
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
        binding = FragmentListYearsBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the destroyed views are not kept alive by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments == null) {
            throw IllegalArgumentException("Impossible without arguments")
        }
        val years = buildYears()
        // The year list is rebuilt on each view creation, and the adapter keeps the listener that
        // is current at this moment.
        requireBinding.yearsList.adapter = ListYearAdapter(dataList = years, listener = listener)
    }
}
