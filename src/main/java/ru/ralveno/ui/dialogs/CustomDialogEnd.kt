/*
 * Shows a full-screen result dialog whose status icon, texts, extra action rows and closing
 * behaviour all come from one DialogItem. The companion show() assigns that item before showing,
 * and onViewCreated and handleDismissal read it later. Action rows run their action and then
 * dismiss. The close and continue buttons share handleDismissal, and the back key dismisses the
 * dialog.
 */
package ru.ralveno.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogFragmentCustomEndBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.inflate
import ru.ralveno.utils.extensions.setDebouncedClickListener

class CustomDialogEnd :
    BaseBlurDialogFragment<DialogFragmentCustomEndBinding>(DialogFragmentCustomEndBinding::inflate) {

    /**
     * The DialogItem is held under the key "DATA" and is read and written through the data
     * property.
     */
    private val dataHolder = BundleParcelable<DialogItem>("DATA")
    private var data by dataHolder

    private val routing: Routing by inject()

    companion object {

        // The item is assigned before show() because onViewCreated reads data as soon as the view
        // exists.
        fun show(fragmentManager: FragmentManager, dialogItem: DialogItem) {
            val dialog = CustomDialogEnd()
            dialog.assignData(dialogItem)
            dialog.show(fragmentManager, "CustomDialogEnd")
        }

        private fun CustomDialogEnd.assignData(data: DialogItem) {
            this::data.set(data)
        }

        // Each extra action runs its callback first and then closes the dialog, whatever the
        // callback did.
        private fun runAction(action: DialogAction, dialog: CustomDialogEnd, v: View) {
            action.action()
            dialog.dismiss()
        }
    }

    /**
     * The cast requires item_dialog_action to have a TextView root, and the caller adds the row
     * with addView.
     */
    private fun createActionButton(): TextView =
        binding.linearLayout.inflate(R.layout.item_dialog_action) as TextView

    private fun onCloseClicked() {
        handleDismissal()
    }

    private fun onContinueClicked() {
        handleDismissal()
    }

    /**
     * The flags are checked in a fixed priority, so only the first one set applies. For example,
     * with openDashboardAfterClose and returnToMain both true, main is opened and the activity is
     * not finished.
     */
    private fun handleDismissal() {
        if (data.openDashboardAfterClose) {
            routing.openMain()
        } else if (data.returnToMain) {
            activity?.finish()
        } else if (data.popBack) {
            dismissAllowingStateLoss()
        } else if (data.returnIdRes != 0) {
            if (data.returnIdRes == R.id.finish_activity) {
                requireActivity().finish()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returning true consumes the back key, so dismissAllowingStateLoss replaces the default
     * cancel handling. Other keys return false and pass through.
     */
    private fun handleBackKey(dialog: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissAllowingStateLoss()
        }
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * The window is stretched to full screen with a transparent background (colour 0), so no
     * default dialog frame shows around the layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val frameLayout = FrameLayout(requireContext())
        frameLayout.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        dialog.setContentView(frameLayout)
        dialog.setOnKeyListener(this::handleBackKey)
        val window = dialog.window ?: return dialog
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when is exhaustive over State, so any new state needs a branch here.
        val resId = when (data.state) {
            DialogItem.State.ACCESS -> R.drawable.ic_state_success
            DialogItem.State.FAILURE -> R.drawable.ic_state_failure
            DialogItem.State.WAITING -> R.drawable.ic_state_waiting
        }

        binding.secondImage.setImageResource(resId)
        data.items.forEach { action ->
            val actionButton = createActionButton()
            actionButton.setCompoundDrawablesWithIntrinsicBounds(
                action.icon(),
                0,
                R.drawable.ic_action_end,
                0
            )
            actionButton.setText(action.string())
            actionButton.setOnClickListener { v -> runAction(action, this, v) }
            binding.linearLayout.addView(actionButton)
        }
        binding.secondText.setText(data.title)
        binding.firstText.setText(data.description)
        // A null or empty description is set to GONE, so it takes no space.
        binding.firstText.visibility =
            if (!data.description.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.actionButton.setText(data.button)
        // INVISIBLE rather than GONE keeps the close button's space, so the layout does not shift.
        binding.firstImage.visibility = if (data.showCloseButton) View.VISIBLE else View.INVISIBLE

        binding.firstImage.setDebouncedClickListener { onCloseClicked() }
        binding.actionButton.setDebouncedClickListener { onContinueClicked() }
    }
}
