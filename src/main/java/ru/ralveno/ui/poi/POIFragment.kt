/*
 * Hosts three point-of-interest pages (map, list, subway) in a ViewPager2 switched only by tabs,
 * and turns POIViewModel states into navigation and location requests. Arguments built by
 * createArguments feed the view model with filters and a custom-filters flag, and each page
 * receives the scenario type. The view observes viewData before calling load, so the
 * TryGetCurrentUserLocation state posted after loading triggers the permission request. Granting
 * the permission pushes the last known location and the permission result back into the view
 * model. MapKit is initialized in onCreate and started and stopped with the fragment, and back
 * presses go to the current page when it implements FragmentBackPressed.
 */
package ru.ralveno.ui.poi

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import com.yandex.mapkit.MapKitFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.map.R
import ru.ralveno.map.databinding.FragmentPoiBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.poi.map.POIMapFragment
import ru.ralveno.ui.poi.pointlist.POIListFragment
import ru.ralveno.ui.poi.subway.POISubwayFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.getCurrentFragment
import ru.ralveno.utils.extensions.isLocationEnabled
import ru.ralveno.utils.extensions.showLongToastResource
import ru.ralveno.utils.permission.IPermissionUtil

/**
 * Point Of Interest
 * - Списки
 * - Мапа
 * - Список метро
 */
class POIFragment :
    BaseMvvmFragment<FragmentPoiBinding>(FragmentPoiBinding::inflate),
    ColoredStatusBar,
    FragmentBackPressed
{
    // Filters and the custom flag come from arguments as constructor parameters; both are null
    // only when arguments is null, and then the view model leaves the interactor values unchanged.
    override val viewModel: POIViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<POIFiltersData>(BUNDLE_EXTRA_FILTERS),
            arguments?.getBoolean(BUNDLE_EXTRA_IS_CUSTOM_FILTERS)
        )
    }
    private val permissionUtil: IPermissionUtil by inject()
    // Set in onCreate; while it is null, the location lookup in the permission callback does
    // nothing.
    private var locationClient: FusedLocationProviderClient? = null
    // Null when the key is absent; a value of another type throws ClassCastException instead of
    // being cast silently.
    private val scenarioType: ScenarioType? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(BUNDLE_EXTRA_SCENARIO_TYPE)
        if (value != null && value !is ScenarioType) {
            throw ClassCastException("Property $BUNDLE_EXTRA_SCENARIO_TYPE has different class type")
        }
        value
    }
    private val routing: Routing by inject()

    /*
    * Методы LifeCycle
    * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized in onCreate, before initViews creates the pages that contain the map.
        MapKitFactory.initialize(context)
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop, so MapKit only runs while the fragment is started.
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Registered before load so that the state posted when loading finishes is observed; a
        // newly attached observer also receives the last posted state.
        viewModel.viewData.observe(viewLifecycleOwner) { v ->
            handleState(v)
        }
        viewModel.load()
    }

    override fun statusBarColor() = R.color.status_bar

    /*
    * Кастомные методы
    * */

    private fun initViews() {

        with(binding) {
            // Swiping is disabled, so the page changes only through the tab listener below.
            viewPager.setUserInputEnabled(false)
            viewPager.adapter = POIViewPagerAdapter(this@POIFragment)
            // With three items, this limit keeps every page created, so switching tabs does not
            // rebuild a page.
            viewPager.offscreenPageLimit = 3
            // The pager's own view state is not saved, so a restored fragment does not restore the
            // selected page.
            viewPager.setSaveEnabled(false)
            tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Skips the redundant scroll when the pager is already on the selected tab.
                    if (tab.position == viewPager.currentItem) return
                    viewPager.setCurrentItem(tab.position, true)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }
            })
        }

        // Looked up by id on the root view, not through binding; if the view is missing, no
        // listener is set.
        val closeView = view?.findViewById<ImageView>(R.id.close_view)
        closeView?.let {
            // The debounced listener keeps rapid taps from posting several close states.
            ViewUtil.setDebouncedClickListener(it) {
                viewModel.close()
            }
        }

        val openView = view?.findViewById<ImageView>(R.id.filters_view)
        openView?.let {
            ViewUtil.setDebouncedClickListener(it) {
                viewModel.showFilters()
            }
        }

    }

    // The first lambda runs when permission is granted and the second when it is denied.
    private fun requestLocationPermission() {
        permissionUtil.requestPermissions(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ,
            {
               // Ок
                context?.let { context ->
                    if (context.isLocationEnabled()) {
                        // Inside a try because lastLocation can throw; both exception types show
                        // the same toast.
                        try {
                            // The result arrives asynchronously, and a null location is ignored by
                            // updateLocation.
                            locationClient?.lastLocation?.addOnSuccessListener {
                                viewModel.updateLocation(it)
                            }
                        } catch (e: SecurityException) {
                            context.showLongToastResource(R.string.location_not_available)
                        } catch (npe: NullPointerException) {
                            context.showLongToastResource(R.string.location_not_available)
                        }
                    } else {
                        // Location services are switched off; the permission is still reported as
                        // granted below.
                        context.showLongToastResource(R.string.location_disabled)
                    }
                }
                // Called right after the lookup starts, so the interactor sees the permission as
                // granted before any location arrives.
                viewModel.onLocationPermissionResult(true)
            },
            {
                // On denial, a toast is shown and the interactor is told the permission is
                // missing.
                context?.showLongToastResource(R.string.location_not_available)
                viewModel.onLocationPermissionResult(false)
            }
        )

    }

    /*
    * Основная логика фрагмента
    * */

    private fun handleState(state: POIViewState) {
        // For CloseView, the current page gets the first chance to handle back; the activity
        // finishes only when the page does not consume it.
        when (state) {
            is CloseView -> if (!onBackPressed()) { requireActivity().finish() }
            is OpenFilters -> { routing.openPoiFilters() }
            is TryGetCurrentUserLocation -> requestLocationPermission()
        }
    }

    /*
     * Методы, поддерживающие функции фрагмента
     * */

    override fun onHomePressed(): Boolean {
        // Home presses are never consumed by this fragment.
        return false
    }

    override fun onBackPressed(): Boolean {
        // Looks up the fragment of the current pager item through childFragmentManager.
        val fragment = binding.viewPager.getCurrentFragment(childFragmentManager)
        return if (fragment is FragmentBackPressed) {
            fragment.onBackPressed()
        } else {
            false
        }
    }

    /*
    * Вспомогательные классы
    * */

    private inner class POIViewPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        /**
         * Each page gets its own Bundle holding the scenario type, which may be null.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> POIMapFragment().apply { arguments = Bundle().apply {  putParcelable(BUNDLE_EXTRA_SCENARIO_TYPE, scenarioType) } }
                1 -> POIListFragment().apply { arguments = Bundle().apply {  putParcelable(BUNDLE_EXTRA_SCENARIO_TYPE, scenarioType) } }
                2 -> POISubwayFragment().apply { arguments = Bundle().apply {  putParcelable(BUNDLE_EXTRA_SCENARIO_TYPE, scenarioType) } }
                else -> {
                    // Unreachable while getItemCount is 3; it closes the screen and returns an
                    // empty fragment.
                    viewModel.close()
                    Fragment()
                }
            }
        }

        /**
         * Must match the three positions handled in createFragment.
         */
        override fun getItemCount() = 3
    }

    /*
     * Вспомогательные поля
     * */

    companion object {

        /**
         * These keys are shared between createArguments and the argument readers above, so they
         * must stay in sync.
         */
        private const val BUNDLE_EXTRA_FILTERS = "filters_data"
        private const val BUNDLE_EXTRA_IS_CUSTOM_FILTERS = "is_custom_filters"
        private const val BUNDLE_EXTRA_SCENARIO_TYPE = "scenario_type"

        /**
         * The scenario type is stored only when it is non-null, so readers get null when it is
         * absent.
         */
        fun createArguments(filters: POIFiltersData, isCustomFilters: Boolean, scenarioType: ScenarioType?) = Bundle().apply {
            putParcelable(BUNDLE_EXTRA_FILTERS, filters)
            putBoolean(BUNDLE_EXTRA_IS_CUSTOM_FILTERS, isCustomFilters)
            scenarioType?.let {
                putParcelable(BUNDLE_EXTRA_SCENARIO_TYPE, it)
            }
        }

        /**
         * JvmStatic exposes createFragment as a static method for Java callers.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        fun newInstance(bundle: Bundle) = POIFragment().apply {
            arguments = bundle
        }

    }

}
