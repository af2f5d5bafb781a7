/*
 * Shows the cash-withdrawal screen for one account and turns view-model states into UI actions.
 * The account key arrives in the arguments built by newArguments and is passed to the view model
 * when it is first accessed. onViewCreated subscribes to two streams, viewData for results and
 * loadingState for the spinner. It then loads the contract, wires the submit button to a QR
 * request and wires the content area to the map. A QR request puts the button into loading mode, a
 * QR result or error restores it, and the error dialog's retry repeats the same request.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.databinding.FragmentCashWithdrawalBinding
import ru.ralveno.applogger.R
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.status_dialog.DialogStatusModel
import ru.ralveno.ui.dialogs.status_dialog.StatusActionModel
import ru.ralveno.ui.dialogs.status_dialog.StatusButtonModel
import ru.ralveno.ui.dialogs.status_dialog.StatusDialog
import ru.ralveno.ui.dialogs.status_dialog.StatusType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.show

class CashWithdrawalFragment : BaseMvvmFragment<FragmentCashWithdrawalBinding>(FragmentCashWithdrawalBinding::inflate),
    ColoredStatusBar {

    companion object {
        const val KEY_ACCOUNT = "account_key"

        @JvmStatic
        fun createFragment(extras: Bundle?): CashWithdrawalFragment {
            return CashWithdrawalFragment().apply {
                // A null extras gives an empty Bundle, so the account key lookup fails later, when
                // the view model is first created.
                arguments = extras ?: Bundle()
            }
        }

        fun newArguments(accountKey: AccountKey) = Bundle().apply {
            putParcelable(KEY_ACCOUNT, accountKey)
        }

    }

    // Reads the account key from the fragment arguments; it must be present and of the right type
    private var accountKey: AccountKey by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_ACCOUNT)
        // A null value passes this check but still throws at the cast below, because AccountKey is
        // non-nullable.
        if (value != null && value !is AccountKey) {
            throw ClassCastException("Property $KEY_ACCOUNT has different class type")
        }
        value as AccountKey
    }

    /**
     * Built lazily: the first access reads accountKey from the arguments and hands it to the view
     * model as a constructor parameter.
     */
    override val viewModel by viewModel<CashWithdrawalViewModel>() { parametersOf(accountKey) }

    private val routing: Routing by inject()

    private fun hideLoading() {
        binding.progressBar.hide()
        // Restores the caption that showLoading blanks.
        binding.submitButton.setTitle(R.string.btn_establish)
    }

    private fun startQrRequest() {
        showLoading()
        viewModel.requestQrCode()
    }

    private fun openMap(filters: POIFiltersData) {
        routing.poiMap(filters, true)
    }

    private fun showQrCode(model: QrCodeForLocalCardUIModel) {
        hideLoading()
        routing.localCardQrCode(requireActivity().supportFragmentManager, model)
    }

    private fun handleLoadingState(state: CashWithdrawalState) {
        // Only the two loading markers act here; any other state on this stream is ignored.
        when (state) {
            ShowLoading -> showLoading()
            HideLoading -> hideLoading()
            else -> {}
        }

    }

    private fun handleState(state: CashWithdrawalState) {

        when (state) {
            is ShowQrCode -> showQrCode(state.model)
            is ShowError -> showError(state.requestError)
            is Finish -> activity?.finish()
            is ShowMap -> openMap(state.filters)
            else -> {}
        }
    }

    private fun showError(requestError: RequestError?) {
        hideLoading()
        // Declared lateinit so the retry and home callbacks can refer to the dialog they are built
        // into; those callbacks only run after the assignment below completes.
        lateinit var statusDialog: StatusDialog

        statusDialog = StatusDialog.newInstance(
            DialogStatusModel(
                statusType = StatusType.FAILURE.apply {
                    statusTitle = getString(R.string.request_error_title)
                    // Uses the HTTP exception's own message when a context is attached. Any other
                    // cause, a null error or a null built message falls back to the generic text.
                    statusSubtitle = when (val exception = requestError?.cause) {
                        is HttpException -> {
                            (context?.let { exception.buildMessage(it, exception) })
                                ?: getString(R.string.request_error_other)
                        }
                        else -> getString(R.string.request_error_other)
                    }
                },
                actions = mutableListOf<StatusActionModel>().apply {
                    add(
                        StatusActionModel(
                            R.drawable.ic_repeat,
                            getString(R.string.try_again_text)
                        ) {
                            // Dismisses first, then reruns the request, which switches the button
                            // back into loading mode.
                            statusDialog.dismissAllowingStateLoss()
                            startQrRequest()
                        })
                },
                buttonModel = StatusButtonModel(getString(R.string.to_main_page)) {
                    // Dismisses, navigates back, then closes the hosting activity.
                    statusDialog.dismissAllowingStateLoss()
                    routing.back()
                    finishActivity()
                }
            )
        )
        statusDialog.show(childFragmentManager, StatusDialog::class.java.simpleName)
    }

    private fun showLoading() {
        binding.progressBar.show()
        // Blanks the caption so only the progress bar shows inside the button.
        binding.submitButton.setTitle("")
    }

    private fun observeData() {
        // Both observers are bound to the view lifecycle, so they stop with the view and are
        // registered again on each onViewCreated.
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            handleLoadingState(state)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the light style holds whenever the fragment returns to the
        // foreground.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before loadContract so its results reach this view.
        observeData()
        viewModel.loadContract()
        binding.submitButton.setDebouncedClickListener { startQrRequest() }
        binding.contentLayout.setDebouncedClickListener {
            viewModel.showMap()
        }
    }


    override fun statusBarColor(): Int {
        // A color resource id, not a color value.
        return R.color.colorImmutableWhite
    }
}
