/*
 * Supplies the ViewPager2 pages for one contract container. The page count depends on the
 * container's type, and each position maps to a fixed page: 0 is the info page, 1 the actions page
 * and 2 the timeline. A smaller count therefore just cuts off the later pages. The product-change
 * callback is passed only to the info page.
 */
package ru.ralveno.ui.detailed.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.ui.detailed.info.ContractInfoFragment
import ru.ralveno.ui.detailed.model.InfoType
import ru.ralveno.ui.timeline.presentation.TimelinesFragment

class ContractDetailedFragmentAdapter(
    private val container: BaseContractContainer<*>,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val listenerProductChange: (BaseContractContainer<*>) -> Unit
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return when {
            // Checked first, so a mutual-funds container gets one page even if it is also an
            // investment container.
            container.modelType == ContainerType.MUTUAL_FUNDS -> 1
            container.modelType == ContainerType.THIRD_PARTY_CARD
                    || container is BaseInvestmentContainer<*> -> 2
            else -> 3
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ContractInfoFragment.newInstance(
                    InfoType.INFO,
                    container.accountKey
                ).apply {
                    // Only the info page gets the callback; the actions page receives none.
                    setListener(listenerProductChange)
                }
            }
            1 -> {
                ContractInfoFragment.newInstance(
                    InfoType.ACTIONS,
                    container.accountKey
                )
            }
            2 -> TimelinesFragment.newInstance(
                TimelinesFragment.argsForContractDetailed(container.accountKey, false)
            )
            else -> throw IllegalStateException("Unknown fragment for position: $position")
        }
    }
}
