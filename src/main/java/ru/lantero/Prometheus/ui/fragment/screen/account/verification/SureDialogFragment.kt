/*
 * Shows a yes/no confirmation dialog that cannot be cancelled. It reports the answer through the
 * default EventBus as a SureDialogEvent that carries the caller's sureDialogId, so subscribers can
 * tell which dialog replied. All settings come from the fragment arguments, which must be set
 * before the dialog is created.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.verification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.greenrobot.event.EventBus

class SureDialogFragment : DialogFragment() {
    /**
     * Holds the dialog id and the answer. post sends it to every subscriber on the default bus.
     */
    class SureDialogEvent(val sureDialogId: Int, val isSure: Boolean) {
        fun post() {
            EventBus.getDefault().post(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set. A missing sureDialogId reads as 0.
        val sureDialogId: Int = requireArguments().getInt("sureDialogId")
        // The title and both button labels fall back to fixed text. The message has no default.
        val title: CharSequence = requireArguments().getCharSequence("title", "Внимание!")
        val message: CharSequence? = requireArguments().getCharSequence("message")
        val yes: CharSequence = requireArguments().getCharSequence("positiveButton", "Да")
        val no: CharSequence = requireArguments().getCharSequence("negativeButton", "Нет")
        // Not cancelable, so back presses and outside taps do not close it and only a button ends
        // it.
        return AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                yes
            ) { dialog, which -> onPositiveClicked(sureDialogId, dialog, which) }
            .setNegativeButton(
                no
            ) { dialog, which -> onNegativeClicked(sureDialogId, dialog, which) }
            .create()
    }

    companion object {
        /**
         * The event is posted first, then the dialog is dismissed.
         */
        private fun onPositiveClicked(sureDialogId: Int, dialog: DialogInterface, w: Int) {
            SureDialogEvent(sureDialogId, true).post()
            dialog.dismiss()
        }

        private fun onNegativeClicked(sureDialogId: Int, dialog: DialogInterface, w: Int) {
            SureDialogEvent(sureDialogId, false).post()
            dialog.dismiss()
        }
    }
}
