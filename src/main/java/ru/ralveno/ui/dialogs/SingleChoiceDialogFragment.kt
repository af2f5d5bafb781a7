/*
 * Shows a retained single-choice alert dialog and reports the outcome through EventBus as a
 * DialogSelectionEvent carrying the caller's id. show adds at most one instance under a fixed tag
 * and stores the id, title and items in the arguments Bundle, which onCreateDialog reads back. A
 * tap posts the chosen index and marks selectionMade, while tearing down the view without a pick
 * posts ListView.INVALID_POSITION instead.
 */
package ru.ralveno.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import de.greenrobot.event.EventBus
import ru.ralveno.events.DialogSelectionEvent
import ru.ralveno.utils.view.Views

class SingleChoiceDialogFragment : DialogFragment() {

    /**
     * Set before dismiss so that onDestroyView knows a result was already posted and sends no
     * second event.
     */
    private var selectionMade: Boolean = false

    private val clickListener = DialogInterface.OnClickListener { dialog, which ->
        val id = requireArguments().getInt(ARG_KEY_ID)
        selectionMade = true
        // which is the tapped item's index: with items A, B, C, tapping B posts the event with 1.
        EventBus.getDefault().post(DialogSelectionEvent(id, which))
        dismiss()
    }

    override fun dismiss() {
        // Every dismiss, including the one from the click listener, uses the state-loss variant so
        // it can run after the host has saved its state.
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        applyTitle(builder)
        applyItems(builder)
        return builder.create()
    }

    override fun onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog's teardown from calling back into
        // the fragment.
        if (retainInstance) dialog?.setDismissMessage(null)

        // Runs on view teardown before a pick, except across a configuration change.
        if (!selectionMade && activity?.isChangingConfigurations != true) {
            val data = requireArguments().getInt(ARG_KEY_ID)
            EventBus.getDefault().post(DialogSelectionEvent(data, ListView.INVALID_POSITION))
        }

        super.onDestroyView()
    }

    private fun applyItems(builder: AlertDialog.Builder) {
        val items = requireArguments().getStringArray(ARG_KEY_ITEMS)
        // A null or empty array leaves the dialog without a list, so only a teardown reports a
        // result.
        if (items?.isNotEmpty() == true) {
            builder.setItems(items, clickListener)
        }
    }

    private fun applyTitle(builder: AlertDialog.Builder) {
        val title = requireArguments().getString(ARG_KEY_TITLE)
        if (title?.isNotEmpty() == true) {
            builder.setTitle(title)
        }
    }

    companion object {
        private val TAG = SingleChoiceDialogFragment::class.java.simpleName

        private const val ARG_KEY_ID = "dialog-id"
        private const val ARG_KEY_TITLE = "choice-title"
        private const val ARG_KEY_ITEMS = "choice-items"

        private fun createInstance(id: Int, title: String?, vararg choiceItems: String): SingleChoiceDialogFragment {
            val fragment = SingleChoiceDialogFragment()
            val args = Bundle()
            args.putInt(ARG_KEY_ID, id)
            args.putString(ARG_KEY_TITLE, title)
            args.putStringArray(ARG_KEY_ITEMS, choiceItems)
            fragment.arguments = args
            return fragment
        }

        fun show(manager: FragmentManager, id: Int, title: String?, vararg choiceItems: String) {
            val tag = TAG
            val dialog: SingleChoiceDialogFragment? = Views.findFragmentByTag(manager, tag) as? SingleChoiceDialogFragment
            // An instance already under this tag wins: the new id, title and items are dropped,
            // and no event will carry this id.
            if (dialog != null) return

            val fragment = createInstance(id, title, *choiceItems)
            manager.beginTransaction().add(fragment, TAG).commit()
        }
    }
}
