/*
 * Progress dialog listener that runs the supplied action when the dialog is cancelled and does
 * nothing when it is dismissed.
 */
package ru.ralveno.ui.routing

import android.content.DialogInterface
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class AppRoutingProgressDialogListener(
    private val onCancelAction: () -> Unit
) : DialogFragmentManager.ProgressDialogListener {

    override fun onCancel(dialog: DialogInterface) = onCancelAction.invoke()
    override fun onDismiss(dialog: DialogInterface) = Unit
}
