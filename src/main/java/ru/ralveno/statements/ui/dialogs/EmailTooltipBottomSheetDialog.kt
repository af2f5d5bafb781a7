package ru.ralveno.statements.ui.dialogs

import android.os.Bundle
import android.text.Html
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.DialogEmailTooltipBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class EmailTooltipBottomSheetDialog(private val email: String) : BaseBottomSheetDialog<DialogEmailTooltipBinding>(
    DialogEmailTooltipBinding::inflate
) {

    /**
     * Resolved on first access, that is, the first tap on the profile button.
     */
    private val routing by inject<Routing>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The resource text is HTML; the email is substituted in first, then the whole string is
        // parsed.
        binding.messageText.text = Html.fromHtml(getString(R.string.email_tooltip_text, email))

        binding.closeIcon.setDebouncedClickListener { dismiss() }
        binding.actionButton.setDebouncedClickListener {
            routing.openProfile()
            dismiss()
        }
    }

    companion object {
        /**
         * Lets Java callers use EmailTooltipBottomSheetDialog.createFragment without going through
         * Companion.
         */
        @JvmStatic
        fun createFragment(email: String) = EmailTooltipBottomSheetDialog(email)
    }
}
