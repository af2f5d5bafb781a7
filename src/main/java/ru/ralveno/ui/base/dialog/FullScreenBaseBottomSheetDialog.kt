/*
 * Bottom sheet that opens at full screen height. Each time its dialog is shown, the show listener
 * finds the Material sheet container, stretches it to MATCH_PARENT and sets the behavior to
 * expanded. Binding inflation and the rest of the lifecycle come from
 * BaseBottomSheetDialogFragment, which receives the same inflate function.
 */
package ru.ralveno.ui.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.ui.base.fragment.bottomsheet.BaseBottomSheetDialogFragment

abstract class FullScreenBaseBottomSheetDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBottomSheetDialogFragment<VB>(inflate::invoke) {

    private fun expandOnShow(dialog: FullScreenBaseBottomSheetDialog<*>, di: DialogInterface) {
        // Requires the dialog from super.onCreateDialog to be a BottomSheetDialog; if the sheet
        // view is not found, nothing changes.
        val bottomSheet =
            (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        dialog.setFullHeight(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigned again so the view picks up the new height on its next layout.
        bottomSheet.layoutParams = layoutParams
    }

    override fun getTheme() = ru.ralveno.coreui.R.style.FullScreenBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener fires on each show, after the dialog's views exist, which is when the sheet
        // container can be found.
        dialog.setOnShowListener { expandOnShow(this, it) }
        return dialog
    }
}
