/*
 * Shows a bottom sheet with a formatted message that contains the given email address. The close
 * icon only dismisses the sheet, while the action button opens the profile through Routing and
 * then dismisses.
 */
package ru.ralveno.statements.ui.dialogs

import android.os.Bundle
import android.text.Html
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.DialogEmailTooltipBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.dialogs.BundleString
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class EmailTooltipBottomSheetDialog() : BaseBottomSheetDialog<DialogEmailTooltipBinding>(
    DialogEmailTooltipBinding::inflate
) {

    /**
     * Kept in the arguments, so a dialog that the system makes anew shows the same address.
     */
    private var email by BundleString()

    /**
     * Used to build the dialog directly; the no-argument constructor stays so the system can
     * recreate the fragment, which then reads email back from the arguments.
     */
    constructor(email: String) : this() {
        this.email = email
    }

    private val routing by inject<Routing>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string resource is formatted with the address and then parsed as HTML, so markup in
        // the resource shows as styled text.
        binding.messageText.text = Html.fromHtml(getString(R.string.email_tooltip_text, email))

        binding.closeIcon.setDebouncedClickListener { dismiss() }
        binding.actionButton.setDebouncedClickListener {
            routing.openProfile()
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(email: String) = EmailTooltipBottomSheetDialog(email)
    }
}
