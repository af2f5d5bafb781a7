/*
 * Shows a bottom sheet listing a contract's detailed items and turns taps on them into contract
 * actions. The factory sets the contract, its items and the title on plain fields before the
 * dialog is shown, and onViewCreated copies them into the adapter and header. Each adapter tap
 * reaches handleAction, which does one of three things: routes to another screen, calls the shared
 * ContractInfoViewModel, or, for hiding a credit, asks for confirmation and calls the view model
 * only on yes.
 */
package ru.ralveno.ui.detailed.dialog

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.databinding.DialogLoanBlockActionsBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.detailed.adapter.AdapterItemContainer
import ru.ralveno.ui.detailed.adapter.ContractInfoDetailedAdapter
import ru.ralveno.ui.detailed.adapter.ListenerParameter
import ru.ralveno.ui.detailed.info.ContractInfoViewModel
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

class LoanBlockActionsDialog : BaseBottomSheetDialog<DialogLoanBlockActionsBinding>(DialogLoanBlockActionsBinding::inflate) {

        private val routing by inject<Routing>()
        private val appLogger by inject<IAppLogger>()
        private val viewModel by viewModel<ContractInfoViewModel>()

        /**
         * The contract and its rows for the adapter. When null, the list stays empty while the
         * title is still shown.
         */
        private var containerWithItems: Pair<BaseContractContainer<*>, List<ContractDetailedItem>>? = null
        private var accountKey: AccountKey? = null
        private var displayName: String = ""

        /**
         * Built together with the dialog so that every item tap from the list arrives in
         * handleAction.
         */
        private val adapter = ContractInfoDetailedAdapter(::handleAction)

        private fun handleAction(action: DetailedAction, adapterItemContainer: AdapterItemContainer, listenerParameter: ListenerParameter?) {
            // The first destructured component is the contract that every branch acts on.
            val (container) = adapterItemContainer
            when(action) {
                DetailedAction.RENAME -> routing.renameContract(container)
                // Both balance actions go to the same view model call.
                DetailedAction.HIDE_BALANCE, DetailedAction.SHOW_BALANCE -> viewModel.unhideContract(container)
                DetailedAction.HIDE_CREDIT -> {
                    //Если нажали на кнопку скрыть кредит
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.HIDE_CREDIT_BUTTON)
                    // The view model call is deferred to the confirmation callback, so cancelling
                    // the prompt leaves the credit untouched.
                    routing.confirmationDialog(container.displayName, childFragmentManager) { onHideCreditConfirmed(container) }
                }
                else -> {}
            }
        }

        private fun onHideCreditConfirmed(container: BaseContractContainer<*>) {
            // Если нажали на кнопку скрыть кредит -> да
            viewModel.closeContractByType(container)
        }

        private fun onCloseClick(view: View) {
            dismissAllowingStateLoss()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val binding = this.binding
            containerWithItems?.let { (container, items) ->
                adapter.container = container
                adapter.setItems(items)
            }

            binding.textFirst.text = displayName
            binding.recyclerView.adapter = adapter

            // The state fields are set only by newInstance and are not stored in arguments, so a
            // recreated dialog would come back empty; it closes itself instead.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss()
            }

            binding.imageFirst.setOnClickListener(::onCloseClick)
        }

        companion object {
            fun newInstance(
                accountKey: AccountKey,
                name: String,
                containerWithItems: Pair<BaseContractContainer<*>, List<ContractDetailedItem>>?
            ) = LoanBlockActionsDialog().apply {
                this.accountKey = accountKey
                this.displayName = name
                this.containerWithItems = containerWithItems
            }
        }
    }
