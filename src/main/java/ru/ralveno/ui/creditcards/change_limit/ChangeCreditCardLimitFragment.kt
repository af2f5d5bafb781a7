/*
 * Screen for raising a credit card limit. The account key comes from the arguments Bundle and is
 * passed to the Koin-built view model. onViewCreated loads the contract amount, feeds each input
 * change to the view model, and observes two LiveData streams. Limits and errors from those
 * streams both go through one render. The button opens a processing dialog as a child fragment.
 */
package ru.ralveno.ui.creditcards.change_limit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.products.databinding.FragmentChangeCreditCardLimitBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.creditcards.change_limit.processing_dialog.DialogChangeCreditCardLimitProcessing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.addDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Фрагмент изменения лимита по кредитной карте.
 */
internal class ChangeCreditCardLimitFragment :
    BaseMvvmFragment<FragmentChangeCreditCardLimitBinding>(FragmentChangeCreditCardLimitBinding::inflate) {

    /**
     * Koin builds the view model with contractId as its constructor parameter, so the Bundle from
     * createArguments must be set before the view model is first used.
     */
    override val viewModel: ChangeCreditCardLimitViewModel
        by viewModel(parameters = { parametersOf(contractId) })

    /**
     * Returns null when there are no arguments or the key is absent; the Bundle is read again on
     * every access.
     */
    private val contractId: AccountKey? get() = arguments
        ?.let {
            if (!it.containsKey(CONTRACT_ID_KEY)) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the typed overload is used; below that, a Parcelable of
                // another class becomes null through the safe cast.
                it.getParcelable(CONTRACT_ID_KEY, AccountKey::class.java)
            } else {
                it.getParcelable<Parcelable>(CONTRACT_ID_KEY) as? AccountKey
            }
        }


    /**
     * Both the error stream and the limits stream come here, so an error and the limits can be
     * shown at the same time.
     */
    private fun render(viewState: ChangeCreditCardLimitViewState) {
        when (viewState) {
            is ShowError -> {
                // A null message, which the view model sends at the start of each input check,
                // removes the error shown before.
                binding.moneyInput.setError(viewState.message)
            }

            is ShowLimits -> {
                showLimits(viewState)
            }
        }
    }

    /**
     * The current and the new limit use the same money style, so only their values differ.
     */
    private fun showLimits(viewData: ShowLimits) {
        with(binding) {
            valueText.setText(
                MoneyUtils.MoneyStringBuilder()
                    .setMoney(viewData.currentLimit)
                    .setBoldInteger(false)
                    .setAlternateStyle()
                    .build()
            )
            amountText.setText(
                MoneyUtils.MoneyStringBuilder()
                    .setMoney(viewData.newLimit)
                    .setBoldInteger(false)
                    .setAlternateStyle()
                    .build()
            )
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again if it is recreated.
     */
    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { viewState ->
            render(viewState)
        }

        viewModel.getErrorData().observe(viewLifecycleOwner) { viewState ->
            render(viewState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The amount is loaded before the text listener is attached, so the first input check
        // already sees the contract amount.
        viewModel.loadContractAmount()

        with(binding) {
            moneyInput.addAfterTextChangedListener { viewModel.onAmountInput(it) }
            buttonView.setDebouncedClickListener {
                val processingDialog = DialogChangeCreditCardLimitProcessing()
                // The dialog goes to childFragmentManager, so it belongs to this fragment.
                processingDialog.addDialogFragment(childFragmentManager)
            }
            observeData()
        }

        binding.moneyInput.setSum(10000.0)
    }


    companion object {
        private const val CONTRACT_ID_KEY = "CONTRACT_ID_KEY"

        fun newInstance(bundle: Bundle): ChangeCreditCardLimitFragment {
            return ChangeCreditCardLimitFragment().apply {
                this.arguments = bundle
            }
        }

        /**
         * JvmStatic lets Java code call this as a static method on the class.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): ChangeCreditCardLimitFragment = newInstance(bundle)

        /**
         * Uses the same key that contractId reads back.
         */
        fun createArguments(accountKey: AccountKey): Bundle {
            return Bundle().apply {
                putParcelable(CONTRACT_ID_KEY, accountKey)
            }
        }
    }
}
