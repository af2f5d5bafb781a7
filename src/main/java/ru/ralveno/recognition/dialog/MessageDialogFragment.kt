/*
 * Shows a one-button message dialog as a retained DialogFragment and reports the button press
 * through the default EventBus. show adds at most one instance under the class-name tag, stores
 * the id, title, message and button label in the arguments, and commits synchronously.
 * onCreateDialog reads those arguments back to build the AlertDialog, and a click posts a
 * DialogActionEvent with the stored id before dismissing.
 */
package ru.ralveno.recognition.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import de.greenrobot.event.EventBus

class MessageDialogFragment : DialogFragment() {
    companion object {
        private val tag : String = MessageDialogFragment::class.java.simpleName

        /**
         * Reads the id saved by newInstance and posts it with the button constant Android passed,
         * so for the positive button the action is DialogInterface.BUTTON_POSITIVE (-1);
         * subscribers match on the id.
         */
        private fun handleButtonClick(fragment: MessageDialogFragment, di: DialogInterface, i: Int) {
            val i1 = fragment.requireArguments().getInt("dialog-id")
            EventBus.getDefault().post(DialogActionEvent(i1, i))
            fragment.dismiss()
        }

        private fun newInstance(id: Int, title: String?, message: String, positive: String): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            val bundle = Bundle()
            bundle.putInt("dialog-id", id)
            bundle.putString("message-title", title)
            bundle.putString("action-message", message)
            bundle.putString("action-positive", positive)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * If a fragment with this tag already exists, the call is dropped, so its id and texts
         * never replace the open dialog's.
         */
        fun show(fm: FragmentManager, id: Int, title: String?, message: String, positive: String) {
            if ((fm.findFragmentByTag(tag) as MessageDialogFragment?) != null) {
                return
            }
            val fragment = newInstance(id, title, message, positive)
            fm.beginTransaction().add(fragment, tag).commitNow()
        }
    }

    private val clickListener = DialogInterface.OnClickListener { di, i ->
        handleButtonClick(this, di, i)
    }

    /**
     * Add positive button if provided
     * @param dialog that may have button added
     */
    private fun addPositiveButton(dialog: AlertDialog) {
        // A null or empty label leaves the dialog with no button at all, so no DialogActionEvent
        // can come from it.
        val string: CharSequence? = requireArguments().getString("action-positive")
        if (string != null && string.isNotEmpty()) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, string, clickListener)
        }
    }

    /**
     * Show dialog title if provided
     * @param dialog dialog to apply title to
     */
    private fun applyTitle(dialog: AlertDialog) {
        val string: CharSequence? = requireArguments().getString("message-title")
        if (string != null && string.isNotEmpty()) {
            dialog.setTitle(string)
        }
    }

    /**
     * Dismiss allowing state loss
     */
    override fun dismiss() {
        // Dismissing without state avoids the exception a plain dismiss throws once the host has
        // saved its state.
        super.dismissAllowingStateLoss()
    }

    /**
     * Initialize fragment
     * @param savedInstanceState saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        isCancelable = false
    }

    /**
     * Create fragment dialog
     * @param savedInstanceState fragment saved instance state
     * @return dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.setMessage(requireArguments().getString("action-message"))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        applyTitle(dialog)
        addPositiveButton(dialog)
        return dialog
    }

    /**
     * Prepare fragment for destroy
     */
    override fun onDestroyView() {
        // On a configuration change a retained fragment outlives its view; clearing the dismiss
        // message keeps that teardown from running the fragment's dismiss handling.
        if (dialog != null && retainInstance) {
            val dialog = dialog
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }
}
