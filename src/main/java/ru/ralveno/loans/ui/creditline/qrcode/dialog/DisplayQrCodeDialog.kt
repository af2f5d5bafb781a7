/*
 * Shows a caller-supplied bitmap full screen in a transparent dialog with no title. The dialog is
 * built on a blur dialog base class. The companion show() stores the bitmap and an optional size
 * on a new instance before showing it, and onViewCreated later reads them to size and fill
 * logoImage. The icon view and the back key only dismiss the dialog, while the close button also
 * finishes the hosting activity.
 */
package ru.ralveno.loans.ui.creditline.qrcode.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import ru.ralveno.loans.databinding.DialogDisplayQrCodeBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.toPx

class DisplayQrCodeDialog : BaseBlurDialogFragment<DialogDisplayQrCodeBinding>(DialogDisplayQrCodeBinding::inflate) {
    /**
     * Set only by show() and kept in plain fields, not in arguments or the saved-state Bundle.
     */
    private var bitmap: Bitmap? = null
    private var width: Int? = null
    private var height: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val parentLayout = FrameLayout(requireContext())
        parentLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setContentView(parentLayout)

        // Routes key events through handleBackKey, so back dismisses the dialog while every other
        // key returns false and keeps its default handling.
        dialog.setOnKeyListener { _, keyCode, _ -> handleBackKey(keyCode) }

        val window = dialog.window
        if (null != window) {
            // A transparent background and a MATCH_PARENT layout let the dialog cover the screen
            // without the default window frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides any keyboard still open in the activity; if nothing there holds focus, there is no
        // token and this step is skipped.
        requireActivity().currentFocus?.windowToken?.let { token ->
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
        }
        binding.apply {
            iconView.setDebouncedClickListener { closeDialog() }
            closeButton.setDebouncedClickListener { closeAndFinish() }
            val width = width
            val height = height
            // The size is applied only when both dimensions were given, otherwise logoImage keeps
            // its layout size; for example, width 200 becomes toPx(200) on a copy of the current
            // params, which is then set back.
            if (width != null && height != null) {
                val params = FrameLayout.LayoutParams(binding.logoImage.layoutParams)
                params.width = toPx(width)
                params.height = toPx(height)
                logoImage.layoutParams = params
                logoImage.requestLayout()
            }
            // A null bitmap clears the image.
            logoImage.setImageBitmap(bitmap)
        }
    }

    private fun handleBackKey(keyCode: Int): Boolean {
        val isBackKeyPressed = keyCode == KeyEvent.KEYCODE_BACK
        // Returning true consumes the back key here.
        if (isBackKeyPressed) {
            dismissAllowingStateLoss()
        }
        return isBackKeyPressed
    }

    private fun closeDialog() {
        dismissAllowingStateLoss()
    }

    private fun closeAndFinish() {
        dismissAllowingStateLoss()
        // activity is null once the fragment is detached, and finish is then skipped.
        activity?.finish()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, bitmap: Bitmap, width: Int, height: Int) {
            val dialog = DisplayQrCodeDialog()
            dialog.bitmap = bitmap
            dialog.width = width
            dialog.height = height
            dialog.show(fragmentManager, "DisplayQrCodeDialog")
        }
    }
}
