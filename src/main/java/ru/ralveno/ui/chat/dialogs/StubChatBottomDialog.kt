/*
 * Shows a bottom sheet whose title is the optional message. It has an action button and two close
 * controls, the close button and the icon, and each control forwards to a callback that create
 * supplies. The callbacks live in lateinit fields that only the factory assigns, so every call
 * first checks isInitialized; an instance built any other way ignores the taps. closeListener also
 * runs from onDismiss, so it can be reached both by a tap and by the dialog closing.
 */
package ru.ralveno.ui.chat.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.DialogChatStubBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
class StubChatBottomDialog :
    BaseBottomSheetDialogFragment<DialogChatStubBinding>(DialogChatStubBinding::inflate) {

    /**
     * When null, the title keeps whatever text the layout defines.
     */
    private var message: String? = null
    private lateinit var callBankListener: () -> Unit
    private lateinit var closeListener: () -> Unit

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Runs on every dismissal of the dialog, so closeListener is reached even when no close
     * control was tapped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::closeListener.isInitialized) {
            closeListener.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        message?.let {
            binding.titleText.text = it
        }

        // Tapping does not dismiss the sheet by itself; closing is left to the callback.
        binding.actionButton.setDebouncedClickListener {
            if (::callBankListener.isInitialized) {
                callBankListener.invoke()
            }
        }

        binding.closeButton.setDebouncedClickListener {
            if (::closeListener.isInitialized) {
                closeListener.invoke()
            }
        }
        binding.icon.setDebouncedClickListener {
            if (::closeListener.isInitialized) {
                closeListener.invoke()
            }
        }

    }

    companion object {

        /**
         * The values go into plain fields rather than a Bundle, so a fragment recreated by the
         * system has none of them.
         */
        fun create(
            message: String?,
            callBankListener: () -> Unit,
            closeListener: () -> Unit,
        ) = StubChatBottomDialog().apply {
            this.message = message
            this.callBankListener = callBankListener
            this.closeListener = closeListener
        }

    }
}
