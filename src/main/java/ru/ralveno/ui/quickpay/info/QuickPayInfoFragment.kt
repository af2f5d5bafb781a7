/*
 * Shows the quick-pay status screen from two view-model streams. The state stream sets the
 * connected or not-connected look, or opens an error dialog. The result stream fills the limit,
 * used-up and remainder texts, the progress bar and an optional notice. Clicks are wired once in
 * onViewCreated, while data is reloaded on every onResume, so returning from another screen
 * refreshes it. The view model builds all texts, and this class only maps them onto views and
 * navigates.
 */
package ru.ralveno.ui.quickpay.info

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentQuickPayInfoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.ConfirmActionDialog
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class QuickPayInfoFragment : BaseMvvmFragment<FragmentQuickPayInfoBinding>(
    FragmentQuickPayInfoBinding::inflate
) {

    override val viewModel: QuickPayInfoViewModel by viewModel()

    /**
     * Runs after onViewCreated on first show and again on each return to the foreground, so
     * loadInfo is called once per resume, not once per view.
     */
    override fun onResume() {
        super.onResume()
        refreshInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.apply {
            state.observe(::handleViewState)
            result.observe(::showIpsInfo)
        }
    }

    private fun handleViewState(state: QuickPayInfoViewState) {
        // Any state other than QuickPayInfo, such as QuickPayLoadingError, falls through to the
        // error dialog.
        when (state) {
            is QuickPayInfo -> {
                if (state.response.ipsTransfersAllowed) showConnected() else showNotConnected()
                // The subscription entry appears only when ipsC2bSubscription is true in the
                // response.
                binding.layoutMe2MeSubscribe.visibility = if (state.response.ipsC2bSubscription) View.VISIBLE else View.GONE
            }
            else -> showError()
        }
    }

    private fun showIpsInfo(ipsInfo: IpsInfoResult) {
        binding.quickPayInfo.visibility = View.VISIBLE
        binding.textView12.text = ipsInfo.limitInPeriod
        binding.textView13.text = ipsInfo.usedUp
        binding.textView3.text = ipsInfo.remainder
        // dataForProgress must hold at least two entries: index 0 is the limit, used as max, and
        // index 1 is the month total, used as progress. For example, [100000, 25000] fills a
        // quarter of the bar.
        binding.progressBar.max = ipsInfo.dataForProgress.get(0)
        binding.progressBar.progress = ipsInfo.dataForProgress.get(1)
        // The notice block appears only when both title and text are non-empty; the view model
        // substitutes "" for either one when the response has no notification.
        if (ipsInfo.title != "" && ipsInfo.text != ""){
            binding.constraintLayout.visibility = View.VISIBLE
            binding.textView2.visibility = View.VISIBLE
            binding.constraintLayout.visibility = View.VISIBLE
            binding.textView2.text = ipsInfo.title
            binding.textView.text = ipsInfo.text
        }else{
            binding.constraintLayout.visibility = View.GONE
            binding.textView2.visibility = View.GONE
            binding.constraintLayout.visibility = View.GONE
        }
    }

    private fun setupClicks() {
        binding.layoutChooseBill.setDebouncedClickListener { openBillChoice() }
        binding.layoutMe2MeSubscribe.setDebouncedClickListener { openSubscriptions() }
        binding.layoutMe2MeSetup.setDebouncedClickListener { openIpsSetup() }
    }

    private fun openBillChoice() {
        findNavController().navigate(R.id.action_quickPayInfo_to_chooseBill)
    }

    private fun openSubscriptions() {
        viewModel.openSubscriptions()
    }

    private fun openIpsSetup() {
        viewModel.openIpsOrders()
    }

    private fun refreshInfo() {
        viewModel.loadInfo()
    }

    private fun closeHost() {
        activity?.finish()
    }

    /**
     * Sets the connect entry's click listener every time the connected state arrives, replacing
     * the previous listener.
     */
    private fun showConnected() {
        binding.imageView2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_quick_pay_enabled))
        binding.textView10.text = getString(R.string.quick_pay_enabled)
        binding.layoutConnectQuickPay.show()
        binding.layoutConnectQuickPay.setDebouncedClickListener { openConnect() }
    }

    private fun openConnect() {
        findNavController().navigate(R.id.action_quickPayInfo_to_connectQuickPay)
    }

    private fun showNotConnected() {
        binding.imageView2.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_quick_pay_disabled))
        binding.textView10.text = getString(R.string.quick_pay_disabled)
        binding.layoutConnectQuickPay.hide()
    }

    /**
     * Retry calls loadInfo again, while close finishes the host activity, leaving the whole flow
     * and not just this fragment.
     */
    private fun showError() {
        ConfirmActionDialog.createWithActions(
            getString(R.string.error_title),
            getString(R.string.error_loading_data),
            getString(R.string.retry),
            { refreshInfo() },
            getString(R.string.close),
            { closeHost() }
        ).show(childFragmentManager, null)
    }
}
