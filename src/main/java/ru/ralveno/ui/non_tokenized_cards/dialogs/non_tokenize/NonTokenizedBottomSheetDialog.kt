/*
 * Shows a bottom sheet that lists items and lets the user pick one. The done button passes the
 * adapter's selected container to buttonDoneAction. Every field comes from newInstance and is kept
 * only on the instance. For that reason a sheet restored from saved state dismisses itself right
 * away. Closing goes through the close icon or through the dismiss listener installed on the
 * dialog, and either path runs closeDialog.
 */
package ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.products.databinding.DialogItemNonTokenizedPickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter.NonTokenizedItemsAdapter
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class NonTokenizedBottomSheetDialog :
    BaseBottomSheetDialog<DialogItemNonTokenizedPickerBinding>({ i, c, b ->
        DialogItemNonTokenizedPickerBinding.inflate(i, c, b)
    }) {

    // These defaults stay in place on recreation, because newInstance is the only code that sets
    // them.
    private var title = ""
    private var subtitle = ""
    private var buttonText = ""
    private var items: List<*>? = null
    // Receives adapter.selectedContainer, and onDismiss clears it, so it cannot run after the
    // sheet has closed.
    private var buttonDoneAction: ((Any?) -> Unit)? = null
    private var closeDialog: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The open event is reported only on first creation, not when the sheet is restored.
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_TOKENIZE_POPUP)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        buttonDoneAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content was lost with the instance fields, so the restored sheet dismisses itself,
        // although the views below are still bound with empty defaults.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        binding.apply {
            textSecond.text = title
            button.text = buttonText

            // An empty subtitle hides the first text instead of showing a blank line.
            if (subtitle.isNotEmpty()) {
                textFirst.show()
                textFirst.text = subtitle
            } else {
                textFirst.hide()
            }

            val adapter = NonTokenizedItemsAdapter().apply {
                setSelectedListener { onItemSelected(binding, this) }
            }
            recyclerFirst.adapter = adapter
            // A null list becomes an empty one, and the unchecked cast assumes every element is a
            // BaseModelContainer<*>.
            adapter.setItems((items ?: emptyList<Any?>()) as List<BaseModelContainer<*>>)

            // Long lists are shown in the scrollable container instead
            if (adapter.itemCount > 3) {
                // Four items take this branch, while three stay in recyclerFirst. Both recyclers
                // share a single adapter, so the selection is the same whichever one is visible.
                scrollView.visibility = View.VISIBLE
                recyclerSecond.adapter = adapter
                recyclerSecond.visibility = View.VISIBLE
                recyclerFirst.visibility = View.GONE
            }

            button.setDebouncedClickListener { onButtonDone(this@NonTokenizedBottomSheetDialog, adapter) }
            imageFirst.setDebouncedClickListener { onCloseClicked(this@NonTokenizedBottomSheetDialog) }

            // This replaces the listener that DialogFragment installs on its dialog, so
            // onDialogDismissed has to forward to onDismiss itself.
            dialog?.setOnDismissListener { dialogInterface ->
                onDialogDismissed(this@NonTokenizedBottomSheetDialog, dialogInterface)
            }
        }
    }

    companion object {
        fun newInstance(
            title: String,
            subtitle: String,
            buttonText: String,
            list: List<*>,
            buttonDoneAction: (Any?) -> Unit,
            closeDialog: () -> Unit
        ): NonTokenizedBottomSheetDialog = NonTokenizedBottomSheetDialog().apply {
            this.title = title
            this.subtitle = subtitle
            this.buttonText = buttonText
            this.items = list
            this.buttonDoneAction = buttonDoneAction
            this.closeDialog = closeDialog
        }

        private fun onItemSelected(
            binding: DialogItemNonTokenizedPickerBinding,
            adapter: NonTokenizedItemsAdapter
        ) {
            // Posting delays the change until the current layout and click handling finish.
            binding.linearLayout.post { onSelectionConfirmed(binding, adapter) }
        }

        private fun onSelectionConfirmed(
            binding: DialogItemNonTokenizedPickerBinding,
            adapter: NonTokenizedItemsAdapter
        ) {
            // Clearing the listener means only the first selection hides the layout, and later
            // picks do nothing here.
            binding.linearLayout.gone()
            adapter.setSelectedListener(null)
        }

        private fun onButtonDone(
            dialog: NonTokenizedBottomSheetDialog,
            adapter: NonTokenizedItemsAdapter
        ) {
            // The action runs before the dismiss, and the dismiss listener then also runs
            // closeDialog, because this path leaves it set.
            dialog.buttonDoneAction?.invoke(adapter.selectedContainer)
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.CONNECT_TO_MIR_PAY)
            dialog.dismissAllowingStateLoss()
        }

        private fun onCloseClicked(dialog: NonTokenizedBottomSheetDialog) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLOSE_POPUP_MIR_PAY)
            // Dismiss is requested first, then closeDialog is called directly, once.
            val close = dialog.closeDialog
            // Nulling the field first makes the dismiss listener find nothing, so closeDialog runs
            // once and not twice.
            dialog.closeDialog = null
            dialog.dismissAllowingStateLoss()
            close?.invoke()
        }

        private fun onDialogDismissed(
            dialog: NonTokenizedBottomSheetDialog,
            dialogInterface: DialogInterface
        ) {
            // Runs on every dismissal unless onCloseClicked has already cleared closeDialog.
            dialog.closeDialog?.invoke()
            // Called by hand because the replaced listener no longer reaches the fragment, and
            // without it buttonDoneAction would never be cleared.
            dialog.onDismiss(dialogInterface)
        }
    }
}
