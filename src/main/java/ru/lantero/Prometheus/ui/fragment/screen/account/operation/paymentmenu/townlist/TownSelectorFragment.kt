/*
 * Lets the user pick a region from a list loaded through the menu service repository, either by
 * tapping a row or by locating the device and matching the geocoded region name, and hands the
 * choice back to the host activity as an OK result. onViewCreated builds the Adapter, whose first
 * row is a synthetic entry with id "0" that starts a location lookup. loadRegions fills both the
 * fragment's items copy and the adapter, and a debounced search field narrows the adapter's
 * visible rows. The first location request creates and starts GooglePlayServicesLocationService,
 * and later requests read the fused provider's last known location; either path ends in
 * requestRegion, which asks GeoRepository for the region. The tapped row's holder is kept in the
 * companion's pendingHolder so that setLoading can swap its arrow for a progress bar while the
 * lookup runs.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.android.ext.android.inject
import androidx.recyclerview.widget.DividerItemDecoration
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellListTownValueBinding
import ru.lantero.Prometheus.databinding.FragmentTownSelectorBinding
import ru.lantero.Prometheus.ui.fragment.BaseApplicationFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist.permission_geo_screen.PermissionLocationFragment
import ru.ralveno.data.models.geo.ValueModel
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.repositories.GeoRepository
import ru.ralveno.data.repositories.MenuServiceRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PermissionUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.location.GooglePlayServicesLocationService
import ru.ralveno.utils.location.GooglePlayServicesUserInteractionListener
import ru.ralveno.utils.subscribeLoadingSingle
import ru.ralveno.utils.view.ViewUtils

class TownSelectorFragment : BaseApplicationFragment<FragmentTownSelectorBinding>(FragmentTownSelectorBinding::inflate), GooglePlayServicesUserInteractionListener {

    private val menuServiceRepository: MenuServiceRepository by inject()
    private val geoRepository: GeoRepository by inject()
    /**
     * Id of the currently chosen region, read from the arguments in onCreate; it is empty when
     * createArguments was given a null or empty id, because no key is stored then.
     */
    private var selectedId = ""
    private var adapter: Adapter? = null
    /**
     * Full region list, including the synthetic first row, kept so requestRegion can match a
     * geocoded name even while the adapter shows a filtered subset.
     */
    private val items = mutableListOf<ValueModel>()
    /**
     * The search and region subscriptions are each replaced when they are set up again and
     * disposed in onDestroyView; compositeDisposable gets one entry per requestRegion call.
     */
    private var searchDisposable: Disposable? = null
    private var regionsDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    private var disposable: Disposable? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * False until onSettingsOpened has run once; from the second call on, that dialog shows the
     * alternative message.
     */
    private var showRationale = false
    /**
     * Guards requestRegion so only one geocoding call is in flight; it is reset on error or when
     * no row matched, but not after a successful selection.
     */
    private var isGeoRequestRunning = false
    private var locationService: GooglePlayServicesLocationService? = null // присвоение ленивое, позже
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty id when the key is absent; the Adapter treats that as unmatched
        // and uses the default town id once items arrive.
        selectedId = requireArguments().getString("KEY_SELECTED_ID", null) ?: ""
    }

    override fun onDestroyView() {
        // Clearing the composite disposes in-flight geocoding calls; pendingHolder lives in the
        // companion, so it is cleared here to drop the reference to this view's row.
        compositeDisposable.clear()
        pendingHolder = null
        searchDisposable?.dispose()
        regionsDisposable?.dispose()
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setDebouncedClickListener {
            // Closing sends RESULT_CANCELED with no data, unlike finishWithResult, which sends
            // RESULT_OK with the model.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
        binding.titleView.text = getString(R.string.town_selector_title)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ResourcesCompat.getDrawable(requireContext().resources, R.drawable.vertical_divider, requireActivity().theme)?.let { setDrawable(it) }
            }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty, and setItems later decides the highlighted row; the user's
        // stored region kladr, or an empty string, is the fallback when selectedId matches
        // nothing.
        adapter = Adapter(arrayListOf(), selectedId, userRepository.getRegion()?.kladr.orEmpty(), object : OnListValueSelectorListener {
            override fun findGeoPosition() {
                // Without location permission, a permission screen is shown first and
                // requestGeoPosition runs only from its granted callback; otherwise the lookup
                // starts at once.
                if (!PermissionUtils.hasLocationPermission(requireContext())) {
                    PermissionLocationFragment.createFragment(null)
                        .setPermissionListener(object : PermissionLocationFragment.IGeoLocatePermissionListener {
                            override fun onPermissionGranted() {
                                requestGeoPosition()
                            }

                        })
                        .show(childFragmentManager, "")
                } else {
                    requestGeoPosition()
                }
            }

            override fun onItemSelected(item: ValueModel?) {
                // Id "0" marks the synthetic first row built in loadRegions, so it starts a
                // location lookup instead of being returned as a result.
                if (item?.id == "0") {
                    findGeoPosition()
                } else {
                    selectItem(item)
                }
            }
        })
        binding.recyclerView.adapter = adapter
        loadRegions()
        setupSearch()
    }

    private fun setupSearch() {
        binding.searchBar.isVisible = true
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging the list hides the keyboard, which frees screen space for rows.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ActivityUtils.hideKeyboardFromView(binding.searchBar, true)
                }
            }
        })
        binding.searchBar.hint = getString(R.string.town_selector_search_hint)
        // Disposing the old subscription first keeps at most one text subscription if setupSearch
        // runs again.
        searchDisposable?.dispose()
        // Text changes must settle for one second before filtering; an empty field passes null,
        // which makes the adapter restore the full list including the location row.
        binding.searchBar.searchBarLayoutBinding?.inputField?.let { inputField ->
            searchDisposable =
                RxTextView.afterTextChangeEvents(inputField)
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val filterString = it.editable().toString()
                        if (filterString.isNotEmpty())
                            adapter?.applyFilter(filterString)
                        else
                            adapter?.applyFilter(null)
                    }
            // Hides the search bar's visibility icon while the query is empty.
            binding.searchBar.setOnSearchQueryChangedListener { query ->
                binding.searchBar.disableVisibilityIconFor = query.isNullOrEmpty()
            }
        }
    }

    /**
     * Loads regions, puts the synthetic row with id "0" in front, and delivers the list on the
     * main thread. A progress dialog covers the call, and errors show a message and then complete
     * the stream, so subscribe never sees an error. Example: two returned regions yield a
     * three-entry list whose first entry is the location row.
     */
    private fun loadRegions() {
        regionsDisposable =
            (menuServiceRepository.getMenuServices() as Single<List<Region>>)
                .observeOn(Schedulers.computation())
                .map { regions ->
                    mutableListOf<ValueModel>().apply {
                        // The location row always sits at index 0; onBindViewHolder relies on this
                        // to show the geo arrow there while no filter is active.
                        add(
                            ValueModel(
                                "0",
                                "Определить регион"
                            )
                        )
                        addAll(
                            regions.map {
                                // Each region's kladr becomes the row id, so selectedId and the
                                // stored region are compared against kladr codes.
                                ValueModel(
                                    it.kladr,
                                    it.name
                                )
                            }
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { dialogManager?.showProgressDialog() }
                .doFinally { dialogManager?.dismissDialog() }
                .toMaybe()
                .doOnError {
                    // Posted, so it is shown after doFinally has dismissed the progress dialog.
                    val message = getString(R.string.town_selector_regions_load_error)
                    view?.post { dialogManager?.showTextMessage(message) }
                }
                .onErrorComplete()
                .subscribe {
                    // Both lists are replaced rather than appended to, so a repeated load does not
                    // duplicate rows.
                    items.clear()
                    items.addAll(it)
                    adapter?.setItems(it)
                }
    }

    override fun onPermissionPromptDismissed() {
        // locationService stays null until the first requestGeoPosition, so this call does nothing
        // before then.
        locationService?.toggleConnection()
    }

    override fun onSettingsOpened() {
        // Resets the location service's stored shown flag before asking again.
        GooglePlayServicesLocationService.setShowed(context, false)
        var message = "Разрешение необходимо для отображения местоположения на карте и определения домашнего региона"
        // The first call shows the general message; every later call shows the current-position
        // message, because showRationale stays true afterwards.
        if (showRationale) {
            message = "Для определения текущей геопозиции предоставьте приложению разрешение на определение местоположения"
        }
        showRationale = true
        dialogManager?.showYesNo("Внимание", message, "ПОВТОРИТЬ", "НЕТ, СПАСИБО", true,
                                 object : DialogFragmentManager.SimpleDialogListener() {
                                     override fun onPositive(dialog: DialogInterface?) {
                                         super.onPositive(dialog)
                                         // The positive button runs the location settings check
                                         // again through the service.
                                         locationService?.recheckLocationSettings()
                                     }
                                 })
    }

    override fun onErrorResolutionRequested() {
        // Asks for fresh location updates after an error has been resolved; a delivered fix
        // arrives in LocationListener.onLocation.
        locationService?.requestLocationUpdates()
    }

    override fun onLaterChosen() {
    }

    /**
     * Tapped rows and geocoded matches both end here, so a selection always finishes the activity.
     */
    private fun selectItem(model: ValueModel?) {
        finishWithResult(model)
    }

    private fun requestGeoPosition() {
        // skip while a region lookup is still in progress
        if (pendingHolder?.binding?.progressBar?.isVisible == true) {
            return
        }
        // The first call only creates and starts the service, and its LocationListener later calls
        // requestRegion. From the second call on, the fused provider's last known location is used
        // directly, and a null location leads to a new settings check.
        if (locationService == null) {
            locationService = GooglePlayServicesLocationService(activity)
            locationService!!.setListener(LocationListener())
            locationService?.checkPlayServices()
        } else {
            try {
                activity?.let {
                    // A new client is fetched on each call; lastLocation resolves asynchronously,
                    // so the success callback can run well after the tap.
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
                    fusedLocationClient?.lastLocation?.addOnSuccessListener {
                        if (it != null) {
                            requestRegion(LatLng(it.latitude, it.longitude))
                        } else {
                            locationService?.recheckLocationSettings()
                        }
                    }
                }
            } catch (e: SecurityException) {
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Geocodes the coordinates and selects the first loaded row whose name contains the returned
     * constituent. The check is a case-sensitive substring test, so a constituent "Tver" would
     * match a row named "Tver region". When nothing matches, an error message is shown.
     */
    private fun requestRegion(latLng: LatLng) {
        if (isGeoRequestRunning) {
            return
        }
        isGeoRequestRunning = true
        val params = HashMap<String, String>()
        // Asks only for the constituent field, which is the only field onSuccess reads.
        params["fieldList"] = "constituent"
        params["latlng"] = formatLatLng(latLng.latitude, latLng.longitude)
        val geoDisposable = geoRepository.getGeoLocation(params)
            .subscribeLoadingSingle(
                onSubscribe = { setLoading(true) },
                onComplete = { setLoading(false) },
                onSuccess = {
                    val regionName = it.constituent
                    if (regionName != null) {
                        // Searches items, the unfiltered list, so a query typed in the search bar
                        // cannot hide a match.
                        val itemModel = items.firstOrNull { item ->
                            item.name.contains(regionName)
                        }
                        itemModel?.let { model ->
                            selectItem(model)
                            // The early return skips the error message and leaves
                            // isGeoRequestRunning set while the activity finishes.
                            return@subscribeLoadingSingle
                        }
                    }
                    dialogManager?.showTextMessage(getString(R.string.town_selector_regions_load_error), true)
                    isGeoRequestRunning = false
                },
                onError = {
                    setLoading(false)
                    isGeoRequestRunning = false
                    dialogManager?.showTextMessage(getString(R.string.town_selector_regions_load_error))
                }
            )
        // Tracked in the composite so onDestroyView can cancel a lookup that is still running.
        compositeDisposable.add(geoDisposable)
    }

    /**
     * Swaps the stored row's geo arrow for its progress bar; when pendingHolder is null this does
     * nothing. requestGeoPosition checks the same progress bar to ignore repeated taps.
     */
    private fun setLoading(isShow: Boolean) {
        pendingHolder?.binding?.firstImage?.isVisible = !isShow
        pendingHolder?.binding?.progressBar?.isVisible = isShow
    }

    /**
     * The model is sent with RESULT_OK as an Intent extra under KEY_VALUE_MODEL; if the fragment
     * has no activity, no result is set.
     */
    private fun finishWithResult(model: ValueModel?) {
        val data = Intent()
        data.putExtra("KEY_VALUE_MODEL", model)
        val activity: Activity? = activity
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    private fun formatLatLng(latitude: Double, longitude: Double): String {
        // Joins the two doubles in their default string form, so 55.75 and 37.61 give
        // "55.75,37.61".
        return String.format("%s,%s", latitude, longitude)
    }

    /**
     * Callbacks from adapter rows to the fragment: findGeoPosition for the location row and
     * onItemSelected for a region.
     */
    interface OnListValueSelectorListener {
        fun findGeoPosition()
        fun onItemSelected(item: ValueModel?)
    }

    /**
     * Holds one row's binding and the model it shows, so click handling reads the item bound at
     * the time of the click.
     */
    class CellViewHolder(val binding: CellListTownValueBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Highlight color for the selected row, resolved once per holder.
         */
        val textColor: Int

        var item: ValueModel? = null
            private set

        init {
            val context = binding.root.context
            textColor = ContextCompat.getColor(context, R.color.colorAccent)
        }

        fun bindItem(item: ValueModel?) {
            this.item = item
            binding.titleText.text = item?.name
        }

        override fun toString(): String {
            return super.toString() + " '" + item?.name + "'"
        }
    }

    /**
     * allItems is the source list and visibleItems is what is shown; filtering rebuilds
     * visibleItems from allItems, and selectedItemId decides which row gets the accent color.
     */
    class Adapter(items: List<ValueModel?>?,
                  selectedItemId: String?,
                  private val defaultTownId: String,
                  listener: OnListValueSelectorListener?) : RecyclerView.Adapter<CellViewHolder?>() {
        private var selectedItemId: String? = null
        private var visibleItems = ArrayList<ValueModel?>()
        private val allItems = mutableListOf<ValueModel?>()
        private var selectedModel: ValueModel? = null
        private var filterText = ""
        private var filterPattern: Pattern? = null
        private var filterActive = false
        private val listener: OnListValueSelectorListener?
        override fun getItemCount(): Int {
            return visibleItems.size
        }

        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val item = visibleItems[position]
            holder.bindItem(item)
            // The row whose id equals selectedItemId gets the accent color; the else branch sets
            // black so recycled views lose an old highlight.
            if (item?.id == selectedItemId) {
                holder.binding.titleText.setTextColor(holder.textColor)
            } else {
                holder.binding.titleText.setTextColor(Color.BLACK)
            }
            // Position 0 counts as the location row only while no filter is active, because
            // applyFilter drops that row and may move the selected region to the top.
            val isCurrentLocation = holder.absoluteAdapterPosition == 0 && !filterActive
            val geoArrow = holder.binding.firstImage
            geoArrow.isVisible = isCurrentLocation
            val chooseArrow = holder.binding.secondImage
            chooseArrow.isVisible = !isCurrentLocation
            holder.binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // ViewUtils.debounce blocks rapid repeat taps, and a tap on the already
                    // selected row is ignored.
                    if (!ViewUtils.debounce(1000L) && listener != null) {
                        if (holder.adapterPosition == 0) {
                            if (!filterActive) {
                                // The holder is stored so the fragment can show its progress bar
                                // during the lookup.
                                pendingHolder = holder
                                listener.findGeoPosition()
                            } else if (item?.id != selectedItemId) {
                                listener.onItemSelected(holder.item)
                            }
                        } else {
                            if (item?.id != selectedItemId) listener.onItemSelected(
                                holder.item
                            )
                        }
                    }
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            return parent.createBinding(CellListTownValueBinding::inflate).let {
                CellViewHolder(it)
            }
        }

        /**
         * Replaces both lists and redoes the selection. If selectedItemId matches no row,
         * defaultTownId is taken even if it also matches nothing, which leaves selectedModel null.
         * Example: with an empty selectedItemId and a defaultTownId of "77", the row with id "77"
         * is highlighted.
         */
        fun setItems(items: List<ValueModel>) {
            visibleItems.clear()
            visibleItems.addAll(items)
            allItems.clear()
            allItems.addAll(items)
            selectedModel = allItems.firstOrNull { it?.id == selectedItemId }
            if (selectedModel == null) {
                selectedModel = allItems.firstOrNull { it?.id == defaultTownId }
                selectedItemId = defaultTownId
            }
            notifyDataSetChanged()
        }

        fun applyFilter(text: String?) {
            filterText = text.toString()
            if (text.isNullOrEmpty()) {
                filterActive = false
                // A copy, so later filtering never changes allItems.
                visibleItems = ArrayList(allItems)
                filterPattern = null
            } else {
                filterActive = true
                visibleItems = ArrayList()
                // The escaped text sits in a case-insensitive group, and find matches it anywhere
                // in the name, so typing "ova" matches a name that contains "Ova".
                filterPattern = Pattern.compile("(?i-m)(" + escapeRegex(filterText) + ")")
                for (itemModel in allItems) {
                    // The location row is skipped by its label, so it never appears while a filter
                    // is active.
                    if (itemModel?.name == "Определить регион") {
                        continue
                    }
                    val matcher: Matcher? = filterPattern?.matcher(itemModel?.name.toString())
                    if (matcher != null) {
                        if (matcher.find())
                            visibleItems.add(itemModel)
                    }
                }
                // The selected region, if it matched, is moved to the top of the filtered list.
                selectedModel.let {
                    if (visibleItems.contains(it)) {
                        visibleItems.remove(it)
                        visibleItems.add(0, it)
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // Each position gets its own view type, so a holder is only reused for the same
            // position.
            return position
        }

        companion object {
            /**
             * Puts a backslash before each regex metacharacter. Backslashes are handled first so
             * the backslashes added later are not escaped again; for example, "a.b" becomes
             * "a\.b".
             */
            private fun escapeRegex(text: String?): String? {
                return text?.replace("\\","\\\\")
                    ?.replace("*","\\*")
                    ?.replace("+","\\+")
                    ?.replace("?","\\?")
                    ?.replace("(","\\(")
                    ?.replace(")","\\)")
                    ?.replace("[","\\[")
                    ?.replace("]","\\]")
                    ?.replace("{","\\{")
                    ?.replace("}","\\}")
                    ?.replace(".","\\.")
                    ?.replace("|","\\|")
                    ?.replace("^","\\^")
                    ?.replace("$","\\$")
            }
        }

        /**
         * Copies items into both lists and looks for selectedItemId and defaultTownId in a single
         * pass; that pass runs only when selectedItemId is not null.
         */
        init {
            var items = items
            if (items == null) {
                items = ArrayList()
            }
            visibleItems = ArrayList(items)
            allItems.addAll(items)
            this.selectedItemId = selectedItemId
            var defaultModel: ValueModel? = null
            if (selectedItemId != null) {
                for (model in visibleItems) {
                    if (model?.id == selectedItemId) {
                        selectedModel = model
                    }
                    if (model?.id == defaultTownId){
                        defaultModel = model
                    }
                }
            }
            // Falls back to defaultTownId when no model matched. That includes a null
            // selectedItemId. With the empty list passed from onViewCreated, the choice is made
            // in setItems instead.
            if (selectedModel == null && allItems.isNotEmpty()) {
                selectedModel = defaultModel
                this.selectedItemId = defaultTownId
            }
            this.listener = listener
        }
    }

    /**
     * Receives results from GooglePlayServicesLocationService; only a fix or resolved settings
     * lead to requestRegion.
     */
    private inner class LocationListener : GooglePlayServicesLocationService.LocationListener {
        override fun onLocation(location: Location) {
            val latLng = LatLng(location.latitude, location.longitude)
            // Saved in the companion so onSettingsResolved can retry with the last fix.
            lastLatLng = latLng
            requestRegion(latLng)
        }

        override fun onSettingsResolved() {
            val latLng = lastLatLng
            // Without an earlier fix, resolving the settings triggers no lookup.
            if (latLng != null) {
                requestRegion(latLng)
            }
        }

        override fun onLocationFailed() {
        }

        override fun onSettingsCancelled() {
        }

        override fun onPlayServicesUnavailable() {
        }

        override fun onPlayServicesError(status: Int) {
        }
    }

    companion object {
        /**
         * Both are held in the companion, so they outlive a single fragment instance;
         * onDestroyView clears pendingHolder but not lastLatLng.
         */
        private var pendingHolder: TownSelectorFragment.CellViewHolder? = null
        private var lastLatLng: LatLng? = null

        @JvmStatic
        fun createFragment(dialogArguments: Bundle?) = newFragment(dialogArguments)

        /**
         * Only a non-empty id is stored, so onCreate reads the empty default for both null and
         * empty input.
         */
        fun createArguments(selectedItemId: String?): Bundle {
            val arguments = Bundle()
            if (!selectedItemId.isNullOrEmpty()) {
                arguments.putString("KEY_SELECTED_ID", selectedItemId)
            }
            return arguments
        }

        /**
         * createFragment forwards here; onCreate calls requireArguments, so a null bundle makes it
         * throw.
         */
        fun newFragment(arguments: Bundle?): TownSelectorFragment {
            val fragment: TownSelectorFragment = TownSelectorFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
