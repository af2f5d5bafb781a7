/*
 * Shows points of interest on a Yandex MapKit map with an address search field, drawing each state
 * that POIMapViewModel emits and passing camera, tap, cluster and location callbacks back to it.
 * onViewCreated starts observing viewData, then initViews wires the map listeners, the clustered
 * placemark collection, the search list and the buttons, and finally the view model is asked for
 * the user location. The TryGetCurrentUserLocation state sets locationRequested and may create the
 * location manager, which onStart and onStop then subscribe and unsubscribe. Each placemark
 * carries its PointOfInterestModel as userData, and onMapObjectTap reads it back to open details.
 */
package ru.ralveno.ui.poi.map

import androidx.core.view.isVisible
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.FilteringMode
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.map.databinding.FragmentPoiMapBinding
import ru.ralveno.tools.POIUtils
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.poi.map.predetail.POIPredetailDialog
import ru.ralveno.ui.poi.viewholders.SearchResultViewHolder
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.drawableToBitmap
import ru.ralveno.utils.extensions.isLocationEnabled
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

/**
 * The fragment implements the map, cluster and location listener interfaces itself, so it passes
 * `this` as the listener to the map, the placemark collection and the location manager.
 */
class POIMapFragment : BaseMvvmFragment<FragmentPoiMapBinding>(FragmentPoiMapBinding::inflate),
    CameraListener, MapObjectTapListener, LocationListener, ClusterListener, FragmentBackPressed,
    ClusterTapListener {

    companion object {
        /**
         * Passed with MIN_ZOOM_TO_CLUSTER to clusterPlacemarks after every AddPointsOnMap refresh.
         */
        private const val CLUSTER_RADIUS = 60.0
        private const val MIN_ZOOM_TO_CLUSTER = 15
        /**
         * 10000 ms, so location updates are requested at most every 10 seconds.
         */
        private const val LOCATION_TIME_INTERVAL_MILLISECONDS = 10000L
    }

    /**
     * Stays null until enableUserLocation runs, so until then the subscribe and unsubscribe calls
     * from onStart and onStop do nothing.
     */
    private var locationManager: LocationManager? = null
    private var placemarkCollection: ClusterizedPlacemarkCollection? = null
    /**
     * Set by both branches of TryGetCurrentUserLocation; onStart reloads points only after it is
     * true.
     */
    private var locationRequested = false
    override val viewModel: POIMapViewModel by viewModel()

    private val routing: Routing by inject()

    /**
     * Kept as a field because searchAdapter delegates to it; tapping a result row calls
     * onClickSearchResult.
     */
    private val searchAdapterDelegate =
        IntellijAdapter(
            SearchResultViewHolder.creator { onClickSearchResult(it) },
        )

    private val searchAdapter: BaseRecyclerViewAdapter<SearchResultViewHolder.SearchResultItem> by searchAdapterDelegate

    private val inputSearchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Every edit, including clearing the field, triggers a search; a null Editable sends null.
        override fun afterTextChanged(s: Editable?) = viewModel.search(s?.toString())
    }

    // Scenario type taken from the fragment arguments, null when absent
    private val scenarioType: ScenarioType? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "scenario_type"
        // A value of any type other than ScenarioType throws instead of quietly becoming null.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is ScenarioType) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    private fun initViews() {
        with(binding.mapView) {
            // Hands the map's camera zoom limits to the view model; nothing is set if the map or
            // its bounds are null.
            map?.cameraBounds?.let { viewModel.setMaxZoom(it.maxZoom) }
            map?.cameraBounds?.let { viewModel.setMinZoom(it.minZoom) }
            map?.addCameraListener(this@POIMapFragment)
            map?.mapObjects?.addTapListener(this@POIMapFragment)
            // The fragment is the ClusterListener, so onClusterAdded styles every cluster this
            // collection forms.
            placemarkCollection = map?.mapObjects?.addClusterizedPlacemarkCollection(
                this@POIMapFragment
            )
        }

        with(binding) {
            recyclerSearchList.setAdapter(searchAdapter)
            inputView.apply {
                editText.isSingleLine = true
                this.editText.addTextChangedListener(inputSearchTextWatcher)
            }.editTextFocusState.observe(viewLifecycleOwner) {
                recyclerSearchList.isVisible = it.hasFocus
            }

            buttonZoomIn.setDebouncedClickListener { viewModel.zoomIn() }
            buttonZoomOut.setDebouncedClickListener { viewModel.zoomOut() }
            buttonFindMe.setDebouncedClickListener { viewModel.moveToUserLocation() }
        }
    }

    private fun enableUserLocation() {
        MapKitFactory.getInstance().apply {
            // The steps run in this order: reset the manager, show the user layer, create the
            // manager, then subscribe.
            resetLocationManagerToDefault()
            createUserLocationLayer(binding.mapView.mapWindow).isVisible = true
            locationManager = createLocationManager()
            // Subscribes here because onStart may already have run while locationManager was still
            // null.
            subscribeLocationUpdates()
        }
    }

    private fun onClickSearchResult(addressModel: AddressModel) = viewModel.selectAddress(addressModel)

    private fun subscribeLocationUpdates() {
        // The arguments are desired accuracy 0.0, a 10 s minimum interval, a 100.0 minimum
        // distance, no background use and no filtering.
        locationManager?.subscribeForLocationUpdates(
            0.0,
            LOCATION_TIME_INTERVAL_MILLISECONDS,
            100.0,
            false,
            FilteringMode.OFF,
            this
        )
    }

    private fun unsubscribeLocationUpdates() {
        locationManager?.unsubscribe(this)
    }

    private fun renderState(state: POIMapViewState) {
        // Each view state maps to one UI action; the camera states move the map without tilt or
        // azimuth.
        when (state) {
            is MoveMap -> binding.mapView.map?.move(CameraPosition(state.point, state.zoom, 0f, 0f))
            is MoveMapWithAnimation -> binding.mapView.map?.move(
                CameraPosition(state.point, state.zoom, 0f, 0f),
                Animation(Animation.Type.LINEAR, 0.1f),
                null
            )
            is AddPointsOnMap -> {
                // Without a context the whole refresh is skipped and the old placemarks stay on
                // the map.
                context?.let { context ->
                    placemarkCollection?.clear()
                    // Points missing either latitude or longitude are left off the map.
                    state.points.forEach { pointOfInterest ->
                        if (pointOfInterest.getLocation()?.lat != null &&
                            pointOfInterest.getLocation()?.lng != null
                        ) {
                            val iconResourceId = POIUtils.getIconRes(pointOfInterest.getType())
                            // bitmap is null when POIUtils gives no icon resource for the point's
                            // type.
                            val bitmap =
                                iconResourceId?.let { context.drawableToBitmap(iconResourceId) }
                            val point = Point(
                                pointOfInterest.getLocation()!!.lat!!,
                                pointOfInterest.getLocation()!!.lng!!
                            )
                            placemarkCollection?.addPlacemark {
                                it.geometry = point
                                it.setIcon(ImageProvider.fromBitmap(bitmap))
                                // onMapObjectTap reads this back to identify the tapped point.
                                it.userData = pointOfInterest
                            }
                        }
                    }
                    // Clustering runs once, after all the placemarks have been added.
                    placemarkCollection?.clusterPlacemarks(CLUSTER_RADIUS, MIN_ZOOM_TO_CLUSTER)
                }
            }
            is TryGetCurrentUserLocation -> {
                // Both branches mark location as requested and center the map; only granted
                // permission with location enabled starts tracking.
                if (state.permissionsGranted) {
                    locationRequested = true
                    if (context?.isLocationEnabled() == true) {
                        enableUserLocation()
                    }
                    viewModel.moveToCenter()
                } else if (!state.permissionsGranted) {
                    locationRequested = true
                    viewModel.moveToCenter()
                }
            }
            is ShowSearchResults -> state.results?.let { searchAdapter.submitList(it) }
            is OpenPointPreDetailedInfo -> {
                // The dialog's callback receives a point id and opens its details with this
                // fragment's scenarioType.
                POIPredetailDialog.newInstance(
                    state.pointId,
                    state.textType,
                    state.textAddress,
                    state.distance
                ) { pointId -> routing.openPOIDetails(pointId, scenarioType) }
                    .show(childFragmentManager, POIPredetailDialog::class.java.simpleName)
            }
            is ClearFocusSearchInput -> binding.inputView.clearEditFocus()
            is SetAddress -> {
                with(binding.inputView) {
                    // The watcher is detached around setText so that writing the chosen address
                    // does not start a new search.
                    editText.removeTextChangedListener(inputSearchTextWatcher)
                    setText(state.address)
                    editText.addTextChangedListener(inputSearchTextWatcher)
                }
            }
            is ChangePOIVisibility -> {
                // The notice shows exactly when the map objects are hidden.
                binding.textInfoInvisiblePoi.setVisibility(if (state.isVisible) View.GONE else View.VISIBLE)
                binding.mapView.map.mapObjects.setVisible(state.isVisible)
            }
        }
    }

    /**
     * Back is consumed only to drop focus from the search field; otherwise the caller handles it.
     */
    override fun onBackPressed(): Boolean = when {
        binding.inputView.editText.isFocused -> {
            binding.inputView.clearEditFocus()
            true
        }
        else -> false
    }

    override fun onCameraPositionChanged(
        map: Map,
        position: CameraPosition,
        reason: CameraUpdateReason,
        finished: Boolean
    ) {
        // Only the final camera position is reported; positions during a move are ignored.
        if (finished) {
            viewModel.setZoom(position.zoom)
            viewModel.onCameraMoved(position.target)
        }
    }

    /**
     * Each new cluster gets an icon showing its placemark count, for example "12"; the tap
     * listener is added even without a context.
     */
    override fun onClusterAdded(cluster: Cluster) {
        context?.let { context ->
            val imageProvider = ClusterImageProvider(
                context,
                cluster.size.toString()
            )
            cluster.appearance.setIcon(imageProvider)
        }
        cluster.addClusterTapListener(this)
    }

    override fun onClusterTap(cluster: Cluster): Boolean {
        viewModel.zoomToCluster(cluster)
        // Returning true marks the tap as handled.
        return true
    }

    override fun onDestroyView() {
        // The camera listener is removed before the view and its binding go away.
        binding.mapView.map?.removeCameraListener(this@POIMapFragment)
        super.onDestroyView()
    }

    override fun onLocationStatusUpdated(locationStatus: LocationStatus) = Unit

    /**
     * Each location update passes only its position to the view model.
     */
    override fun onLocationUpdated(location: Location) = viewModel.onUserLocationChanged(location.position)

    override fun onMapObjectTap(mapObject: MapObject, tapPoint: Point): Boolean {
        // Taps on other map objects are ignored but still reported as handled; userData of another
        // type reaches the view model as null.
        if (mapObject is PlacemarkMapObject) {
            val pointOfInterestModel = (mapObject.userData as? PointOfInterestModel)
            viewModel.openPointDetails(pointOfInterestModel)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // The map view must receive onStart and onStop from the fragment's lifecycle.
        binding.mapView.onStart()
        subscribeLocationUpdates()
        // Points are reloaded on a restart only after the first location request has been handled.
        if (locationRequested) viewModel.reloadPointsAtCenter()
    }

    override fun onStop() {
        binding.mapView.onStop()
        unsubscribeLocationUpdates()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before initViews and before the location request, so the
        // first emitted state is drawn.
        viewModel.viewData.observe(viewLifecycleOwner) { renderState(it) }
        initViews()
        viewModel.requestUserLocation()
    }

    override fun onHomePressed(): Boolean {
        // Home presses are never consumed here.
        return false
    }
}
