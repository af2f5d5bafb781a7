/*
 * A failure-status dialog with a transparent window background. It closes itself three seconds
 * after each resume, and closes at once when it is recreated from saved state.
 */
package ru.ralveno.ui.requisites.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.ralveno.products.R

class GetRequisitesFailStatusDialog : DialogFragment(R.layout.dialog_get_requisites_fail_status) {

    companion object {
        fun newInstance(): GetRequisitesFailStatusDialog {
            return GetRequisitesFailStatusDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes itself three seconds after being shown
        Handler(Looper.getMainLooper()).postDelayed({
            // The dialog may already be gone when the delayed callback runs, so it is only
            // dismissed while still showing. State loss is allowed because the callback can fire
            // after the state has been saved.
            if (this.dialog != null && this.dialog!!.isShowing) {
                dismissAllowingStateLoss()
            }
        }, 3000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            dismissAllowingStateLoss()
        }
        var dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
