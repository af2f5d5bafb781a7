/*
 * Retained, non-cancelable DialogFragment that shows an indeterminate progress dialog with a
 * message. Companion helpers add and find it under one tag: showIfAbsent adds a new instance only
 * when none is found, and dismissIfShown closes one if present. The message travels in the
 * arguments bundle from createFragment to onCreateDialog. Both adding and dismissing allow state
 * loss, so they do not throw after the host's state is saved.
 */
package ru.ralveno.ui.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.ralveno.utils.view.Views

class ProgressDialogFragment : DialogFragment() {

    override fun dismiss() {
        // Every dismiss call is routed to the state-loss-allowing variant.
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining keeps the fragment across configuration changes, and turning off cancel stops
        // back presses from closing it.
        retainInstance = true
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(activity)
        // requireArguments throws if the fragment was created without the arguments set by
        // createFragment.
        dialog.setMessage(requireArguments().getString(PROGRESS_MESSAGE))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.isIndeterminate = true
        return dialog
    }

    override fun onDestroyView() {
        // Clears the dismiss message while a retained instance's view is torn down, so the old
        // dialog's dismissal does not report back and close the fragment.
        if (dialog != null && retainInstance) dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    companion object {
        private const val PROGRESS_MESSAGE = "progress-message"
        private val TAG = ProgressDialogFragment::class.java.simpleName

        /**
         * @param fm Менеджер фрагментов
         * @param message Сообщение после прогресса
         */
        fun showIfAbsent(fm: FragmentManager, message: String) {
            if ((fm.findFragmentByTag(TAG) as ProgressDialogFragment?) == null) {
                fm.beginTransaction()
                    .add(createFragment(message), TAG)
                    .commitAllowingStateLoss()
            }
        }

        /**
         * Если фрагмент существует то диалог будет закрыт
         * @param fm Менеджер фрагментов
         *
         * @return Отображен ли диалог или нет
         */
        fun dismissIfShown(fm: FragmentManager): Boolean {
            // Returns true only when a fragment under the tag was found and dismissed.
            val fragment = Views.findFragmentByTag(fm, TAG) as ProgressDialogFragment?
            if (fragment != null) {
                fragment.dismiss()
                return true
            }
            return false
        }

        private fun createFragment(message: String): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            val args = Bundle()
            args.putString(PROGRESS_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }
}
