/*
 * Lists the three actions offered on a ready statement, each mapped to its own icon and label
 * resource through the DialogAction interface; Parcelize lets the constants travel in a Bundle.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import kotlinx.parcelize.Parcelize
import ru.ralveno.selfemployed.DialogAction
import ru.ralveno.selfemployed.R

@Parcelize
enum class DialogActions : DialogAction {
    SEE_ACTION,
    DOWNLOAD_ACTION,
    SHARE_ACTION;

    override fun icon(): Int {
        return when (this) {
            SEE_ACTION -> R.drawable.A
            DOWNLOAD_ACTION -> R.drawable.C
            SHARE_ACTION -> R.drawable.H
        }
    }

    override fun string(): Int {
        return when (this) {
            SEE_ACTION -> R.string.b0
            DOWNLOAD_ACTION -> R.string.z
            SHARE_ACTION -> R.string.d0
        }
    }
}
