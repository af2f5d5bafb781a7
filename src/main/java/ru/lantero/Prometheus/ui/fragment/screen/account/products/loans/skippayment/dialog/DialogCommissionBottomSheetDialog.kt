package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.dialog

import android.os.Bundle
import android.view.View
import ru.lantero.Prometheus.databinding.DialogCommisionSkipPaymentBinding
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog

/**
 * Shows the commission texts of a skip-payment screen and offers no action other than closing.
 */
class DialogCommissionBottomSheetDialog :
    BaseBottomSheetDialog<DialogCommisionSkipPaymentBinding>(DialogCommisionSkipPaymentBinding::inflate) {
    
    /**
     * Set only by createFragment and not written to arguments, so it is null after the system
     * recreates the dialog.
     */
    private var screen: SkipPaymentScreen? = null
    
    companion object {
        
        @JvmStatic
        fun createFragment(skipPaymentScreen: SkipPaymentScreen): DialogCommissionBottomSheetDialog {
            return DialogCommissionBottomSheetDialog().apply {
                screen = skipPaymentScreen
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The screen data is not kept across recreation, so a restored dialog is closed
        if (savedInstanceState != null) {
            // This variant does not throw when state is already saved, so the dismissal is safe
            // this early.
            dismissAllowingStateLoss()
        }
        
        binding.message.text = screen?.commissionTitleMb
        binding.title.text = screen?.commissionDescriptionMb
        
        // The icon and the confirm button both just close the dialog.
        binding.icon.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirmButton.setOnClickListener { dismissAllowingStateLoss() }
        
    }
    
}
