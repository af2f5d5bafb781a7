/*
 * Shows a bottom sheet of causes as radio buttons, stretched to full height and expanded once its
 * content is laid out. The view model publishes the list through items, which the adapter
 * displays. A row tap goes to the view model's select, which publishes the list again with that
 * row checked. The close icon dismisses the sheet and the button navigates along
 * action_cause_continue.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.DialogFragmentCauseDataBinding
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.selfemployed.entry.registration.second.selector.region.RadioButtonViewHolder
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CauseDialog : BaseBottomSheetDialog<DialogFragmentCauseDataBinding>(
        DialogFragmentCauseDataBinding::inflate
) {

    private val viewModel by viewModel<CauseDialogViewModel>()
    /**
     * Row taps on each radio holder are passed to viewModel::select.
     */
    private val adapter by IntellijAdapter(*arrayOf(
            RadioButtonViewHolder.create(viewModel::select)
    ))

    override fun onStart() {
        super.onStart()

        // These lookups return early when the dialog or its sheet view is not there, so nothing is
        // resized.
        val bottomSheetDialog = dialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<View>(ru.ralveno.coreui.R.id.design_bottom_sheet) ?: return
        // MATCH_PARENT: the sheet takes the full height available.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from<View>(bottomSheet)
        val content = bottomSheet.findViewById<View>(ru.ralveno.coreui.R.id.bottom_sheet_content) ?: return
        // Expanding waits for the first global layout so the behavior works on measured content;
        // the listener removes itself, so this runs once per listener added.
        content.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } catch (e: Exception) {
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setDebouncedClickListener { dismissDialog() }
        binding.button.setDebouncedClickListener { navigateNext() }

        binding.recyclerView.adapter = adapter
        // Each list the view model posts replaces the adapter's contents.
        viewModel.items.observe(adapter::submitList)
    }

    private fun dismissDialog() {
        // Allowing state loss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun navigateNext() {
        navigate(R.id.action_cause_continue)
    }
}
