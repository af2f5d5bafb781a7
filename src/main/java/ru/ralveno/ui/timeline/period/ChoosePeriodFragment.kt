/*
 * Lets the user pick a date period on three pager tabs (a range calendar, a month list and a year
 * list) and returns it to the hosting activity. The starting period arrives as epoch milliseconds
 * under START_PERIOD and END_PERIOD and goes to the presenter. The presenter answers onViewReady
 * with showPickers, which builds the tabs. Tabs report back through ChoosePeriodListener, and
 * returnPeriod writes the chosen range under the same keys and finishes the activity.
 */
package ru.ralveno.ui.timeline.period

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import java.util.Date

import ru.ralveno.data.models.timeline.ChangePeriodItem
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.FragmentChoosePeriodBinding
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.other.FragmentPagerAdapter
import ru.ralveno.ui.timeline.period.tabs.calendar.CalendarFragment
import ru.ralveno.ui.timeline.period.tabs.months.ListMonthFragment
import ru.ralveno.ui.timeline.period.tabs.years.ListYearFragment

class ChoosePeriodFragment : BaseFragmentView<ChoosePeriodView, ChoosePeriodPresenter, FragmentChoosePeriodBinding>(FragmentChoosePeriodBinding::inflate),
        ChoosePeriodView,
        ChoosePeriodListener,
        ColoredStatusBar {

    private var pagerAdapter: FragmentPagerAdapter? = null

    companion object {

        @JvmStatic
        fun createFragment(args: Bundle) = newInstance(args)

        fun newInstance(args: Bundle) = ChoosePeriodFragment().apply {
            arguments = args
        }
    }

    /**
     * Dates are read with getLong, so a missing key yields zero milliseconds rather than an error;
     * only a null arguments bundle is rejected.
     */
    override fun createPresenter() =
            if (arguments != null) {
                ChoosePeriodPresenter(
                        Date(requireArguments().getLong("START_PERIOD")),
                        Date(requireArguments().getLong("END_PERIOD")))
            } else {
                throw IllegalArgumentException("Impossible without arguments")
            }


    override fun statusBarColor() = R.color.r

    /**
     * Both list callbacks go through the presenter so the item's dates are clamped to the allowed
     * bounds before being returned.
     */
    override fun onItemSelected(item: ChangePeriodItem) {
        presenter?.selectPeriod(item)
    }

    override fun onItemChosen(item: ChangePeriodItem) {
        presenter?.selectPeriod(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewReady()
        // Closing finishes the activity without setting a result.
        binding.imageView.setOnClickListener { this.handleCloseClick(it) }
    }

    override fun showPickers(startDate: Date, endDate: Date, minDate: Date, maxDate: Date) {
        // With three tabs, a limit of two keeps every page alive while the user switches between
        // them.
        binding.viewPager.offscreenPageLimit = 2
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)
        CalendarFragment.newInstance(CalendarFragment.createArgs(startDate, endDate, minDate, maxDate), this).run {
            pagerAdapter?.addFragment(this, getString(R.string.K))
        }
        ListMonthFragment.newInstance(ListMonthFragment.createArguments(minDate, maxDate), this).run {
            pagerAdapter?.addFragment(this, getString(R.string.J))
        }
        ListYearFragment.newInstance(ListYearFragment.createArguments(minDate, maxDate), this).run {
            pagerAdapter?.addFragment(this, getString(R.string.L))
        }
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Index 1 is the month list, the second tab added, so it opens first.
        binding.tabLayout.getTabAt(1)?.select()
    }

    /**
     * The calendar already limits selection to its own bounds, so its range is returned without
     * passing through the presenter.
     */
    override fun onRangeSelected(startDate: Date, endDate: Date) {
        returnPeriod(startDate, endDate)
    }

    override fun returnPeriod(startDate: Date, endDate: Date) {
        activity?.run {
            val resultIntent = Intent()
            resultIntent.putExtra("START_PERIOD", startDate.time)
            resultIntent.putExtra("END_PERIOD", endDate.time)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        activity?.finish()
    }

    private fun handleCloseClick(v: View) {
        close()
    }

    private fun close() {
        activity?.finish()
    }
}
