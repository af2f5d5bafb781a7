/*
 * Shows one point of interest: a small fixed map with its placemark, its name, phone, distance,
 * schedule and supported operations, and sends user taps to the view model. The point id from the
 * arguments is passed in as the view model's construction parameter. In onViewCreated the fragment
 * observes the view model's states, and onViewStateChanged turns each state into an action:
 * drawing the details, opening a web view, launching a Yandex Maps route, asking for the user's
 * location, finishing the activity, or routing to the card-order final screen. An optional
 * ScenarioType argument turns the route button into a department-selection button.
 */
package ru.ralveno.ui.poi.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.runtime.image.ImageProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.model.OperationType
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.map.R
import ru.ralveno.map.databinding.FragmentPoiDetailBinding
import ru.ralveno.tools.POIUtils
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.ViewUtil.gone
import ru.ralveno.utils.extensions.ViewUtil.setDebounced
import ru.ralveno.utils.extensions.ViewUtil.visible
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.drawableToBitmap
import ru.ralveno.utils.extensions.formatThousands
import ru.ralveno.utils.extensions.isLocationEnabled
import ru.ralveno.utils.extensions.showLongToastResource
import ru.ralveno.utils.permission.IPermissionUtil

class POIDetailsFragment : BaseMvvmFragment<FragmentPoiDetailBinding>(
    inflate = FragmentPoiDetailBinding::inflate
) {

    /**
     * The parameter lambda calls requireArguments, so the arguments must be attached (see
     * newInstance) before the view model is first accessed.
     */
    override val viewModel: POIDetailsViewModel by viewModel(parameters = { createParametersHolder() })

    private val routing: Routing by inject()
    private val permissionUtil: IPermissionUtil by inject()
    /**
     * Both adapters are assigned to their RecyclerViews in setupViews and are fed only by
     * submitList calls in onViewStateChanged.
     */
    private val scheduleAdapter by IntellijAdapter(
        ScheduleViewHolder.viewTypeCreator()
    )

    private val operationAdapter by IntellijAdapter(
        OperationViewHolder.toAdapterPair(::clickOnlineApplication)
    )

    /**
     * Read from the PARAMETERS_LIST argument; it is null when createArguments received no scenario
     * type.
     */
    private val scenarioType: ScenarioType? by argument(PARAMETERS_LIST)

    /**
     * Assigned in onCreate; fetchLastLocation uses a safe call, so while this is null the location
     * request does nothing.
     */
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * Both coarse and fine location are requested. The callback runs on permissionsGranted, and permissionsDenied
     * shows the denial toast.
     */
    private fun requestLocationPermission(granted: () -> Unit) {
        permissionUtil.requestPermissions(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            permissionsGranted = { granted() },
            permissionsDenied = { showLocationError() }
        )
    }

    private fun clickOnlineApplication(url: String) {
        viewModel.openWebView(url)
    }

    /**
     * Inside apply, isVisible refers to the schedule list. After the flip, the arrow is rotated
     * 180 degrees and the one-line main schedule text is hidden whenever the full list is shown,
     * and the reverse when it is hidden.
     */
    private fun toggleSchedule(binding: FragmentPoiDetailBinding) {
        binding.recyclerSchedule.apply {
            isVisible = !isVisible
            binding.logo.rotation = if (isVisible) 180f else 0f
            binding.textScheduleMain.isVisible = !isVisible
        }
    }

    private fun setupViews() {
        binding.apply {
            buttonScheduleCollapsed.setDebounced { toggleSchedule(this) }
            // For a card reissue the route button is retitled and rounded, and its tap selects the
            // department. setDebounced is attached to the value apply returns, which is
            // buttonRoute itself.
            if (scenarioType is ScenarioType.CardReissue) {
                frame.setBackgroundResource(R.drawable.bg_button_container)
                buttonRoute.apply {
                    setTitle("Выбрать отделение")
                    setCornerRadius(15f)
                }.setDebounced { onSelectDepartmentClick() }
            } else {
                buttonRoute.setDebounced { onRouteButtonClick() }
            }

            buttonBack.setDebounced { onBackClick() }

            recyclerSchedule.adapter = scheduleAdapter
            recyclerView.adapter = operationAdapter
        }
    }

    private fun onSelectDepartmentClick() {
        viewModel.proceedToFinalFragment()
    }

    private fun onRouteButtonClick() {
        viewModel.routeFromUserLocation()
    }

    private fun onBackClick() {
        viewModel.close()
    }

    private fun onViewStateChanged(state: POIDetailsViewState) {
        when (state) {
            is UpdateView -> {
                // All gestures are turned off, so the map works only as a fixed preview of the
                // point.
                binding.mapView.map
                    .apply {
                        isScrollGesturesEnabled = false
                        isZoomGesturesEnabled = false
                        isRotateGesturesEnabled = false
                        isTiltGesturesEnabled = false
                    }
                    .apply {
                        // A placemark is added only when the location and both lat and lng are
                        // non-null. The camera is centred on the point at zoom 16 with azimuth 0
                        // and tilt 0.
                        state.model.getLocation()?.run {
                            lat?.let { ltt ->
                                lng?.let { lng ->
                                    with(Point(ltt, lng)) {
                                        val res = POIUtils.getIconRes(state.model.getType())
                                        // The icon bitmap is null when POIUtils has no icon for
                                        // the type or the fragment is detached.
                                        val data = res?.let { context?.drawableToBitmap(it) }
                                        mapObjects.addPlacemark(this, ImageProvider.fromBitmap(data))
                                        move(
                                            CameraPosition(
                                                this,
                                                16f,
                                                0f,
                                                0f
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                binding.distanceText.text = state.name
                binding.phoneText.text = state.model.phone
                // hoursText shows the distance. It is hidden when the distance is exactly 0.0 and
                // otherwise filled through distance_format with thousands grouping.
                binding.hoursText.apply {
                    when (state.distance) {
                        0.0 -> gone()
                        else -> {
                            visible()
                            text = context?.getString(R.string.distance_format, state.distance.formatThousands())
                        }
                    }
                }
                binding.textScheduleMain.apply {
                    text = state.mainScheduleText
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            state.mainScheduleTextColor ?: R.color.schedule_default_text_color
                        )
                    )
                }

                // Only OperationItem entries reach the adapter. A null list is submitted as null.
                operationAdapter.submitList(state.operationList?.filterIsInstance<OperationViewHolder.OperationItem>())
                // When there is no schedule list, the expand button is disabled so the empty list
                // cannot be toggled.
                state.scheduleList?.let {
                    scheduleAdapter.submitList(it.filterIsInstance<ScheduleViewHolder.ScheduleItem>())
                } ?: run {
                    binding.buttonScheduleCollapsed.isEnabled = false
                }

                // ATM-only block. The two probe items are compared with contains, which uses
                // equals, against the state's operation list. The currency container appears if
                // either operation is present. typeText marks cash withdrawal and titleText marks
                // cash deposit. Both are only set visible here.
                if (state.model.getType() == POIType.kAtmPb) {
                    val getCash = OperationViewHolder.OperationItem("Снять наличные", OperationType.GET_CASH, null)
                    val putCash = OperationViewHolder.OperationItem("Внести наличные", OperationType.PUT_CASH, null)

                    if (state.operationList?.contains(getCash) == true || state.operationList?.contains(putCash) == true) {
                        binding.containerAvailableCurrencies.isVisible = true
                        binding.dividerUnderATMContainer.isVisible = true

                        if (state.operationList?.contains(getCash) == true) {
                            binding.typeText.isVisible = true
                        }
                        if (state.operationList?.contains(putCash) == true) {
                            binding.titleText.isVisible = true
                        }
                    } else {
                        binding.containerAvailableCurrencies.isVisible = false
                        binding.dividerUnderATMContainer.isVisible = false
                    }
                }
            }
            is OpenWebView -> routing.webView(
                state.url,
                R.string.online_application_title,
                false,
                POIDetailsFragment::class.java.simpleName
            )

            is OpenRouteInYandexMap -> {
                // First tries the Yandex Maps app URI if any activity resolves it. Otherwise the
                // same intent is reused with the web URI. If that also finds no handler, the
                // exception is swallowed and nothing opens.
                val ctx = requireActivity()
                Intent(Intent.ACTION_VIEW).apply {
                    data = state.yandexAppMapRouteUri
                    if (resolveActivity(ctx.packageManager) != null) {
                        ctx.startActivity(this)
                    } else {
                        try {
                            data = state.yandexWebMapRouteUri
                            ctx.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            // no app can open the route
                        }
                    }
                }
            }
            is TryGetUserLocation -> requestUserLocation()
            is Close -> requireActivity().finish()

            is OpenFinalFragment -> openFinalFragment(
                state.keyId, state.cardType, state.details, state.agreeId, state.order,
                state.additionalCard, state.scenarioType
            )
        }
    }

    /**
     * Forwards every order field unchanged to the card-order final route.
     */
    private fun openFinalFragment(
        keyId: String?,
        cardType: CardTypes?,
        details: OrderCardDetails?,
        agreeId: String?,
        order: Int?,
        additionalCard: Boolean,
        scenarioType: ScenarioType?
    ) {
        routing.orderCardScenarioFinal(
            keyId,
            cardType,
            details,
            agreeId,
            order,
            additionalCard,
            scenarioType
        )
    }

    /**
     * The toast is shown only while the fragment is attached to a context.
     */
    private fun showLocationError() {
        context?.also { ctx ->
            ctx.showLongToastResource(R.string.location_permission_denied)
        }
    }

    /**
     * Shown when location services are turned off on the device, as distinct from a permission
     * denial.
     */
    private fun showLocationUnavailable() {
        context?.also { ctx ->
            ctx.showLongToastResource(R.string.location_disabled)
        }
    }

    /**
     * The permission request comes first. The location is fetched only from its granted callback.
     */
    private fun requestUserLocation() {
        requestLocationPermission { fetchLastLocation() }
    }

    /**
     * Permission is granted before this runs, through requestLocationPermission. A
     * SecurityException, for example after a later revocation, still ends in the denial toast.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        context?.run {
            // With location services disabled, no fetch is tried and the user sees
            // location_disabled.
            if (isLocationEnabled()) {
                try {
                    // lastLocation yields the cached fix. When there is none, the listener gets
                    // null and no route is requested.
                    this@POIDetailsFragment.locationClient?.lastLocation?.addOnSuccessListener { location ->
                        location?.let { onLocationReceived(it) }
                    }
                } catch (exc: SecurityException) {
                    showLocationError()
                } catch (exc: NullPointerException) {
                    // ignored
                }
            } else showLocationUnavailable()
        }
    }

    private fun onLocationReceived(location: Location) {
        viewModel.routeFromUserLocation(location)
    }

    /**
     * The point id is read from the arguments and may be null if the bundle lacks POINT_ID_KEY.
     */
    private fun createParametersHolder() =
        parametersOf(requireArguments().getString(POINT_ID_KEY))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance from the host activity and reused by every location
        // request.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * The MapKit MapView needs the fragment's start and stop forwarded to it. On stop, the map is
     * stopped before super.onStop.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    /**
     * The scenario type is given to the view model before loadPointOfInterest, and the observer is
     * registered and views set up before loading starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scenarioType?.let {
            viewModel.setScenarioType(it)
        }
        viewModel.getViewData().observe(viewLifecycleOwner, ::onViewStateChanged)
        setupViews()
        viewModel.loadPointOfInterest()
    }

    companion object {
        private const val POINT_ID_KEY = "point_id"
        private const val PARAMETERS_LIST = "parametersList"

        /**
         * The point id is always stored. The scenario type is stored only when non-null, so
         * reading it later yields null otherwise.
         */
        fun createArguments(
            pointId: String,
            scenarioType: ScenarioType?
        ): Bundle {
            return Bundle().apply {
                putString(POINT_ID_KEY, pointId)
                scenarioType?.let { putParcelable(PARAMETERS_LIST, it) }
            }
        }

       /**
        * Attaches the prepared bundle. createFragment is a JvmStatic wrapper over this for
        * static-style callers.
        */
       fun newInstance(bundle: Bundle): POIDetailsFragment {
            return POIDetailsFragment().apply {
                arguments = bundle
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): POIDetailsFragment {
            return newInstance(bundle)
        }
    }
}
