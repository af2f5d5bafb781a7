/*
 * Shows a bottom sheet for choosing a timeline period filter, either from a list of preset
 * ItemFilterContainer entries or as a custom date range. newInstance packs the items, the current
 * selection, the date bounds and a request code into the arguments; the delegates and
 * createAdapter read them back. Tapping the container opens a DateRangePickerDialog seeded from
 * the adapter's selection, and its callback pushes a CUSTOM PeriodFilterModel into the adapter.
 * Done wraps the adapter's selection in a FilterItem and passes it to the parent fragment through
 * onActivityResult before closing.
 */
package ru.ralveno.ui.timeline.filter.simple.period

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.DialogPeriodBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterModel
import ru.ralveno.ui.timeline.fastFilterList.FilterType
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.period.adapter.PeriodAdapter
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.DateUtils

class PeriodBottomSheetDialog : WrapContentBaseBottomSheetDialog<DialogPeriodBinding>(DialogPeriodBinding::inflate) {
    /**
     * Falls back to -1 when there are no arguments or no entry; a stored value of another type
     * throws ClassCastException rather than being converted.
     */
    private val requestCode by BundleExtractorDelegate {
        val value = it.arguments?.get(TAG_REQUEST_CODE) ?: -1
        if (value !is Int) throw ClassCastException("Property $TAG_REQUEST_CODE has different class type")
        value
    }

    // long min date
    private val minDate by BundleExtractorDelegate {
        // Epoch milliseconds; -1 when absent, and any non-Long value throws.
        val value = it.arguments?.get(TAG_MIN_DATE) ?: -1L
        if (value !is Long) throw ClassCastException("Property $TAG_MIN_DATE has different class type")
        value
    }

    // long max date
    private val maxDate by BundleExtractorDelegate {
        val value = it.arguments?.get(TAG_MAX_DATE) ?: -1L
        if (value !is Long) throw ClassCastException("Property $TAG_MAX_DATE has different class type")
        value
    }

    /**
     * Kept so that onPause can close the nested picker.
     */
    private var dateRangeDialog: BottomSheetDialogFragment? = null

    private val adapter by lazy { createAdapter() }

    /**
     * Closes any open range picker whenever this sheet pauses; the state-loss variant allows the
     * dismissal after state has been saved.
     */
    override fun onPause() {
        super.onPause()
        dateRangeDialog?.dismissAllowingStateLoss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            container.setDebouncedClickListener(
                delay = 1000,
            ) { onPickPeriodClicked() }
            buttonDone.setDebouncedClickListener { onDoneClicked() }
            buttonClose.setDebouncedClickListener { dismissAllowingStateLoss() }
            recyclerView.adapter = this@PeriodBottomSheetDialog.adapter
        }
    }

    /**
     * Relies on arguments set by newInstance: with no items entry the cast to List throws. A
     * missing selected item stays null.
     */
    private fun createAdapter(): PeriodAdapter {
        val items: List<ItemFilterContainer> =
            arguments?.getParcelableArrayList<ItemFilterContainer>(TAG_ITEMS) as List<ItemFilterContainer>

        val selectedItem = arguments?.getParcelable<ItemFilterContainer>(TAG_SELECTED_ITEM)
        val adapter = PeriodAdapter()
        adapter.setItems(items, selectedItem)
        return adapter
    }

    private fun onPickPeriodClicked() {
        // Only a selection that carries a periodFilterModel seeds the picker with its dates;
        // otherwise the picker starts from its defaults.
        val filterModel = (adapter.selectedItem as? ItemFilterContainer)?.filterModel?.periodFilterModel
        if (filterModel != null) {
            showDateRangePicker(
                beginDateTime = filterModel.dateFrom.time,
                endDateTime = filterModel.dateTo.time,
            )
        } else {
            showDateRangePicker()
        }
    }

    private fun onDoneClicked() {
        // filterItem is null when the adapter has no ItemFilterContainer selected, and that null
        // is still sent as the result.
        val filterItem = (adapter.selectedItem as? ItemFilterContainer)?.let {
            FilterItem(FilterType.PERIOD, it, true)
        }
        // The result goes only to a parent fragment, keyed by the stored requestCode; without one
        // nothing is delivered, but the sheet still closes.
        parentFragment?.apply {
            val data = Intent()
            data.putExtra("result", filterItem)
            onActivityResult(requestCode, Activity.RESULT_OK, data)
        }
        dismissAllowingStateLoss()
    }

    private fun applyCustomPeriod(
        from: Long,
        to: Long,
    ) {
        // startOfToday only supplies a Calendar whose time is then overwritten, so dateFrom and
        // dateTo carry exactly the picked from and to millis.
        val timeFrom = ItemFilterContainer(
            FilterModel(
                PeriodFilterModel(
                    periodType = PeriodFilterType.CUSTOM,
                    dateFrom = DateUtils.startOfToday().apply { timeInMillis = from }.time,
                    dateTo = DateUtils.startOfToday().apply { timeInMillis = to }.time,
                ),
            ),
        )

        adapter.updateCustomPeriod(timeFrom, true)
    }

    /**
     * The defaults of 0 are clamped like any other value, for example with minDate 1000 a begin of
     * 0 becomes 1000.
     */
    private fun showDateRangePicker(
        beginDateTime: Long = 0,
        endDateTime: Long = 0,
    ) {
        val dialog = DateRangePickerDialog.create(
            title = getString(R.string.w),
            minDate = minDate,
            // one day in milliseconds
            maxDate = maxDate + 86400000L,
            periodFrom = if (beginDateTime >= minDate) beginDateTime else minDate,
            periodTo = if (endDateTime <= maxDate) endDateTime else DateUtils.startOfDayOf(maxDate).time,
            buttonDoneAction = ::onDateRangeSelected,
            buttonDoneAnimate = false,
        )
        dateRangeDialog = dialog
        dateRangeDialog?.show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
    }

    private fun onDateRangeSelected(
        startDate: Long,
        endDate: Long,
    ) {
        applyCustomPeriod(startDate, endDate)
    }

    companion object {
        private const val TAG_ITEMS = "items"
        private const val TAG_SELECTED_ITEM = "selected_item"
        private const val TAG_MIN_DATE = "min_date"
        private const val TAG_MAX_DATE = "max_date"
        private const val TAG_REQUEST_CODE = "requestCode"

        fun newInstance(
            items: List<ItemFilterContainer>,
            selectedItem: ItemFilterContainer?,
            minDate: Long,
            maxDate: Long,
            requestCode: Int,
        ): BottomSheetDialogFragment = PeriodBottomSheetDialog().apply {
            // The items list must be an ArrayList at runtime, or the cast throws.
            val bundle = Bundle()
            bundle.putParcelableArrayList(TAG_ITEMS, items as ArrayList<ItemFilterContainer>)
            bundle.putParcelable(TAG_SELECTED_ITEM, selectedItem)
            bundle.putLong(TAG_MIN_DATE, minDate)
            bundle.putLong(TAG_MAX_DATE, maxDate)
            bundle.putInt(TAG_REQUEST_CODE, requestCode)
            arguments = bundle
        }
    }
}
