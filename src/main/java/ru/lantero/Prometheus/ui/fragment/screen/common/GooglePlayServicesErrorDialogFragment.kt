/*
 * Shows the Play services error dialog for the code stored under "status" in the arguments, with
 * request code 0; missing arguments or a null dialog throw.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.GooglePlayServicesUtil

class GooglePlayServicesErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        return GooglePlayServicesUtil.getErrorDialog(args!!.getInt("status"), requireActivity(), 0)!!
    }

    companion object {}
}
