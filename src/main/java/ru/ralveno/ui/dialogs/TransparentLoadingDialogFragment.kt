/*
 * Shows a no-title loading dialog from layout z with style o, and runs the optional cancel action
 * only when the dialog is cancelled, not on other dismissals.
 */
package ru.ralveno.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ru.ralveno.coreui.R

class TransparentLoadingDialogFragment : DialogFragment(R.layout.z) {

    private var cancelAction: (() -> Unit)? = null

    fun setCancelAction(action: (() -> Unit)?) {
        cancelAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance closes at once, since cancelAction is a plain field and is not kept
        // across recreation.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NO_TITLE, R.style.o)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }
}
