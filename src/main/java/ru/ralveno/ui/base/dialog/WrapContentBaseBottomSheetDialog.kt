/*
 * Base bottom-sheet dialog fragment whose collapsed (peek) height follows the measured height of
 * its own content view. In onResume it finds the BottomSheetBehavior on the content's parent
 * through its CoordinatorLayout params. It then registers a callback that dismisses the fragment
 * once the sheet reaches STATE_HIDDEN. It also attaches a global layout listener that re-applies
 * the peek height after every layout pass. The dialog theme comes from a fixed style resource.
 */
package ru.ralveno.ui.base.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.ralveno.coreui.R
import ru.ralveno.ui.base.fragment.bottomsheet.BaseBottomSheetDialogFragment

abstract class WrapContentBaseBottomSheetDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBottomSheetDialogFragment<VB>(inflate) {

    // Закрывает диалог, когда шторку смахнули вниз
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updatePeekHeight() }

    private fun addLayoutListener(view: View?) {
        view?.viewTreeObserver?.let {
            // Removing before adding keeps a single registration of the listener, even though
            // onResume runs on every resume.
            it.removeOnGlobalLayoutListener(layoutListener)
            it.addOnGlobalLayoutListener(layoutListener)
        }
    }

    private fun findBottomSheetBehavior(): BottomSheetBehavior<*>? {
        // The sheet's behavior sits on the parent of the fragment view, not on the view itself,
        // and any missing link in this chain yields null so callers do nothing.
        val parent = view?.parent as? View
        val behavior = (parent?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        return behavior as? BottomSheetBehavior<*>
    }

    private fun applyPeekHeight(peekHeight: Int) {
        findBottomSheetBehavior()?.setPeekHeight(peekHeight)
    }

    // Подгоняет высоту шторки под измеренную высоту содержимого
    protected open fun updatePeekHeight() {
        // measuredHeight is 0 before the first measure pass, and the layout listener calls this
        // again once the view has been measured.
        view?.let { applyPeekHeight(it.measuredHeight) }
    }

    override fun getTheme(): Int = R.style.WrapContentBottomSheetDialogTheme
    override fun onResume() {
        super.onResume()
        findBottomSheetBehavior()?.addBottomSheetCallback(bottomSheetCallback)
        addLayoutListener(view)
    }
}
