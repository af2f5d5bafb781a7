/*
 * Forwards a dialog's cancel event to an optional callback, while dismissals are ignored.
 */
package ru.ralveno.nfc.utils

import android.content.DialogInterface
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class NfcSwitchOnDialogListener : DialogFragmentManager.ProgressDialogListener {

    /**
     * Called when nfc switch on dialog was canceled
     */
    var onCancelAction: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        onCancelAction?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
    }
}
