/*
 * Shows a bottom sheet dialog and, once it is shown, adds a separately inflated button panel to a
 * FrameLayout in the dialog window. The panel binding is created lazily, so the view added on show
 * is the same one given click handlers in onViewCreated. While the fragment is resumed, a layout
 * listener keeps the sheet's peek height equal to the content view's measured height. The close
 * icon and the panel's button card both just dismiss the dialog.
 */
package ru.ralveno.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.coreui.R as CoreR
import ru.ralveno.coreui.databinding.RegularAutoPaymentDialogBinding
import ru.ralveno.coreui.databinding.RegularAutoPaymentDialogButtonBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.setScaleTouchListener

class RegularAutoPaymentDialog : BaseBottomSheetDialogFragment<RegularAutoPaymentDialogBinding>(
    RegularAutoPaymentDialogBinding::inflate
) {

    /**
     * Created on first read and then reused, so the show listener and onViewCreated work on one
     * panel view.
     */
    private val buttonBindingLazy by lazy { createButtonBinding() }

    /**
     * Reads binding, so the first access must come after the content view exists.
     */
    private fun createButtonBinding(): RegularAutoPaymentDialogButtonBinding =
        createBinding(binding.root, RegularAutoPaymentDialogButtonBinding::inflate)

    private val buttonBinding: RegularAutoPaymentDialogButtonBinding
        get() = buttonBindingLazy

    /**
     * Kept in a field because onPause must remove the same listener instance that onResume added.
     */
    private val peekHeightLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { applyMeasuredPeekHeight() }

    override fun getTheme(): Int {
        return CoreR.style.g
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            // Pins the button panel to the bottom of the sheet container
            val container = this@RegularAutoPaymentDialog.dialog?.findViewById<FrameLayout>(R.id.e)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            // If the lookup returns null, the panel is not attached, but its binding is still
            // created.
            container?.addView(buttonBinding.root, layoutParams)
            buttonBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    buttonBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed on pause, so the peek height follows layout only while
        // the fragment is resumed.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(peekHeightLayoutListener)
    }

    override fun onPause() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(peekHeightLayoutListener)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setDebouncedClickListener {
            dialog?.dismiss()
        }
        buttonBinding.buttonCard.setScaleTouchListener()
        buttonBinding.buttonCard.setDebouncedClickListener {
            dialog?.dismiss()
        }
    }

    private fun View.addGlobalLayoutListener(block: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener { block() }
    }

    private fun applyMeasuredPeekHeight() {
        // Example: a content view measured at 900 px sets a peek height of 900 px. Before the view
        // exists, nothing happens.
        view?.let { rootView ->
            setPeekHeight(rootView.measuredHeight)
        }
    }

    /**
     * A missing parent, a parent without CoordinatorLayout params, or another behavior type gives
     * null, and setPeekHeight then does nothing.
     */
    private fun findBottomSheetBehavior(): BottomSheetBehavior<*>? =
        (view?.parent as? View)
            ?.let { it.layoutParams as? CoordinatorLayout.LayoutParams }
            ?.behavior as? BottomSheetBehavior<*>

    companion object {
        fun newInstance(): RegularAutoPaymentDialog = RegularAutoPaymentDialog()
    }

    private fun setPeekHeight(peekHeight: Int) {
        findBottomSheetBehavior()?.setPeekHeight(peekHeight)
    }

}
