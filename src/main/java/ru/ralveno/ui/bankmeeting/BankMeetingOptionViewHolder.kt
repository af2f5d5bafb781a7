/*
 * Renders one bank meeting option card in a RecyclerView. bind picks the title, description, icon,
 * background and footer resources for the option and fills three label and availability rows. For
 * DELIVERY with location permission, it also shows a MapView centred on the device's last known
 * location. The map and the location client load asynchronously, and the camera moves once both
 * are ready, from either onMapReady or onConnected. setLocationGranted must be called before bind
 * for that binding to get a map, while the click listener is read only when a click happens.
 */
package ru.ralveno.ui.bankmeeting

import android.location.Location
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemBankMeetingOptionBinding
import ru.ralveno.data.models.general.BankMeetingOption

class BankMeetingOptionViewHolder(private val binding: ItemBankMeetingOptionBinding) : RecyclerView.ViewHolder(binding.root), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built anew for each DELIVERY binding, then disconnected after the first camera update or
     * when the holder is rebound.
     */
    private var apiClient: GoogleApiClient? = null
    /**
     * Stays null until onMapReady runs, so onConnected skips the camera move until the map exists.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The option of the latest bind; the footer click, setupLocationClient and bindOptionItems all
     * read it.
     */
    private var option: BankMeetingOption? = null

    private var clickListener: BankMeetingAdapter.OptionClickListener? = null
    /**
     * Gates map and location setup in setupLocationClient.
     */
    private var locationGranted: Boolean = false

    init {
        // The listener and option are read at click time, so the click reports the option bound at
        // that moment, even after rebinding.
        binding.footerLayout.setOnClickListener { clickListener?.onOptionClick(option) }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Initialises the Maps SDK so CameraUpdateFactory can be used in updateCamera.
        MapsInitializer.initialize(itemView.context)

        this.googleMap = googleMap
        val settings = googleMap.uiSettings
        // Toolbar, gestures and view clicks are all disabled, so the map acts as a static preview
        // inside the card.
        settings.setMapToolbarEnabled(false)
        settings.setAllGesturesEnabled(false)
        binding.mapView.setClickable(false)
        // Handles the case where the location client connected before the map was ready, when
        // onConnected had nothing to move.
        apiClient?.takeIf { it.isConnected }
                ?.apply { updateCamera(LocationServices.FusedLocationApi.getLastLocation(this)) }
    }

    fun setClickListener(listener: BankMeetingAdapter.OptionClickListener?) {
        clickListener = listener
    }

    /**
     * Must be set before bind, because setupLocationClient checks it while binding.
     */
    fun setLocationGranted(granted: Boolean) {
        locationGranted = granted
    }

    fun bind(option: BankMeetingOption?) {
        // Both frames are reset because holders are reused; otherwise a recycled DELIVERY or
        // OFFICE card would keep its map or office block for another option.
        binding.frame3.visibility = View.GONE
        binding.frame2.visibility = View.GONE

        this.option = option
        var title = 0
        var description = 0
        var image = 0
        var background = 0
        var footerText = 0
        when (this.option) {
            BankMeetingOption.DELIVERY -> {
                // Relies on this.option being assigned just above, because setupLocationClient
                // checks the option again.
                setupLocationClient()
                title = R.string.delivery_title
                description = R.string.delivery_description
                image = R.drawable.ic_delivery
                background = R.drawable.ic_delivery_background
                footerText = R.string.delivery_convenient_information
            }
            BankMeetingOption.BIOMETRY -> {
                title = R.string.biometry_title
                description = R.string.biometry_description
                image = R.drawable.ic_bm_service_biometry
                background = R.drawable.ic_bm_service_biometry_background
                footerText = R.string.biometry_approved_information
            }
            BankMeetingOption.IDENTIFICATION -> {
                title = R.string.identification_title
                description = R.string.identification_description
                image = R.drawable.ic_bm_service_identification
                background = R.drawable.ic_bm_service_biometry_background
                footerText = R.string.identification_approved_information
            }
            BankMeetingOption.OFFICE -> {
                // OFFICE is the only option that shows frame3, which in turn hides the divider
                // below.
                binding.frame3.visibility = View.VISIBLE
                title = R.string.office_title
                description = R.string.office_description
                image = R.drawable.ic_bm_service_company
                background = R.drawable.ic_bm_service_biometry_background
                footerText = R.string.office_approved_information
            }
            else -> {
            }
        }

        binding.text6.setText(title)
        binding.text5.setText(description)
        binding.icon3.setImageResource(image)
        binding.frame4.setBackgroundResource(background)
        binding.text4.setText(footerText)

        // The divider is shown only when neither the map nor the office block is visible
        if (binding.frame2.visibility == View.VISIBLE || binding.frame3.visibility == View.VISIBLE) binding.divider.visibility = View.GONE else binding.divider.visibility = View.VISIBLE

        // For example, OFFICE leaves frame3 visible, so the divider is hidden, while BIOMETRY
        // leaves both frames GONE, so the divider is shown.
        bindOptionItems()
    }

    private fun setupLocationClient() {
        // Returning early leaves frame2 GONE, as reset in bind, so without permission no map
        // appears.
        if (option != BankMeetingOption.DELIVERY || !locationGranted) return
        binding.frame2.visibility = View.VISIBLE
        // MapView needs its onCreate forwarded before getMapAsync, here with no saved state.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
        // Disconnects any client from an earlier binding before replacing it, so a rebound holder
        // does not keep two clients alive.
        apiClient?.disconnect()
        apiClient = GoogleApiClient.Builder(itemView.context)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
        apiClient?.connect()
    }

    private fun updateCamera(location: Location?) {
        // With no last known fix, the camera keeps its default position, but the map type is still
        // set and the client is still disconnected.
        location?.let {
            googleMap?.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.builder()
                        .target(LatLng(location.getLatitude(), location.getLongitude()))
                        .tilt(70f)
                        .zoom(17f)
                        .build()
                )
            )
        }
        googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        // Location is needed only once per binding, so the client is released right after the
        // first update.
        apiClient?.disconnect()
    }

    private fun bindOptionItems() {
        val first: Pair<String, Int>
        val second: Pair<String, Int>
        val third: Pair<String, Int>

        val listOfPairs = ArrayList<Pair<String, Int>>()

        // IDENTIFICATION marks all three rows unavailable. BIOMETRY marks the first two available
        // and the third not. DELIVERY and OFFICE mark all three available, with the second and
        // third labels in swapped order.
        when (option) {
            BankMeetingOption.IDENTIFICATION -> {
                first = Pair.create("Вклады", R.drawable.ic_not_available)
                second = Pair.create("Карты", R.drawable.ic_not_available)
                third = Pair.create("Кредиты", R.drawable.ic_not_available)
                listOfPairs.add(first)
                listOfPairs.add(second)
                listOfPairs.add(third)
            }
            BankMeetingOption.BIOMETRY -> {
                first = Pair.create("Вклады", R.drawable.ic_available)
                second = Pair.create("Карты", R.drawable.ic_available)
                third = Pair.create("Кредиты", R.drawable.ic_not_available)
                listOfPairs.add(first)
                listOfPairs.add(second)
                listOfPairs.add(third)
            }
            BankMeetingOption.DELIVERY, BankMeetingOption.OFFICE -> {
                first = Pair.create("Вклады", R.drawable.ic_available)
                second = Pair.create("Кредиты", R.drawable.ic_available)
                third = Pair.create("Карты", R.drawable.ic_available)
                listOfPairs.add(first)
                listOfPairs.add(second)
                listOfPairs.add(third)
            }
            null -> {}
        }

        // Rows are filled in list order: entry 0 goes to text1/icon4, entry 1 to text2/icon5, and
        // entry 2 to text3/icon6.
        binding.text1.setText(listOfPairs[0].first)
        binding.icon4.setImageResource(listOfPairs[0].second)
        binding.text2.setText(listOfPairs[1].first)
        binding.icon5.setImageResource(listOfPairs[1].second)
        binding.text3.setText(listOfPairs[2].first)
        binding.icon6.setImageResource(listOfPairs[2].second)
    }

    override fun onConnected(bundle: Bundle?) {
        googleMap?.apply {
            // Because this runs inside googleMap?.apply, nothing happens if the map is not ready
            // yet; onMapReady then performs the camera move.
            val location = apiClient?.let { LocationServices.FusedLocationApi.getLastLocation(it) }
            updateCamera(location)
        }
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Hides the map frame when the location client cannot connect.
        binding.frame2.visibility = View.GONE
    }
}
