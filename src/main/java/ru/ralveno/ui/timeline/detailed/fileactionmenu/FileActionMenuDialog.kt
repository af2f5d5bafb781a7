/*
 * Bottom sheet that offers view and share actions for a file. newInstance packs the request code,
 * the two label string resources and a receipt type into arguments, and the lazy fields read them
 * back on first use. Tapping a label sends a FileActionType and the receipt type to the parent
 * fragment's onActivityResult with the stored request code, then dismisses. Cancel dismisses
 * without sending anything.
 */
package ru.ralveno.ui.timeline.detailed.fileactionmenu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.DialogFileActionsBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FileActionMenuDialog :
    WrapContentBaseBottomSheetDialog<DialogFileActionsBinding>(DialogFileActionsBinding::inflate) {

    /**
     * Read lazily from the Bundle set by newInstance. The -1 only applies when arguments is
     * absent, since Bundle.getInt returns 0 for a missing key.
     */
    private val requestCode by lazy { arguments?.getInt(REQUEST_CODE) ?: -1 }
    /**
     * String resource ids for the two labels. As with requestCode, the 0 fallback is used only
     * when there are no arguments at all.
     */
    private val shareButtonId by lazy {
        arguments?.getInt(SHARE_BUTTON_ID)
            ?: 0
    }
    private val viewButtonId by lazy {
        arguments?.getInt(VIEW_BUTTON_ID)
            ?: 0
    }

    private val receiptType by lazy { arguments?.getString(RECEIPT_TYPE) ?: "" }

    // Reports the chosen action to the parent fragment and closes the dialog
    private fun finishWithResult(operationType: FileActionType) {
        val parent = parentFragment
        if (parent != null) {
            val intent = Intent()
            intent.putExtra(RESULT_INTENT_FIELD, operationType)
            intent.putExtra(RECEIPT_TYPE, receiptType)
            parent.onActivityResult(requestCode, Activity.RESULT_OK, intent)
        }
        // Dismisses even after the host's state is saved, so a late tap does not throw. Without a
        // parent fragment the choice is dropped, but the dialog still closes.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The share label goes on subtitleText and the view label on titleText, and each view's
        // click reports the matching action.
        binding.subtitleText.text = getString(shareButtonId)
        binding.titleText.text = getString(viewButtonId)
        binding.titleText.setDebouncedClickListener { finishWithResult(FileActionType.VIEW) }
        binding.subtitleText.setDebouncedClickListener { finishWithResult(FileActionType.SHARE) }
        binding.btnCancel.setDebouncedClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(
            requestCode: Int,
            @StringRes shareButtonTextId: Int = R.string.file_action_share,
            @StringRes viewButtonTextId: Int = R.string.file_action_view,
            receiptType: String = ""
        ): BottomSheetDialogFragment {
            val dialog = FileActionMenuDialog()
            val bundle = Bundle()
            bundle.putInt(REQUEST_CODE, requestCode)
            bundle.putInt(SHARE_BUTTON_ID, shareButtonTextId)
            bundle.putInt(VIEW_BUTTON_ID, viewButtonTextId)
            bundle.putString(RECEIPT_TYPE, receiptType)

            dialog.arguments = bundle
            return dialog
        }

        private const val REQUEST_CODE = "requestCode"
        private const val VIEW_BUTTON_ID = "viewButtonId"
        private const val SHARE_BUTTON_ID = "shareButtonId"
        private const val RECEIPT_TYPE = "receiptType"
        private const val RESULT_INTENT_FIELD = "result"
    }
}
