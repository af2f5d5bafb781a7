/*
 * Shows a bottom sheet built from a title and a hide callback that newInstance provides. Each of
 * the three buttons reports a metric event and then dismisses the sheet. Only the don't-show-again
 * button also runs the hide callback. Both fields are kept only on this instance and are never put
 * into arguments or saved state, so a dialog that the system recreates has them null.
 */
package ru.ralveno.ui.non_tokenized_cards.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.products.R
import ru.ralveno.products.databinding.DialogPopupHideBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PopUpHideBottomSheetDialog :
    BaseBottomSheetDialog<DialogPopupHideBinding>({ i, c, b -> DialogPopupHideBinding.inflate(i, c, b) }) {

    // When this is null, onViewCreated skips the let block and both texts keep the values from the
    // layout.
    private var titleText: String? = null
    // The caller's callback, run only from onDontShowAgainClick; the other two buttons never touch
    // it.
    private var hideAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            titleText?.let {
                textSecond.text = it
                // The same title is also put into the description string resource, so both texts
                // show it.
                textFirst.text = getString(R.string.popup_hide_description, it)
            }

            // Each handler receives the dialog explicitly because the handlers live in the
            // companion object and cannot reach instance members otherwise.
            buttonFirst.setDebouncedClickListener { onRemindClick(this@PopUpHideBottomSheetDialog) }
            imageFirst.setDebouncedClickListener { onCloseClick(this@PopUpHideBottomSheetDialog) }
            buttonSecond.setDebouncedClickListener { onDontShowAgainClick(this@PopUpHideBottomSheetDialog) }
        }
    }

    companion object {
        fun newInstance(
            titleText: String?,
            hideAction: () -> Unit
        ): PopUpHideBottomSheetDialog = PopUpHideBottomSheetDialog().apply {
            this.titleText = titleText
            this.hideAction = hideAction
        }

        /**
         * Reports the same event as onCloseClick, so the metric does not distinguish the remind
         * button from the close icon.
         */
        private fun onRemindClick(dialog: PopUpHideBottomSheetDialog) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLOSE_SECOND_TOKENIZE_POPUP_MIR_PAY)
            dialog.dismiss()
        }

        private fun onCloseClick(dialog: PopUpHideBottomSheetDialog) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLOSE_SECOND_TOKENIZE_POPUP_MIR_PAY)
            dialog.dismiss()
        }

        /**
         * The hide callback runs before dismiss, so it executes while the dialog is still
         * attached.
         */
        private fun onDontShowAgainClick(dialog: PopUpHideBottomSheetDialog) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.ENTER_BUTTON_NO_MORE_TOKENIZE_POPUP)
            dialog.hideAction?.invoke()
            dialog.dismiss()
        }
    }
}
