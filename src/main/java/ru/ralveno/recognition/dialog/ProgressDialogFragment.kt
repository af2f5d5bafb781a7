/*
 * Shows an indeterminate progress dialog as a retained DialogFragment whose message and
 * cancelability come from its arguments, and offers a static way to close it. dismissIfShown finds
 * the fragment by its class-name tag, so it only sees an instance added under that same tag.
 */
package ru.ralveno.recognition.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ProgressDialogFragment : DialogFragment() {
    companion object {
        private val tag: String = ProgressDialogFragment::class.java.simpleName

        /**
         * Returns true when an instance was found and dismissed, and false when none was
         * registered.
         */
        fun dismissIfShown(fm: FragmentManager): Boolean {
            val fragment = findFragment(fm, tag) as ProgressDialogFragment?
            if (fragment == null) {
                return false
            }
            fragment.dismiss()
            return true
        }

        private fun findFragment(fm: FragmentManager, tag: String): Fragment? {
            return fm.findFragmentByTag(tag)
        }
    }

    /**
     * Dismiss allowing state loss
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * Initialize fragment
     * @param savedInstanceState saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
        // requireArguments throws if no arguments were set; a missing key reads as false, so the
        // dialog is then non-cancelable.
        setCancelable(requireArguments().getBoolean("progress-cancelable"))
    }

    /**
     * Create fragment dialog
     * @param savedInstanceState fragment saved instance state
     * @return dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(requireArguments().getString("progress-message"))
        dialog.setCancelable(requireArguments().getBoolean("progress-cancelable"))
        dialog.setCanceledOnTouchOutside(false)
        dialog.isIndeterminate = true

        return dialog
    }

    /**
     * Prepare fragment for destroy
     */
    override fun onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            val dialog = getDialog()
            dialog?.setDismissMessage(null)
        }

        super.onDestroyView()
    }
}
