/*
 * Shows a tooltip bottom sheet whose content depends on an integer type passed to createFragment.
 * onViewCreated first makes the button dismiss the sheet. onStart then shows or hides the views
 * for that type. For type 2 it also sets a listener on the same button that opens the
 * points-of-interest map filtered to four office kinds.
 */
package ru.ralveno.esia.ui.tooltip

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.esia.R
import ru.ralveno.esia.databinding.FragmentEsiaTooltipBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TooltipBottomSheetDialog :
    BaseBottomSheetDialog<FragmentEsiaTooltipBinding>(FragmentEsiaTooltipBinding::inflate) {

    /**
     * Stays 0 unless createFragment sets it. Any value other than 1 or 2 leaves the views as
     * inflated.
     */
    private var type: Int = 0

    private val routing: Routing by inject()


    /**
     * Runs each time the sheet becomes visible, so the type-specific texts and listener are
     * applied again on every start.
     */
    override fun onStart() {
        super.onStart()
        when (type) {
            1 -> {
                binding.apply {
                    secondText.text = getString(R.string.n)
                    layout.visibility = View.VISIBLE
                    firstText.visibility = View.GONE
                    button.visibility = View.GONE
                }
            }
            2 -> {
                binding.apply {
                    secondText.text = getString(R.string.h)
                    firstText.visibility = View.VISIBLE
                    button.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                    button.setDebouncedClickListener {
                        openPoiFilters()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setDebouncedClickListener {
            closeDialog()
        }
    }

    /**
     * Enables only these four POI types in the filter handed to routing.
     */
    private fun openPoiFilters() {
        routing.poiMap(
            POIFiltersData().setEnabledPOITypes(
                POIType.kClientCenter,
                POIType.kBankEmployeeInPostOffice,
                POIType.kMfc,
                POIType.kMiniOffice
            )
        )
    }

    private fun closeDialog() {
        this.dismiss()
    }

    companion object {
        @JvmStatic
        fun createFragment(type: Int): TooltipBottomSheetDialog {
            // Sets the field on the new instance rather than passing it through arguments.
            return TooltipBottomSheetDialog().apply { this.type = type }
        }
    }
}
