/*
 * Shows a full-screen dialog about a loyalty application, filled from values that a nested builder
 * copies into it before it is shown. onCreate sets the full-screen style, onStart stretches the
 * window, and onViewCreated tints the status bar, fills the texts and wires the buttons. Close and
 * OK only dismiss the dialog. When the bonus amount is above zero, a bonus view appears whose use
 * action opens the loyalty contract through Routing and then dismisses.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.LayoutMultibonusApplicationBinding
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ColorUtil
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.binding.viewBinding

class LoyaltyApplicationDialog : DialogFragment(R.layout.layout_multibonus_application) {
    /**
     * These are set only by the builder's build(); a null value leaves the layout's own text in
     * place or keeps the bonus view hidden.
     */
    private var message: String? = null
    private var title: String? = null
    private var okButtonText: String? = null
    private var bonusAmount: Double? = null
    private var loyalty: EnterLoyalty? = null
    private var contractId: String? = null
    private val routing by inject<Routing>()
    private val binding by viewBinding(LayoutMultibonusApplicationBinding::bind)

    // Dark status bar colors get light icons, light colors get dark icons
    @SuppressLint("WrongConstant")
    private fun applyStatusBarColor(view: View, color: Int) {
        if (ColorUtil.isDarkColor(color)) {
            // Clears only the light-status-bar flag and leaves the other visibility flags as they
            // were.
            view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            view.systemUiVisibility = view.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        dialog?.window?.statusBarColor = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so that the window fills the screen in
        // both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStatusBarColor(view, ContextCompat.getColor(requireContext(), R.color.dialog_status_bar))

        binding.imageClose.setDebouncedClickListener { onCloseClicked() }
        binding.okBtn.setDebouncedClickListener { onOkClicked() }

        // The title goes to the subtitle view and the message to the title view, as the bindings
        // name them.
        title?.let { binding.subtitleText.text = it }
        message?.let { binding.titleText.text = it }
        okButtonText?.let { binding.okBtn.text = it }

        // A null, zero or negative amount leaves the bonus view untouched. toInt drops the
        // fraction, so 12.9 shows as 12.
        bonusAmount?.takeIf { it > 0.0 }?.let {
            with(binding.useBonusesView) {
                setBonusAmount(it.toInt())
                onUseAction = { submitApplication() }
                show()
            }
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onOkClicked() {
        dismiss()
    }

    private fun submitApplication() {
        // Without a loyalty nothing opens, but the dialog still closes. A null contract id is
        // passed as an empty string.
        loyalty?.let { routing.openLoyaltyContract(it, contractId = contractId.orEmpty()) }
        dismiss()
    }

    class LoyaltyApplicationDialogBuilder {
        /**
         * Each builder creates one dialog, so calling build() twice returns the same instance with
         * its fields overwritten.
         */
        private val dialog = LoyaltyApplicationDialog()
        private var message: String? = null
        private var title: String? = null
        private var okButtonText: String? = null
        private var bonusAmount: Double? = null
        private var loyalty: EnterLoyalty? = null
        private var contractId: String? = null

        fun bonusAmount(bonusAmount: Double?) = apply { this.bonusAmount = bonusAmount }

        fun okButtonText(btnOkText: String?) = apply { this.okButtonText = btnOkText }

        fun contractId(contractId: String?) = apply { this.contractId = contractId }

        fun loyalty(loyalty: EnterLoyalty?) = apply { this.loyalty = loyalty }

        fun message(message: String?) = apply { this.message = message }

        fun title(title: String?) = apply { this.title = title }

        fun build(): LoyaltyApplicationDialog {
            dialog.message = message
            dialog.title = title
            dialog.okButtonText = okButtonText
            dialog.bonusAmount = bonusAmount
            dialog.loyalty = loyalty
            dialog.contractId = contractId
            return dialog
        }
    }
}
