/*
 * Shows a full-screen confirmation dialog whose message includes a product title and tells a
 * registered listener when the user confirms. newInstance puts the title into the argument bundle,
 * and onViewCreated reads it back into the message text and wires the click handlers. Tapping the
 * title view dismisses the dialog and then calls the listener. Tapping the divider only dismisses
 * it. The listener is a plain field set through setListener, so it is not stored in the arguments.
 */
package ru.ralveno.ui.detailed.hide

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.DialogHideConfirmationBinding
import ru.ralveno.utils.view.binding.viewBinding

class HideConfirmationDialog : DialogFragment(R.layout.dialog_hide_confirmation) {

    private val binding: DialogHideConfirmationBinding by viewBinding(DialogHideConfirmationBinding::bind)
    /**
     * Not saved with the fragment's state, so after recreation it stays null until setListener is
     * called again; confirming then only dismisses.
     */
    private var listener: HideConfirmationListener? = null

    interface HideConfirmationListener {
        fun onConfirm()
    }

    companion object {
        private const val ARG_PRODUCT_TITLE = "product_title"

        /**
         * A null title is stored as is and later passed as the format argument of the message
         * string.
         */
        fun newInstance(productTitle: String?): HideConfirmationDialog {
            val dialog = HideConfirmationDialog()
            val args = Bundle()
            args.putString(ARG_PRODUCT_TITLE, productTitle)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Builds a bare Dialog with no title and a transparent window sized to match the parent, with
     * an empty RelativeLayout as its first content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = RelativeLayout(activity)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        val productTitle = requireArguments().getString(ARG_PRODUCT_TITLE)
        binding.message.text = getString(R.string.hide_skeleton_message, productTitle)
    }

    fun setListener(listener: HideConfirmationListener?) {
        this.listener = listener
    }

    private fun setupClickListeners() {
        // The title view confirms and the divider view cancels; no other view in the binding
        // reacts to clicks.
        binding.title.setOnClickListener { confirm() }
        binding.divider.setOnClickListener { dismissDialog() }
    }

    /**
     * Dismissal is requested before the callback runs; allowing state loss means it does not throw
     * if the host's state is already saved.
     */
    private fun confirm() {
        dismissAllowingStateLoss()
        listener?.onConfirm()
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
