/*
 * Shows a non-cancellable alert built only from strings stored in the fragment's arguments, with
 * up to three buttons that each just dismiss it. Callers go through show or showWithButtons. These
 * skip the request when Views.findFragmentByTag already finds a fragment under TAG; otherwise they
 * build the instance with newInstance and add it in a transaction. Because the fragment is
 * retained and its content comes from arguments, onCreateDialog can rebuild the same dialog after
 * recreation.
 */
package ru.ralveno.camerascanner.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.ralveno.utils.view.Views

class ActionDialogFragment : DialogFragment() {

    /**
     * All three buttons share this listener, so any of them simply closes the dialog.
     */
    private val clickListener = DialogInterface.OnClickListener { _, _ ->
        requireArguments().getInt(ARG_DIALOG_ID)
        dismiss()
    }

    /**
     * Allowing state loss means a dismissal after the host has saved its state does not throw.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // Together with the dialog's own flags set in onCreateDialog, this makes back presses and
        // outside taps do nothing, so only a button closes the dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .create()
        dialog.setMessage(requireArguments().getString(ARG_MESSAGE))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        applyTitle(dialog)
        applyPositiveButton(dialog)
        applyNegativeButton(dialog)
        applyNeutralButton(dialog)
        return dialog
    }

    override fun onDestroyView() {
        // With a retained instance the view is torn down on rotation. Dropping the dismiss message
        // keeps that teardown from being handled as if the fragment were dismissed.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    private fun applyTitle(dialog: AlertDialog) {
        val title = requireArguments().getString(ARG_TITLE)
        // A null or empty title leaves the dialog without title text.
        if (title != null && title.isNotEmpty()) {
            dialog.setTitle(title)
        }
    }

    private fun applyPositiveButton(dialog: AlertDialog) {
        val positiveButton = requireArguments().getString(ARG_POSITIVE_BUTTON)
        // A null or empty label adds no button. show passes null for the negative and neutral
        // labels, which gives a single positive button.
        if (positiveButton != null && positiveButton.isNotEmpty()) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton, clickListener)
        }
    }

    private fun applyNegativeButton(dialog: AlertDialog) {
        val negativeButton = requireArguments().getString(ARG_NEGATIVE_BUTTON)
        if (negativeButton != null && negativeButton.isNotEmpty()) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButton, clickListener)
        }
    }

    private fun applyNeutralButton(dialog: AlertDialog) {
        val neutralButton = requireArguments().getString(ARG_NEUTRAL_BUTTON)
        if (neutralButton != null && neutralButton.isNotEmpty()) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButton, clickListener)
        }
    }

    companion object {
        private val TAG = ActionDialogFragment::class.java.simpleName

        private const val ARG_DIALOG_ID = "dialog-id"
        private const val ARG_TITLE = "action-title"
        private const val ARG_MESSAGE = "action-message"
        private const val ARG_POSITIVE_BUTTON = "action-positive"
        private const val ARG_NEGATIVE_BUTTON = "action-negative"
        private const val ARG_NEUTRAL_BUTTON = "action-neutral"

        fun show(
            fm: FragmentManager,
            dialogId: Int,
            title: String,
            message: String,
            positiveButton: String
        ) {
            showWithButtons(fm, dialogId, title, message, positiveButton, null, null)
        }

        fun showWithButtons(
            fm: FragmentManager,
            dialogId: Int,
            title: String?,
            message: String,
            positiveButton: String,
            negativeButton: String?,
            neutralButton: String?
        ) {
            // Only one dialog under TAG can exist at a time. A second request while one is shown
            // is dropped rather than queued, whatever its dialogId.
            val oldDialog: ActionDialogFragment? = Views.findFragmentByTag(fm, TAG) as ActionDialogFragment?
            if (oldDialog != null) {
                return
            }
            val dialog = newInstance(dialogId, title, message, positiveButton, negativeButton, neutralButton)
            fm.beginTransaction()
                .add(dialog, TAG)
                .commit()
        }

        private fun newInstance(
            dialogId: Int,
            title: String?,
            message: String,
            positiveButton: String,
            negativeButton: String?,
            neutralButton: String?
        ): ActionDialogFragment {
            val dialog = ActionDialogFragment()
            // Every value goes into the arguments bundle so it survives the fragment being
            // recreated. Null entries later mean no title or no button.
            val args = Bundle()
            args.putInt(ARG_DIALOG_ID, dialogId)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_POSITIVE_BUTTON, positiveButton)
            args.putString(ARG_NEGATIVE_BUTTON, negativeButton)
            args.putString(ARG_NEUTRAL_BUTTON, neutralButton)
            dialog.arguments = args
            return dialog
        }
    }
}
