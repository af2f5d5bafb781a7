/*
 * Bottom sheet that shows auto-pay content with a separately inflated button row, added to the
 * sheet container when the dialog is shown instead of living inside the scrolling content. The
 * button binding is lazy and shared, so onViewCreated wires its clicks and the show listener adds
 * the same view. From each onResume, a global layout listener sets the sheet's peek height to the
 * fragment view's measured height, so the sheet opens to fit its content. The close icon and the
 * button both dismiss the dialog.
 */
package ru.ralveno.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.coreui.databinding.AutoPayDialogBinding
import ru.ralveno.coreui.databinding.RegularAutoPaymentDialogButtonBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.setScaleTouchListener

class AutoPayDialog :
    BaseBottomSheetDialogFragment<AutoPayDialogBinding>(AutoPayDialogBinding::inflate) {

    /**
     * Lazy so the button row is inflated once, on first access, and both onViewCreated and the
     * show listener use that one instance.
     */
    private val buttonBindingLazy = lazy {
        binding.root.createBinding(
            RegularAutoPaymentDialogButtonBinding::inflate
        )
    }

    companion object {
        fun newInstance(): AutoPayDialog = AutoPayDialog()
    }

    override fun getTheme() = ru.ralveno.coreui.R.style.AutoPayDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Runs only after the dialog is shown, when the sheet container exists to look up.
            setOnShowListener {
                // Pins the button row to the bottom of the sheet container
                val containerSheet: FrameLayout? =
                    dialog?.findViewById(
                        R.id_2.e
                    )
                // Width fills the container while height wraps the row, and bottom gravity keeps
                // it at the container's lower edge.
                val lp =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM
                    }
                // If the container lookup returned null, the row is never added.
                containerSheet?.addView(buttonBindingLazy.value.root, lp)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so the peek height follows each later layout pass.
        observeLayout(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeImage.setDebouncedClickListener {
            dialog?.dismiss()
        }

        buttonBindingLazy.value.buttonCard.apply {
            setScaleTouchListener()
            setDebouncedClickListener {
                dialog?.dismiss()
            }
        }
    }

    private fun observeLayout(view: View?) {
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            updatePeekHeight()
        }
    }

    private fun updatePeekHeight() {
        // Skips the update once the view is gone.
        val height = view?.measuredHeight ?: return
        setPeekHeight(height)
    }

    private fun setPeekHeight(peekHeight: Int) {
        getBottomSheetBehavior()?.setPeekHeight(peekHeight)
    }

    /**
     * A behavior is found only when the view's parent uses CoordinatorLayout params carrying a
     * BottomSheetBehavior; otherwise null is returned and the peek height stays unchanged.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        val parent: View = view?.parent as? View ?: return null
        val params = parent.layoutParams as? CoordinatorLayout.LayoutParams
        return params?.behavior as? BottomSheetBehavior<*>
    }

}
