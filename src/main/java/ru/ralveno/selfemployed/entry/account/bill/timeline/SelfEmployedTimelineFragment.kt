/*
 * Hosts the timeline screen and nests its own layout in the root screen's second frame.
 * setupContent() places a timelines fragment in the timeline container, and a click on an event
 * there opens the pay-by-cash screen with the event's title, formatted amount and sender details.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.SelfEmployedTimelineFragmentBinding
import ru.ralveno.selfemployed.entry.account.bill.paybycash.PayByCashFragment
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.timeline.selfemployed.SelfEmployedTimelinesFragment

class SelfEmployedTimelineFragment :
    RootSelfEmployedScreen<TimelineViewModel, SelfEmployedTimelineFragmentBinding>(
        SelfEmployedTimelineFragmentBinding::inflate, R.string.timeline_title
    ) {

    private val timelineViewModel: TimelineViewModel by inject()


    /**
     * Returns the instance injected by Koin, which is resolved lazily on first access.
     */
    override val viewModel: TimelineViewModel get() {
        return timelineViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            // Runs only when the base class returned a view, and attaches this screen's binding
            // root under that shared frame.
            rootBinding.secondFrame.addView(binding.root)
        }
    }

    override fun setupContent() {
        // replace() drops any fragment already in the container, so running this again swaps in a
        // new timelines fragment instead of stacking one.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.timeline_container, SelfEmployedTimelinesFragment().apply {
                    // Padding to three digits keeps two minor digits and at least one major digit.
                    // An amount of 5 becomes "005" and is passed as "0,05", while 12345 is passed
                    // as "123,45". A missing sender passes empty strings for inn and for the name.
                    onEventClick = {
                        // the amount comes in minor units: split it into whole and fractional parts
                        val sumWithPennies = it.amount.amount.toString().padStart(3, '0')
                        val sum = sumWithPennies.dropLast(2).replace(" ".toRegex(), "")
                        val sumMinor = sumWithPennies.substring(sumWithPennies.length - 2, sumWithPennies.length)
                        val inn: String = it.sender?.inn ?: ""
                        val senderName: String = it.sender?.name ?: ""
                        this.navigate(
                            R.id.navigation_container,
                            PayByCashFragment.createArguments(it.title, "$sum,$sumMinor", inn, senderName)
                        )
                    }
                }).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
