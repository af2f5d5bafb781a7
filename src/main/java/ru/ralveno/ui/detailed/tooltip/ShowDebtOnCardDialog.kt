/*
 * Bottom sheet that shows how much must be paid to fully repay a card contract. On view creation
 * it observes the view model's two LiveData streams, asks for texts matching the card kind and
 * starts the debt request. Every emitted state passes through renderState, which picks one of four
 * view setups. Load states switch between the progress bar, the error layout and the amount title,
 * while SetTexts only fills the amount and footer labels, so the two streams never touch the same
 * views. The contract is read from the arguments that newInstance fills in.
 */
package ru.ralveno.ui.detailed.tooltip

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentShowDebtOnCardBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.dialogs.BundleParcelable
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.extensions.setVisible

class ShowDebtOnCardDialog : BaseBottomSheetDialog<FragmentShowDebtOnCardBinding>(
    FragmentShowDebtOnCardBinding::inflate
) {

    private val viewModel: ShowDebtOnCardViewModel by inject()

    /**
     * Set in newInstance and kept in the arguments, so a dialog that the system makes anew shows
     * the same contract.
     */
    private var container: BaseContractContainer<*> by BundleParcelable("container")

    companion object {
        // Static for Java callers; it only delegates to newInstance.
        @JvmStatic
        fun createFragment(container: BaseContractContainer<*>) = newInstance(container)

        fun newInstance(container: BaseContractContainer<*>): ShowDebtOnCardDialog {
            return ShowDebtOnCardDialog().also {
                it.container = container
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Texts are chosen once per view creation from config, while loadDebt first emits Loading
        // and later ShowData or ShowError.
        observeData()

        viewModel.selectTexts(container)

        viewModel.loadDebt(container.contractId)

        binding.iconView.setDebouncedClickListener {
            dismissFromClose()
        }
    }

    private fun observeData() {
        // Both streams end in renderState, and they are tied to the view lifecycle, so updates
        // stop once the view is destroyed.
        viewModel.viewData.observe(viewLifecycleOwner) { handleViewState(it) }
        viewModel.textsData.observe(viewLifecycleOwner) { handleDataState(it) }
    }

    private fun handleViewState(viewState: ShowDebtOnCardViewState) {
        renderState(viewState)
    }

    private fun handleDataState(viewState: ShowDebtOnCardViewState) {
        renderState(viewState)
    }

    private fun dismissFromClose() {
        dismiss()
    }

    private fun showTexts(state: SetTexts) {
        with(binding) {
            // If the config has no entry for the card kind, the model is null and both labels are
            // left empty.
            amountView.text = state.debtTextModel?.mainLabel
            footerView.text = state.debtTextModel?.sublabel
        }
    }

    private fun showLoading() {
        with(binding) {
            // Inside with(binding), container is the binding's view and not the contract property,
            // because the binding is the innermost receiver.
            progressBar.visible()
            container.gone()
            titleView.gone()
        }
    }

    private fun showError() {
        with(binding) {
            container.visible()

            // Tapping the error layout retries the request
            container.setDebouncedClickListener {
                // Each retry adds a new subscription, which emits Loading first and so hides this
                // layout again.
                requestDebtData()
            }

            progressBar.gone()
            titleView.gone()
        }
    }

    private fun showData(state: ShowData) {
        with(binding) {
            progressBar.gone()
            container.gone()
            // Example: a present sum with a null message shows only the formatted amount, and a
            // null sum hides the title and leaves its text null.
            titleView.setVisible(state.sum != null)

            // The amount is rebuilt from its string form, with bold integer digits and the same
            // debt colour on the number, the fraction and the currency symbol.
            titleView.text = state.sum?.let { sum ->
                MoneyUtils.MoneyStringBuilder()
                    .setAmountFromString(sum.toString())
                    .setBoldAmount(true)
                    .setBoldInteger(true)
                    .setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.debt_amount))
                    .setFractionColor(ContextCompat.getColor(requireContext(), R.color.debt_amount))
                    .setSymbolColor(ContextCompat.getColor(requireContext(), R.color.debt_amount))
                    .build()
            }
            subtitleView.text = state.message
            subtitleView.setVisible(state.message != null)
        }
    }

    private fun renderState(state: ShowDebtOnCardViewState) {
        // Exhaustive over the sealed state: error, loaded data, loading and texts.
        when (state) {
            is ShowError -> showError()
            is ShowData -> showData(state)
            is Loading -> showLoading()
            is SetTexts -> showTexts(state)
        }
    }

    private fun requestDebtData() {
        viewModel.loadDebt(container.contractId)
    }

}
