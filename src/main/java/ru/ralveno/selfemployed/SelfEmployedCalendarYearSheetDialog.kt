/*
 * A bottom sheet that lists the years from CalendarData as selectable rows. Choosing a year or
 * pressing clear replaces data with a copy, then refresh rebuilds the rows and switches which
 * buttons are visible. Continue hands selectedYear back as the back stack result
 * "CalendarDataResult" and closes the sheet, while close just pops it. The sheet is forced to the
 * expanded state once its content has been laid out.
 */
package ru.ralveno.selfemployed

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.ralveno.selfemployed.databinding.DialogFragmentCalendarYearBinding
import ru.ralveno.selfemployed.entry.BundleParcelable
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.setCurrentBackStackResult
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class SelfEmployedCalendarYearSheetDialog :
    BaseBottomSheetDialog<DialogFragmentCalendarYearBinding>(DialogFragmentCalendarYearBinding::inflate) {

    private val adapterDelegate = IntellijAdapter(YearVH.create { onYearSelected(it) })
    private val dataDelegate = BundleParcelable<CalendarData>("CalendarData")

    private val adapter by adapterDelegate
    /**
     * Reads and writes go through the "CalendarData" bundle entry, which uses the same key that
     * createArguments fills.
     */
    private var data by dataDelegate

    override fun customBehaviour() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        val sheet = dialog?.findViewById<View>(ru.ralveno.coreui.R.id.i1)
        if (sheet != null) {
            val content = sheet.findViewById<View>(ru.ralveno.coreui.R.id.B3)
            if (content != null) {
                content.doOnGlobalLayout { expandSheet(sheet) }
            }
        }
        refresh()
    }

    // Expands the bottom sheet once its content has been laid out
    private fun expandSheet(view: View) {
        BottomSheetBehavior.from(view).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
        }
    }

    private fun refresh() = with(binding) {
        // For example, startYear 10, endYear 14, enabled range 11..12 and selectedYear 12 give
        // five rows. Rows 10, 13 and 14 are disabled, and row 12 is selected.
        adapter.submitList((data.startYear..data.endYear).map {
            YearVHModel(
                year = it,
                enabled = it in data.startYearEnabled..data.endYearEnabled,
                selected = it == data.selectedYear,
            )
        })
        // Zero means no year is chosen. In that case only close is shown, and once a year is
        // chosen only continue and clear are shown.
        val dataApplied = data.selectedYear != 0

        closeImage.visibility = if (!dataApplied) View.VISIBLE else View.GONE
        // Each refresh sets the click listeners again, replacing the earlier ones.
        closeImage.setDebouncedClickListener { onCloseClicked() }

        actionButton.visibility = if (dataApplied) View.VISIBLE else View.GONE
        actionButton.setText(getString(R.string.v))
        actionButton.setDebouncedClickListener { onContinueClicked() }

        clearButton.visibility = if (dataApplied) View.VISIBLE else View.GONE
        clearButton.setDebouncedClickListener { onClearClicked() }
    }

    private fun onYearSelected(year: Int) {
        data = data.copy(selectedYear = year)
        refresh()
    }

    private fun onCloseClicked() {
        findNavController().popBackStack()
    }

    private fun onContinueClicked() {
        // The result is stored before popping so that the previous destination can read it under
        // this key.
        setCurrentBackStackResult(data.selectedYear, "CalendarDataResult")
        findNavController().popBackStack()
    }

    private fun onClearClicked() {
        data = data.copy(selectedYear = 0)
        refresh()
    }

    companion object {
        fun createArguments(selectedYear: Int): Bundle = Bundle().apply {
            // Only selectedYear is set here, so every other CalendarData field takes its default
            // value.
            putParcelable("CalendarData", CalendarData(selectedYear = selectedYear))
        }
    }
}
