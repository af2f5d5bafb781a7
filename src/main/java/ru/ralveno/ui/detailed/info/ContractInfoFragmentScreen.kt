package ru.ralveno.ui.detailed.info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralveno.data.models.containers.AccountKey
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.detailed.ContractDetailedFragment
import ru.ralveno.ui.detailed.model.ActionCloseDeposit
import ru.ralveno.ui.detailed.model.ActionEarlyRepayment
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.products.databinding.FragmentInfoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.detailed.adapter.AdapterItemContainer
import ru.ralveno.ui.detailed.adapter.ContractInfoDetailedAdapter
import ru.ralveno.ui.detailed.adapter.ListenerParameter
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.InfoType
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate

/**
 * One page of the contract detail pager: the info rows or the actions list of one contract.
 * The class is kept in this file because ContractInfoFragment.kt of this package holds the
 * screen's top-level functions.
 */
class ContractInfoFragment : BaseMvvmFragment<FragmentInfoBinding>(ContractInfoFragmentInflater::inflate) {

    override val viewModel: ContractInfoViewModel by lazy(
        ContractInfoViewModelProvider(this, null, { this }, null, null)
    )

    private val sharedViewModel: ContractInfoSharedViewModel by lazy(
        SharedViewModelProvider(this, null, { requireActivity() }, null, null)
    )

    private val routing: Routing by lazy(RoutingProvider(this, null, null))

    private val configRepository: ConfigRepository by inject()

    private val infoType: InfoType by BundleExtractorDelegate(InfoTypeArgumentDelegate(INFO_TYPE, null))

    private val accountKey: AccountKey by BundleExtractorDelegate(AccountKeyArgumentDelegate(ACCOUNT_KEY, null))

    private val loggingHandler = ContractMarketingLoggingHandler()

    private val adapter = ContractInfoDetailedAdapter(::handleAction)

    /**
     * Told of the product picked in a cards row, so the detail screen can switch to it.
     */
    private var listener: ((BaseContractContainer<*>) -> Unit)? = null

    fun setListener(listener: (BaseContractContainer<*>) -> Unit) {
        this.listener = listener
    }

    private fun handleAction(action: DetailedAction, itemContainer: AdapterItemContainer, parameter: ListenerParameter?) {
        loggingHandler.logAction(action, itemContainer, infoType)
        val container = itemContainer.container
        when (action) {
            DetailedAction.CHANGE_PRODUCT -> listener?.invoke(container)
            DetailedAction.RENAME -> routing.renameContract(container)
            DetailedAction.HIDE_BALANCE, DetailedAction.SHOW_BALANCE -> viewModel.unhideContract(container)
            DetailedAction.HIDE_CREDIT, DetailedAction.HIDE_CARD, DetailedAction.HIDE_ACCOUNT, DetailedAction.HIDE_DEPOSIT -> routing.confirmationDialog(container.displayName, childFragmentManager) {
                viewModel.closeContractByType(container)
            }
            DetailedAction.REQUISITES -> routing.accountRequisites(container.accountKey)
            DetailedAction.DOCUMENTS -> routing.contractDocuments(container)
            DetailedAction.TERMS_OF_SERVICE -> routing.contractTariffs(container)
            DetailedAction.BLOCK_CARD -> routing.blockCard(container)
            DetailedAction.LIMITS -> routing.cardLimits(container)
            DetailedAction.RESET_PIN -> routing.openChangePin(container)
            DetailedAction.CONNECT_GOOGLE_PAY -> container.cardDbo2Model?.let { routing.tokenizeCard(it.number, "Google", it) }
            DetailedAction.CONNECT_SAMSUNG_PAY -> container.cardDbo2Model?.let { routing.tokenizeCard(it.number, "Samsung", it) }
            DetailedAction.CONNECT_MIR_PAY -> container.cardDbo2Model?.let { routing.tokenizeCard(it.number, "MIR", it) }
            DetailedAction.CHANGE_CREDIT_CARD_LIMIT -> routing.changeCreditCardLimit(container)
            DetailedAction.CREDIT_CARD_CHANGE_PAY_DATE -> routing.changeCreditCardPaymentDate(container)
            DetailedAction.LOAN_CHANGE_PAY_DATE -> configRepository.getCommonConfig().changePaymentDateScreen?.let {
                routing.changePaymentDate(container as LoanContainer, it)
            }
            DetailedAction.PAYMENT_SCHEDULE -> routing.openRepaymentSchedule(container.accountKey)
            DetailedAction.REPLENISH_CONTRACT -> routing.depositReplenish(container)
            DetailedAction.LOAN_REPAYMENT -> (parentFragment as? ContractDetailedFragment)?.onInfoAction(ActionEarlyRepayment(container))
            DetailedAction.CULTURE_CARD_PASS -> routing.cultureCardPass(container.contractId, PassScenario.PRODUCTS)
            DetailedAction.FILL_ACCOUNT -> routing.accountTopUp(container.accountKey, false)
            DetailedAction.PAY_AND_TRANSFER -> routing.payments(true)
            DetailedAction.STATEMENTS -> routing.accountStatementsList(container.accountKey)
            DetailedAction.PROLONG -> (container as DepositContainer).let { routing.depositProlongation(it, it.isProlongationAllowed, !it.isProlongationActive) }
            DetailedAction.CLOSE_DEPOSIT -> (parentFragment as? ContractDetailedFragment)?.onInfoAction(ActionCloseDeposit(container))
            else -> {}
        }
    }

    private fun showItems(containerWithItems: Pair<BaseContractContainer<*>, List<ContractDetailedItem>>) {
        val (container, items) = containerWithItems
        adapter.container = container
        adapter.setItems(items)
        binding.progressBar.visibility = View.GONE
        // The info page tells the detail screen which contract is shown and that loading is over.
        if (infoType == InfoType.INFO) {
            sharedViewModel.setContainer(container)
            sharedViewModel.setLoading(false)
        }
    }

    private fun handleViewState(state: ContractInfoViewState) {
        when (state) {
            is Error -> {
                binding.progressBar.visibility = View.GONE
                routing.genericError(childFragmentManager, message = state.error)
            }
            is RouteToDashboard -> activity?.finish()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.items.observe { showItems(it) }
        viewModel.viewState.observe { handleViewState(it) }
    }

    /** Loaded each time the page starts, so a change made on the screens it opens shows on return. */
    override fun onStart() {
        super.onStart()
        viewModel.loadContract(infoType, accountKey)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val INFO_TYPE = "info_type"
        private const val ACCOUNT_KEY = "account_key"

        fun newInstance(infoType: InfoType, accountKey: AccountKey) = ContractInfoFragment().apply {
            arguments = Bundle().apply {
                putSerializable(INFO_TYPE, infoType)
                putParcelable(ACCOUNT_KEY, accountKey)
            }
        }

        /**
         * The sheet that tells how an Alfa-Capital trust contract is terminated; links and phone
         * numbers in its text become clickable once it starts.
         */
        fun showTerminateDialog(context: Context, fragmentManager: FragmentManager) {
            val sheet = BottomSheetInfo.Builder(context)
                .setTitle("Расторжение договора")
                .setContentText("Договор доверительного управления расторгается в управляющей компании «Альфа-Капитал». Обратитесь в управляющую компанию, чтобы подать заявление.")
                .build()
            sheet.lifecycle.addObserver(TerminateAlfaCapitalInvestmentObserver(sheet))
            sheet.show(fragmentManager, BottomSheetInfo::class.java.simpleName)
        }
    }
}
