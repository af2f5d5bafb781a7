/*
 * Closes the browser activity once the error dialog is dismissed, after the base listener's own
 * dismiss handling runs.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.DialogInterface

import ru.ralveno.ui.base.fragment.DialogFragmentManager

class OnReceivedErrorDialogListener(private val activity: BrowserActivity) : DialogFragmentManager.SimpleDialogListener() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity.finish()
    }
}
