package ru.ralveno.ui.navcontroller

import android.content.Context
import android.content.Intent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.deposit.detail.DepositDetailWithCalcParams
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingSingle

/**
 * Turns navigation requests into Routing calls. The helpers take the controller explicitly, and
 * every caller shown passes this.
 */
class AppNavController(
        private val routing: Routing,
        private val configRepository: ConfigRepository,
        private val settingsRepository: SettingsRepository,
        private val contractsRepository: ContractsRepository,
        private val deepLinkRepository: DeepLinkRepository,
        private val loyaltyInteractor: LoyaltyInteractor,
        private val mobilePaymentsInteractor: MobilePaymentsInteractor,
        private val showCaseInteractor: ShowCaseInteractor,
        private val investmentsRepository: InvestmentsRepository,
        private val userSessionInteractor: UserSessionInteractor,
        private val totalBalanceRepository: TotalBalanceRepository,
        private val storiesInteractor: StoriesInteractor
) : NavController {

    // A contract's uuid is its contract id followed by its card id
    private fun openChangePaymentDateForContract(
            contractId: String,
            cardId: String,
            screen: ChangePaymentDateScreen?,
            controller: AppNavController,
            list: List<*>
    ) {
        // Matches on the uuid, which is the contract id followed by the card id. For example,
        // contractId "123" and cardId "45" match uuid "12345". If several containers match, the
        // last one in the list wins.
        val container = list.filterIsInstance<BaseContractContainer>()
                .lastOrNull { it.uuid == contractId + cardId } ?: return
        // Only a loan container with a known screen opens the change-payment-date flow. Any other
        // match, or a null screen, does nothing.
        val loanContainer = container as? LoanContainer
        if (loanContainer != null && screen != null) {
            controller.routing.openChangePaymentDate(loanContainer, screen)
        }
    }

    private fun showDefaultError(controller: AppNavController, e: Throwable) {
        controller.routing.showErrorDialog()
    }

    private fun openAccountFromParameters(parameters: List<Parameter?>) {
        // A missing parameter becomes "", so a missing card id matches a uuid made of the contract
        // id alone.
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        // Loading is shown when the subscription starts and hidden through hideLoadingForAccount.
        // The list is handled by openAccountByUuid.
        loadContractsSingle()
                .B(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> showLoadingForAccount(this, disposable) }
                .i { hideLoadingForAccount(this) }
                .I { list -> openAccountByUuid(contractId, cardId, this, list) }
    }

    private fun showShowcaseError(controller: AppNavController, list: List<Parameter?>, e: Throwable) {
        // Retry runs openShowcaseItem again with the same parameters.
        controller.routing.showErrorDialog { retryShowcaseItem(controller, list) }
    }

    private fun openRenameReference(controller: AppNavController, list: List<Parameter?>) {
        controller.openReference(ReferenceType.RENAME, list)
    }

    private fun showLoadingForChangePaymentDate(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun openDepositDetailByCode(productCode: String, controller: AppNavController, model: CalculatorResponseModel) {
        // A blank code always falls back to the deposits list. A non-blank code opens the detail
        // only if the calculator response lists that product code.
        if (productCode.isNotBlank() && model.depositInfo.any { it.productCDRCode == productCode }) {
            controller.routing.openDepositDetail(DepositDetailWithCalcParams(productCode) { context, intent ->
                startActivityFromDeposit(context, intent)
            })
            // Returning here keeps the deposits list from opening on top of the detail screen.
            return
        }
        controller.routing.openDepositsList()
    }

    private fun loadTotalBalanceSettings() {
        // The callbacks are, in order: success, subscribe, finally, error. The subscribe and
        // finally hooks show and hide nothing.
        totalBalanceRepository.getTotalBalanceSettings().subscribeLoadingSingle(
                { model -> onTotalBalanceSettingsLoaded(this, model) },
                { disposable -> onTotalBalanceSubscribe(disposable) },
                { onTotalBalanceFinally() },
                { e -> showTotalBalanceError(this, e) })
    }

    private fun showLoadingForAccount(controller: AppNavController, disposable: Disposable) {
        controller.routing.showLoading()
    }

    private fun retryShowcaseItem(controller: AppNavController, list: List<Parameter?>) {
        controller.openShowcaseItem(list)
    }

    private fun openContractDetailsFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        // The same uuid match as the other openers, but no container is skipped. The last match,
        // or null when none matches, goes to openContractDetails.
        contractsRepository.getContracts(false).subscribeLoading(
                { list -> openContractDetailsByUuid(contractId, cardId, this, list) },
                { disposable -> showLoadingForContractDetails(this, disposable) },
                { hideLoadingForContractDetails(this) },
                { error -> showContractDetailsError(this, parameters, error) })
    }

    private fun hideLoadingForChangePaymentDate(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun startActivityFromDeposit(context: Context, intent: Intent) {
        ActivityUtils.startActivity(context, intent)
    }

    private fun onTotalBalanceSettingsLoaded(controller: AppNavController, model: TotalBalanceSettingsResponseModel) {
        controller.routing.openTotalBalanceSettings(model)
    }

    private fun openSpareWalletFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        contractsRepository.getContracts(false).subscribeLoading(
                { list -> openSpareWalletByUuid(contractId, cardId, this, list) },
                { disposable -> showLoadingForSpareWallet(this, disposable) },
                { closeScreenAfterAction(this) },
                { error -> openWithdrawCashAfterDialog(this, parameters, error) })
    }

    private fun openContractDetailsByUuid(contractId: String, cardId: String, controller: AppNavController, list: List<*>) {
        val container = list.filterIsInstance<BaseContractContainer>()
                .lastOrNull { it.uuid == contractId + cardId }
        controller.routing.openContractDetails(container)
    }

    private fun showChangePaymentDateError(controller: AppNavController, list: List<Parameter?>, error: String) {
        // Retry reopens the change-payment-date reference with the same parameters.
        controller.routing.showErrorDialog { retryChangePaymentDate(controller, list) }
    }

    private fun showLoadingForDeposit(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun onTotalBalanceSubscribe(it: Disposable) {
        // No loading indicator while the settings load
    }

    private fun hideLoadingForAccount(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun openSpareWalletByUuid(contractId: String, cardId: String, controller: AppNavController, list: List<*>) {
        val container = list.filterIsInstance<BaseContractContainer>()
                .lastOrNull { it.uuid == contractId + cardId } ?: return
        // A pre-closed spare wallet gets a blocking dialog instead of the contract screen. Its
        // button returns to the main screen.
        if (container is SpareWalletContainer && container.state == ContractState.PRECLOSED) {
            controller.routing.showErrorDialog(
                    title = "\u0414\u0430\u043d\u043d\u044b\u0439 \u0440\u0430\u0437\u0434\u0435\u043b\n\u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d",
                    message = "\u041f\u043e\u0434\u0430\u043d\u043e \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u043d\u0430 \u0437\u0430\u043a\u0440\u044b\u0442\u0438\u0435\n\u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430",
                    buttonText = "\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043d\u0430 \u0433\u043b\u0430\u0432\u043d\u044b\u0439 \u044d\u043a\u0440\u0430\u043d",
                    iconRes = 2131231518
            ) { returnToMainScreen(controller) }
            // Stops the contract screen from opening behind the dialog.
            return
        }
        // Any other matched container, spare wallet or not, opens the contract screen.
        controller.routing.openContractScreen(container)
    }

    private fun showLoadingForContractDetails(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun retryChangePaymentDate(controller: AppNavController, list: List<Parameter?>) {
        controller.openReference(ReferenceType.CHANGE_PAYMENT_DATE, list)
    }

    private fun hideLoadingForDeposit(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun onTotalBalanceFinally() {
        // Nothing to hide after the settings load
    }

    private fun openAccountByUuid(contractId: String, cardId: String, controller: AppNavController, list: List<*>) {
        // Unlike the other lookups, this skips hidden contracts and casts every element to
        // BaseContractContainer while searching.
        val container = list.lastOrNull {
            val contract = it as BaseContractContainer
            contract.uuid == contractId + cardId && !contract.isHidden
        } as BaseContractContainer?
        if (container != null) {
            controller.routing.openAccountDetails(container.accountKey)
        }
    }

    private fun returnToMainScreen(controller: AppNavController) {
        controller.routing.openMainScreen()
    }

    private fun hideLoadingForContractDetails(controller: AppNavController) {
        controller.routing.hideLoading()
    }

    private fun openContractFromParameters(parameters: List<Parameter?>) {
        val contractId = parameters.find { it?.name == "contractId" }?.value ?: ""
        val cardId = parameters.find { it?.name == "cardId" }?.value ?: ""
        contractsRepository.getContracts(false).subscribeLoading(
                { list -> openLastContractByUuid(contractId, cardId, this, list) },
                { disposable -> showLoadingOnSubscribe(this, disposable) },
                { dismissScreen(this) },
                { error -> openChangePinDialog(this, parameters, error) })
    }

    private fun showReferenceError(controller: AppNavController, type: ReferenceType, list: List<Parameter?>, e: Throwable) {
        // The exception is logged before the dialog is shown, so it is recorded even if the user
        // dismisses the dialog.
        CrashlyticUtil.logException(e)
        // The dialog message comes from the request error and is null when the throwable carries
        // none. Retry reopens the same reference type with the same parameters.
        controller.routing.showErrorDialog(message = e.extractRequestError()?.message) {
            openReferenceForType(controller, type, list)
        }
    }

    private fun showTotalBalanceError(controller: AppNavController, e: Throwable) {
        // Retry goes through reloadAfterRefresh rather than reloading the settings directly.
        controller.routing.showErrorDialog { reloadAfterRefresh(controller) }
    }

    private fun showLoadingForSpareWallet(controller: AppNavController, it: Disposable) {
        controller.routing.showLoading()
    }

    private fun showContractDetailsError(controller: AppNavController, list: List<Parameter?>, error: String) {
        // Retry opens documents, not the contract details.
        controller.routing.showErrorDialog { openDocuments(controller, list) }
    }

    override fun openAction(type: ActionCode, parameters: List<Parameter?>) {
        when (type) {
            // All four codes are handled the same way: they open a URL under the config id.
            ActionCode.CASH,
            ActionCode.CASH_NOT_PREAPPROVED,
            ActionCode.CARD_PREAPPROVED,
            ActionCode.CARD_NOT_PREAPPROVED -> {
                // The url is the config id, a slash and the "url" parameter. Config "abc" and url
                // "x/y" give "abc/x/y". Without a "url" parameter, Kotlin string concatenation
                // appends the text "null".
                val url = configRepository.getConfigId() + "/" + parameters.find { it?.name == "url" }?.value
                routing.openUrl(url)
            }
            // Builds its URL the same way as the cash and card codes.
            ActionCode.TOP_UP_CASH_NEW_AGREEMENT -> {
                val url = configRepository.getConfigId() + "/" + parameters.find { it?.name == "url" }?.value
                routing.openUrl(url)
            }
            else -> routing.showUnsupportedAction()
        }
    }
}
