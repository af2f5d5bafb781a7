/*
 * Forwards a progress dialog's cancel to cancelCallback when one is set; a dismissal alone
 * triggers nothing.
 */
package ru.ralveno.utils

import android.content.DialogInterface
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class ShowProgressListener : DialogFragmentManager.ProgressDialogListener {
    var cancelCallback: (() -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {}
    override fun onCancel(dialog: DialogInterface) {
        cancelCallback?.invoke()
    }
}
