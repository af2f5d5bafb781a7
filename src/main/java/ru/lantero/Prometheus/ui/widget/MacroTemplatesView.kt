/*
 * Shows up to three payment templates as selectable rows plus a map of the selected template's
 * address, or an empty or activation state when the client is not FULL or has no templates.
 * setData resets the layout and stores the list, then either binds the rows and selects one or
 * shows the empty state. selectItem restyles the rows, fills the address and invoice count, labels
 * the button and sends the address to the map. Addresses are geocoded through an Rx pipeline fed
 * by addressSubject and drawn once getMapAsync delivers the map. setListener picks button actions
 * from the state setData left, so it should be called after setData.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R as UiR
import ru.lantero.Prometheus.databinding.ViewMacroTemplatesBinding
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel.MacroTemplate
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.MoneyUtils.MoneyStringBuilder

@Deprecated("После переноса экрана оплат в новую обвязку этот класс больше не нужен. Он потенциально может использоваться только для старого сценария входа со счетами из уведомления")
class MacroTemplatesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), OnMapReadyCallback, KoinComponent {

    private var templates: List<MacroTemplate> = emptyList()
    /**
     * Index of the highlighted row. setData sets it to -1 before selecting so that selectItem
     * never skips that selection, and the button set up in setListener reads it at click time.
     */
    private var selectedIndex = 0
    /**
     * Id of the last selected template. setData compares it so the same row stays selected when
     * the refreshed list still has that id at that index.
     */
    private var selectedId: String? = null
    /**
     * Address of the current selection. It lets setupInformationView skip geocoding an unchanged
     * address and lets onMapReady replay it when the map arrives after a selection.
     */
    private var selectedAddress: String? = null
    private var map: GoogleMap? = null
    /**
     * Carries later addresses into the geocoding pipeline once that pipeline exists.
     */
    private lateinit var addressSubject: PublishSubject<String>
    /**
     * Non-null while the geocoding pipeline is subscribed; it is cleared on error and on detach so
     * the next address builds a new pipeline.
     */
    private var geocodeDisposable: Disposable? = null
    private lateinit var binding: ViewMacroTemplatesBinding
    private val userRepository by inject<UserRepository>()

    init {
        binding = ViewMacroTemplatesBinding.inflate(LayoutInflater.from(context), this, true)
        addressSubject = PublishSubject.create()
        // The map arrives asynchronously in onMapReady; until then map is null and setMapLocation
        // does nothing.
        binding.map.getMapAsync(this)
    }

    private fun showEmptyState() {
        setContentVisible(false)

        binding.title.visibility = View.GONE
        binding.information.visibility = View.GONE

        binding.emptyTitle.visibility = View.VISIBLE

        // Client type is checked first, so a non-FULL client sees the activation text even when
        // templates exist; the empty-list text applies only to FULL clients.
        if (userRepository.getClientType() != ClientType.FULL) {
            binding.emptyTitle.text = context.getString(UiR.string.payments_widget_macro_templates_unactivated_title)
            // The subtitle is shown only in this branch; hideAllItems has already hidden it for
            // the empty-list case.
            binding.emptySubtitle.visibility = View.VISIBLE
            binding.emptySubtitle.text = context.getString(UiR.string.payments_widget_macro_templates_unactivated_description)
            binding.button.text = context.getString(UiR.string.banner_button_activate)
        } else if (templates.isEmpty()) {
            binding.emptyTitle.text = context.getString(UiR.string.payments_widget_macro_templates_empty_title)
            binding.button.text = context.getString(UiR.string.payments_widget_macro_templates_empty_button)
        }
    }

    private fun bindItems() {
        // Label for a template whose house is null or empty, built from a single code point.
        val noAddress = String(Character.toChars(0x1F3E0))
        with(binding) {
            //first template
            if (templates.isNotEmpty()) {
                firstTemplateContainer.visibility = View.VISIBLE
                firstTemplateContainer.setOnClickListener {
                    onFirstItemClicked()
                }
                if (templates[0].house.isNullOrEmpty()) {
                    firstTemplateLabel.text = noAddress
                } else {
                    firstTemplateLabel.text = templates[0].house
                }

                // A single template gets a 0.5 guideline split; two or more get 0.66.
                if (templates.size == 1) {
                    guidelineFirst.setGuidelinePercent(0.5f)
                } else {
                    guidelineFirst.setGuidelinePercent(0.66f)
                }
            }

            //second template
            if (templates.size > 1) {
                secondTemplateContainer.visibility = View.VISIBLE
                secondTemplateContainer.setOnClickListener {
                    onSecondItemClicked()
                }

                if (templates[1].house.isNullOrEmpty()) {
                    secondTemplateLabel.text = noAddress
                } else {
                    secondTemplateLabel.text = templates[1].house
                }
            }

            //third template
            if (templates.size > 2) {
                thirdTemplateContainer.visibility = View.VISIBLE
                thirdTemplateContainer.setOnClickListener {
                    onThirdItemClicked()
                }

                if (templates[2].house.isNullOrEmpty()) {
                    thirdTemplateLabel.text = noAddress
                } else {
                    thirdTemplateLabel.text = templates[2].house
                }
            }

            //show ... if need
            if (templates.size > 3) {
                // A fourth or later template gets no row; only this indicator appears, and
                // setListener makes it pass the whole list to onTemplatesChanged.
                otherTemplates.visibility = View.VISIBLE
            }
        }
    }

    private fun setContentVisible(show: Boolean) {
        with(binding) {
            when {
                show -> {
                    map.visibility = View.VISIBLE
                    layoutContent.visibility = View.VISIBLE
                    loading.visibility = View.GONE
                }
                else -> {
                    map.visibility = View.GONE
                    layoutContent.visibility = View.GONE
                    loading.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns the view to the default filled layout: rows, selectors and the invoice badge hidden,
     * title and information shown, empty texts hidden, second and third rows back to unselected
     * colours.
     */
    private fun hideAllItems() {
        with(binding) {
            firstTemplateContainer.visibility = View.GONE
            secondTemplateContainer.visibility = View.GONE
            thirdTemplateContainer.visibility = View.GONE
            otherTemplates.visibility = View.GONE

            invoicesHighlight.visibility = View.GONE

            title.visibility = View.VISIBLE
            information.visibility = View.VISIBLE

            emptyTitle.visibility = View.GONE
            emptySubtitle.visibility = View.GONE

            firstTemplateSelector.visibility = View.GONE
            secondTemplateSelector.visibility = View.GONE
            thirdTemplateSelector.visibility = View.GONE

            secondTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.black))
            thirdTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.black))

            secondTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
            thirdTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
        }
    }

    fun setListener(listener: Listener?) {
        with(binding) {
            listener?.let {
                // Uses the same condition as setData, so the button action matches the screen as
                // long as both see the same templates and client type.
                val willEmpty = templates.isEmpty() ||
                                userRepository.getClientType() != ClientType.FULL

                if (willEmpty) {
                    if (userRepository.getClientType() != ClientType.FULL) {
                        button.setOnClickListener { listener.onActivateRequested() }
                    } else {
                        button.setOnClickListener { listener.onCreateInvoiceRequested() }
                    }
                } else {
                    otherTemplates.setOnClickListener {
                        listener.onTemplatesChanged(templates)
                    }
                    title.setOnClickListener {
                        listener.onCreateInvoiceRequested()
                    }
                    button.setOnClickListener {
                        // In the filled state setData has always selected a row, so selectedIndex
                        // is a valid index here when clicked.
                        listener.onTemplateSelected(templates[selectedIndex])
                    }
                }
            }
        }
    }

    fun setData(macroTemplates: List<MacroTemplate>) {
        hideAllItems()

        val willSelectIndex =
                if (selectedIndex >= 0 && macroTemplates.size > selectedIndex && macroTemplates[selectedIndex].id == selectedId) {
                    selectedIndex
                } else {
                    0
                }
        // Forces selectItem to run even when willSelectIndex equals the old index, because
        // hideAllItems has just cleared the highlight.
        selectedIndex = -1
        this.templates = macroTemplates

        if (macroTemplates.isEmpty() ||
            userRepository.getClientType() != ClientType.FULL) {
            showEmptyState()
        } else {
            bindItems()
            // The list is non-empty here, so willSelectIndex, which is 0 or a checked index,
            // exists.
            selectItem(willSelectIndex)
        }
    }

    private fun onFirstItemClicked() {
        selectItem(0)
    }

    private fun onSecondItemClicked() {
        selectItem(1)
    }

    private fun onThirdItemClicked() {
        selectItem(2)
    }

    /**
     * A tap on the already selected row returns early. setupItemLayout and setupInformationView
     * read the previous selectedIndex and selectedAddress, so these fields are updated only
     * afterwards.
     */
    private fun selectItem(willSelectIndex: Int) {
        if (selectedIndex == willSelectIndex) return

        // Indexes 1 and 2 come only from row clicks, and bindItems shows those rows only when the
        // list is long enough.
        val item = templates[willSelectIndex]

        setupItemLayout(willSelectIndex)
        setupInformationView(item)
        setupButton(item)

        selectedIndex = willSelectIndex
        selectedId = item.id
        selectedAddress = item.address
    }

    /**
     * Highlights the new row, then restores the previous row from selectedIndex. A value of -1, or
     * any value outside 0..2, matches no branch, so nothing is restored.
     */
    private fun setupItemLayout(willSelectIndex: Int) {
        with(binding) {
            //selected row
            when (willSelectIndex) {
                0 -> {
                    firstTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.donor_second))
                    firstTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.white))

                    firstTemplateSelector.visibility = View.VISIBLE
                }

                1 -> {
                    secondTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.donor_second))
                    secondTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.white))

                    secondTemplateSelector.visibility = View.VISIBLE
                }

                2 -> {
                    thirdTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.donor_second))
                    thirdTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.white))

                    thirdTemplateSelector.visibility = View.VISIBLE
                }
            }

            /*dehighlight past row*/
            when (selectedIndex) {
                0 -> {
                    firstTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
                    firstTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.black))

                    firstTemplateSelector.visibility = View.GONE
                }

                1 -> {
                    secondTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
                    secondTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.black))

                    secondTemplateSelector.visibility = View.GONE
                }

                2 -> {
                    thirdTemplateContainer.setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
                    thirdTemplateLabel.setTextColor(ContextCompat.getColor(context, UiR.color.black))

                    thirdTemplateSelector.visibility = View.GONE
                }
            }
        }
    }

    private fun setupInformationView(item: MacroTemplate) {
        with(binding) {
            information.text = item.address

            // The invoice badge appears only for a positive count.
            if (item.invoicesCount > 0) {
                invoicesHighlight.visibility = View.VISIBLE

                invoicesCount.text = item.invoicesCount.toString()
            } else {
                invoicesHighlight.visibility = View.GONE
            }

            item.address.let {
                // Geocodes only when the address differs from the previous selection's, so
                // selecting another template with the same address leaves the map unchanged.
                if (item.address != selectedAddress && item.address != null) {
                    setMapLocation(item.address)
                }
            }
        }
    }

    private fun setupButton(item: MacroTemplate) {
        with(binding) {
            if (item.invoicesCount == 0) {
                button.text = context.resources.getText(UiR.string.payments_widget_macro_templates_no_invoices)
            } else {
                // The plural form is chosen by invoice count. The amount becomes minor units by
                // multiplying by 100 and converting to Long, e.g. 1234.5 gives 123450, and is
                // formatted in RUR.
                button.text = context.resources.getQuantityString(
                        UiR.plurals.payments_widget_macro_templates_invoices,
                        item.invoicesCount,
                        item.invoicesCount,
                        MoneyStringBuilder()
                                .setAmountFromMinor((item.invoicesAmount * 100).toLong())
                                .setCurrencyCode(RUR)
                                .setBoldInteger(true)
                                .setBoldAmount(false)
                                .build()
                )
            }
        }
    }

    private fun setMapLocation(address: String?) {
        map?.apply {
            // Because apply's lambda is inline, this return exits setMapLocation itself, not just
            // the block.
            if (address.isNullOrEmpty()) return

            if (geocodeDisposable == null) {
                // The first address is emitted at once through startWith. Later ones come from
                // addressSubject through throttleWithTimeout, so an address is geocoded only after
                // 500 ms with no newer one. Geocoding runs on the computation scheduler, equal
                // consecutive results are dropped, and drawing happens on the main thread.
                geocodeDisposable = addressSubject
                        .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                        .startWith(address)
                        .observeOn(Schedulers.computation())
                        .map { geocode(context, it) }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // An error, such as geocode finding no match, ends the subscription;
                            // the error handler clears geocodeDisposable so the next address
                            // starts a new pipeline.
                            showAddressOnMap(it)
                        }, { geocodeDisposable = null })
            } else {
                // With the pipeline running, the address goes through the throttle instead of
                // starting a second subscription.
                addressSubject.onNext(address)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops pending geocoding so no result is drawn after the view leaves the window; a later
        // address rebuilds the pipeline.
        geocodeDisposable?.dispose()
        geocodeDisposable = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        with(googleMap.uiSettings) {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }

        map = googleMap

        // A selection made before the map was ready was skipped by setMapLocation, so its address
        // is geocoded now.
        selectedAddress?.let {
            setMapLocation(selectedAddress)
        }
    }

    private fun showAddressOnMap(address: Address?) {
        // With no address result, the map and content are hidden and the loading view is shown.
        if (address == null) {
            setContentVisible(false)
            return
        }

        val latLng = LatLng(address.latitude, address.longitude)

        // Clears earlier markers so only the current address is marked, then moves the camera with
        // a fixed bearing and zoom.
        map?.let {
            it.mapType = MAP_TYPE_NORMAL
            it.clear()
            it.addMarker(MarkerOptions().position(latLng))

            val update = CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng)
                    .bearing(70.0f)
                    .zoom(17f)
                    .build())

            it.moveCamera(update)

            setContentVisible(true)
        } ?: setContentVisible(false)
    }

    /**
     * Returns the first match from Geocoder.getFromLocationName. With no match it throws, which
     * the pipeline in setMapLocation handles through its error path.
     */
    private fun geocode(context: Context, address: String): Address? {
        val geocoder = Geocoder(context)
        val addresses = geocoder.getFromLocationName(address, 1)

        return when {
            addresses.isNullOrEmpty() -> throw RuntimeException("Error parsing of address")
            else -> addresses[0]
        }
    }

    /**
     * Callbacks wired in setListener: onTemplatesChanged from the overflow indicator,
     * onTemplateSelected from the button in the filled state, onActivateRequested for non-FULL
     * clients, and onCreateInvoiceRequested from the title or the empty-list button.
     */
    interface Listener {
        fun onTemplatesChanged(items: List<MacroTemplate>)
        fun onTemplateSelected(template: MacroTemplate)
        fun onActivateRequested()
        fun onCreateInvoiceRequested()
    }

    companion object {
        /**
         * Currency code passed to MoneyStringBuilder for the invoice amount on the button.
         */
        private const val RUR = "RUR"
    }
}
