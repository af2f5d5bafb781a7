/*
 * Reacts to a ChatFragment's progress dialog: dismissal is ignored, while cancelling it asks the
 * host activity, when attached, to go back.
 */
package ru.ralveno.ui.chat.main

import android.content.DialogInterface
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class ChatFragmentProgressListener internal constructor(private val fragment: ChatFragment) :
    DialogFragmentManager.ProgressDialogListener {

    override fun onDismiss(dialog: DialogInterface?) {
        return
    }

    override fun onCancel(dialog: DialogInterface?) {
        fragment.activity?.onBackPressed()
    }

}
