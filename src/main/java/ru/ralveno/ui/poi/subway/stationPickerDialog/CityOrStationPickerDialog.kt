/*
 * Shows a bottom-sheet list of cities or metro stations, lets the user narrow it by typing, and
 * hands the tapped entry to a callback before closing. newInstance stores the type, the items and
 * the callback in plain fields. onViewCreated sets the title, wires the search box and close
 * button, and submits the whole list. Each text change filters the stored items by name and
 * resubmits them, and a row click maps its id back to a stored item.
 */
package ru.ralveno.ui.poi.subway.stationPickerDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.data.model.subway.PoiSubwayItem
import ru.ralveno.map.R
import ru.ralveno.map.databinding.FragmentPoiStationPickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CityOrStationPickerDialog :
    BaseBottomSheetDialog<FragmentPoiStationPickerBinding>(FragmentPoiStationPickerBinding::inflate) {

    private val adapter by IntellijAdapter(
        CityViewHolder.creator(::onItemClick),
        MetroStationViewHolder.creator(::onItemClick)
    )

    /**
     * Full unfiltered list: clicks and every search run against it, never against the subset on
     * screen.
     */
    private var poiItems: List<PoiSubwayItem>? = null

    private var buttonDoneAction: ((PoiSubwayItem) -> Unit)? = null

    private var pickerType: Int? = null

    /**
     * Takes the first item with this id if ids repeat, and the sheet closes even when nothing
     * matches. The callback runs before dismissing because onDismiss clears it.
     */
    fun onItemClick(id: Int) {
        poiItems?.find { poi -> poi.id == id }?.let { item -> buttonDoneAction?.invoke(item) }
        dismissAllowingStateLoss()
    }

    private fun onSearchTextChanged(query: String?) {
        // A null text leaves the list as is. An empty text matches every item with a non-null
        // name, and items with a null name drop out of any filtered result.
        if (query == null) return
        val filteredList = poiItems?.filter { item ->
            item.name?.contains(query, ignoreCase = true) ?: false
        }
        submitItems(filteredList)
    }

    private fun submitItems(list: List<PoiSubwayItem>?) {
        // 0 builds city rows and 1 builds station rows with a line colour. Any other or null type
        // submits nothing, and a null list submits an empty one.
        when (pickerType) {
            // city picker
            0 -> {
                val items: List<CityViewHolder.CityItem> = mutableListOf<CityViewHolder.CityItem>().apply {
                    list?.forEach { item ->
                        add(
                            CityViewHolder.CityItem(
                                id = item.id,
                                label = item.name
                            )
                        )
                    }
                }
                adapter.submitList(items)
            }
            // metro station picker
            1 -> {
                val items: List<MetroStationViewHolder.MetroStationItem> = mutableListOf<MetroStationViewHolder.MetroStationItem>().apply {
                    list?.forEach { item ->
                        add(
                            MetroStationViewHolder.MetroStationItem(
                                id = item.id,
                                label = item.name,
                                color = item.color
                            )
                        )
                    }
                }
                adapter.submitList(items)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        buttonDoneAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type, items and callback live only in fields set by newInstance, so after recreation
        // they are null and the sheet closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        with(binding) {
            textView.text = when (pickerType) {
                1 -> getString(R.string.poi_picker_station_title)
                0 -> getString(R.string.poi_picker_city_title)
                else -> ""
            }

            buttonClose.setDebouncedClickListener { dismissAllowingStateLoss() }

            inputView.addAfterTextChangedListener { text ->
                onSearchTextChanged(text?.toString())
            }

            recyclerView.adapter = adapter
        }

        submitItems(poiItems)
    }

    companion object {

        fun newInstance(
            pickerType: Int,
            poiSubwayItems: List<PoiSubwayItem>,
            buttonDoneAction: (PoiSubwayItem) -> Unit
        ): CityOrStationPickerDialog =
            CityOrStationPickerDialog().also {
                it.pickerType = pickerType
                it.poiItems = poiSubwayItems
                it.buttonDoneAction = buttonDoneAction
            }
    }
}
