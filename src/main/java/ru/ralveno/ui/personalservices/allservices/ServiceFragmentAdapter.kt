/*
 * Supplies the one or two ServicesFragment pages for the services pager, sized by whether both
 * lists have items.
 */
package ru.ralveno.ui.personalservices.allservices

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.ralveno.ui.personalservices.allservices.service.ServicesFragment

class ServiceFragmentAdapter(
    private val connectedDescription: String,
    private val allServices: List<ServiceView>,
    private val activeServices: List<ServiceView>?,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // There are two pages only when both lists are non-empty; e.g. all=[a,b] with active=[]
        // gives 1, and with active=[c] gives 2.
        return if (activeServices?.isNotEmpty() == true && allServices.isNotEmpty()) 2 else 1
    }

    /**
     * Only the description and a flag reach each page; the lists themselves just size the pager
     * and set the first page's flag.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ServicesFragment.newFragment(
                ServicesFragment.newArguments(
                    connectedDescription,
                    allServices.isNotEmpty(),
                )
            )
            1 -> ServicesFragment.newFragment(
                ServicesFragment.newArguments(
                    connectedDescription,
                    false
                )
            )
            else -> throw IllegalStateException("Unknown fragment for position: $position")
        }
    }
}
