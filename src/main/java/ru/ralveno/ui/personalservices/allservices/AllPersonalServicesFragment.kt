/*
 * Shows the personal services screen: a toolbar title and a ViewPager2 of one or two service
 * pages, with tabs only when there are two. On view creation the fragment subscribes to the view
 * model's state and then asks it to load. Each ShowServices state rebuilds the pager adapter and
 * tabs from scratch. GeneralError opens the routing error screen, whose retry repeats the load and
 * whose close finishes the host activity.
 */
package ru.ralveno.ui.personalservices.allservices

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentAllServicesBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.ViewUtil

class AllPersonalServicesFragment :
    BaseMvvmFragment<FragmentAllServicesBinding>(FragmentAllServicesBinding::inflate),
    ColoredStatusBar {

    companion object {

        /**
         * Java-callable factory that just delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newInstance(extras)
        }

        fun newInstance(extras: Bundle?): Fragment {
            val fragment = AllPersonalServicesFragment()
            // Null extras become an empty Bundle, so arguments is never null for this fragment.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }

    override val viewModel: AllPersonalServicesViewModel by viewModel()

    val routing: Routing by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation starts before loading, so the posted state already has an observer bound to
        // the view lifecycle.
        observeData()
        viewModel.loadServices()
    }

    override fun statusBarColor(): Int {
        return R.color.personal_services_status_bar
    }

    private fun setupPagerAndTabs(
        description: String,
        allServices: List<ServiceView>,
        activeServices: List<ServiceView>?,
        allHeader: String?,
        activeHeader: String?
    ) {
        val viewPager = binding.viewPager
        val fragmentAdapter = ServiceFragmentAdapter(
            description,
            allServices,
            activeServices,
            childFragmentManager,
            lifecycle
        )
        viewPager.adapter = fragmentAdapter
        // Turns off saved-state restoring for the pager, so each render uses only the adapter
        // built here.
        binding.viewPager.isSaveEnabled = false
        // Tabs are shown only when both the full and the active lists have items
        if (allServices.isNotEmpty().and(activeServices.isNullOrEmpty().not())) {
            ViewUtil.show(binding.tabsContainer)
            // Index 0 gets allHeader and index 1 gets activeHeader; the adapter has exactly two
            // pages in this branch, matching the condition above.
            TabLayoutMediator(
                binding.tabLayout,
                viewPager
            ) { tab, i ->
                tab.text = if (i == 0) allHeader else activeHeader
                binding.viewPager.currentItem = tab.position
            }.attach()
        } else {
            ViewUtil.hide(binding.tabsContainer)
        }
    }

    private fun showServices(
        description: String,
        header: String?,
        allHeader: String?,
        activeHeader: String?,
        allServices: List<ServiceView>?,
        activeServices: List<ServiceView>?
    ) {
        // A null header falls back to the default screen title.
        binding.toolbar.title = header ?: getString(R.string.personal_services_title)
        setupPagerAndTabs(
            description,
            allServices.orEmpty(),
            activeServices,
            allHeader,
            activeHeader
        )
    }

    private fun renderState(state: AllPersonalServicesState) {
        when (state) {
            is ShowServices -> {
                with(state) {
                    showServices(
                        connectedDescription,
                        header,
                        allLoyaltiesHeader,
                        activeLoyaltiesHeader,
                        allLoyalties,
                        activeLoyalties
                    )
                }
            }
            // Retry reruns the load; close finishes the host activity if the fragment is still
            // attached.
            GeneralError -> routing.genericError(
                childFragmentManager,
                onRetryAction = {
                    viewModel.loadServices()
                },
                onCloseAction = {
                    activity?.finish()
                },
            )
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { renderState(it) }
    }
}
