package ru.ralveno.ui.navcontroller

import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.stories.StoriesViewModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingSingle

class AppNavController(
    private val routing: Routing,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val esiaRouting: EsiaRouting,
    private val contractsRepository: ContractsRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val mobilePaymentsInteractor: MobilePaymentsInteractor,
    private val showCaseInteractor: ShowCaseInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val userSessionInteractor: UserSessionInteractor,
    private val depositRepository: DepositRepository,
    private val storiesInteractor: StoriesInteractor
) : NavController {

    private fun openBlockCard(parameters: List<Parameter>) {
        // The first parameter with a matching name wins; a missing one becomes an empty string, so
        // the lookup key is then just the other id.
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        // If no container matches, nothing opens and the loader is simply hidden; if several
        // match, the last one in the list is used.
        subscribeLoadingSingle(
            contractsRepository.getContracts(false),
            { list ->
                // A contract container's uuid is its contract id followed by its card id
                list.filterIsInstance<BaseContractContainer>()
                    .lastOrNull { it.uuid == contractId + cardId }
                    ?.let { routing.openBlockCard(it) }
            },
            { routing.showLoader() },
            { routing.hideLoader() },
            {
                // A failed request offers a dialog whose action passes BLOCK_CARD with the
                // original parameters back to b.
                routing.showDialog {
                    b(ReferenceType.BLOCK_CARD, parameters)
                }
            }
        )
    }

    private fun onDeepLinkStoryLoaded(model: StoriesViewModel) {
        routing.hideLoader()
        // The loader was already hidden above, so returning early on an empty story does not leave
        // it on screen.
        if (model.deepLinkStory.isEmpty()) {
            return
        }
        routing.openStory(model.deepLinkStory)
    }

    private fun onDeepLinkStorySubscribe(disposable: Disposable) {
        routing.showLoader()
    }

    private fun onDeepLinkStoryFinished() {
        routing.hideLoader()
    }

    private fun onDeepLinkStoryError(error: String) {
    }

    private fun onContractsRequestFinished() {
        routing.hideLoader()
    }

    private fun onContractsRequestError(error: String) {
        routing.showDialog {
            b(ReferenceType.MY_CONTRACTS, emptyList())
        }
    }

    private fun openAccountByParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        // If no container's uuid equals contractId + cardId, the loader is hidden and no account
        // is opened.
        loadContractContainers()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { routing.showLoader() }
            .doFinally { routing.hideLoader() }
            .subscribe { list ->
                list.lastOrNull { it.uuid == contractId + cardId }?.let { container ->
                    routing.openAccount(container.accountKey)
                }
            }
    }

    private fun onAutoPayCardReserveFinished() {
        routing.hideLoader()
    }

    private fun onAutoPayCardReserveError(parameters: List<Parameter>, e: Throwable) {
        CrashlyticUtil.recordException(e)
        // The dialog message is the request error's message, or null when the throwable carries no
        // request error.
        routing.showDialog(null, null, e.extractRequestError()?.message) {
            b(ReferenceType.AUTO_PAY_CARD_RESERVE, parameters)
        }
    }

    private fun onReducePayError(parameters: List<Parameter>, e: Throwable) {
        CrashlyticUtil.recordException(e)
        routing.showDialog(null, null, e.extractRequestError()?.message) {
            b(ReferenceType.REDUCE_PAY, parameters)
        }
    }

    private fun openContractByParams(parameters: List<Parameter>) {
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        subscribeLoadingSingle(
            contractsRepository.getContracts(false),
            { list ->
                list.filterIsInstance<BaseContractContainer>()
                    .lastOrNull { it.uuid == contractId + cardId }
                    ?.let { routing.openContract(it) }
            },
            { routing.showLoader() },
            { routing.hideLoader() },
            {
                routing.showDialog {
                    // Retrying reuses the original parameters, so the same contract lookup runs
                    // again.
                    retryOpenContract(parameters)
                }
            }
        )
    }

    private fun openEarlyRepayment(container: LoanContainer) {
        subscribeLoading(
            contractsRepository.getLoanAgreementServicesParams(
                LoanAgreementServicesType.EARLY_REPAYMENT,
                container.contractId,
                null
            ),
            { params ->
                routing.openEarlyRepayment(container, params, configRepository.getLoanConfig().loanRepaymentScreen)
            },
            { routing.showLoader() },
            { routing.hideLoader() },
            { onEarlyRepaymentError(it) }
        )
    }

    private fun openShowcaseItem(parameters: List<Parameter>) {
        // Without an itemKey parameter nothing is requested or shown, and no loader is displayed
        // for this request.
        val itemKey = parameters.firstOrNull { it?.name == "itemKey" }?.value
        if (itemKey != null) {
            subscribeLoading(
                mobilePaymentsInteractor.getNonTokenizedCards(itemKey),
                { showcase -> routing.openShowcaseCard(itemKey, showcase) },
                { },
                { },
                { onShowcaseItemError(parameters, it) }
            )
        }
    }

    private fun openNativeCalculator(type: ReferenceType, parameters: List<Parameter>) {
        val calculatorUrl = parameters.firstOrNull { it.name == "nativeCalculatorUrl" }?.value.orEmpty()
        val uri = Uri.parse(calculatorUrl)
        // LinkedHashMap keeps the query parameters in URL order when they are sent to calculate.
        val queryParameters = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            queryParameters[name] = uri.getQueryParameter(name).orEmpty()
        }
        // A query name repeated in the URL keeps only its first value, and a missing code becomes
        // an empty string.
        val code = queryParameters.getOrDefault("code", "")
        subscribeLoading(
            depositRepository.calculate(true, queryParameters)
                .doOnError { e ->
                    (e as? InaccessibilityException)?.let {
                        // Only an InaccessibilityException gets this dialog with its own text; its
                        // action hands the same type and parameters back to b.
                        routing.showDialog(null, null, it.text, null, null, null, true) {
                            b(type, parameters)
                        }
                    }
                },
            { model -> openCalculatorResult(code, model) },
            { onCalculatorSubscribe(it) },
            { onCalculatorFinished() },
            { onCalculatorError(type, parameters, it) }
        )
    }

    private fun openChangePaymentDate(parameters: List<Parameter>) {
        // The screen setting is read once here, before the contracts request, and that value is
        // used when the list arrives.
        val changePaymentDateScreen = configRepository.getLoanConfig().changePaymentDateScreen
        val contractId = parameters.firstOrNull { it?.name == "contractId" }?.value.orEmpty()
        val cardId = parameters.firstOrNull { it?.name == "cardId" }?.value.orEmpty()
        subscribeLoadingSingle(
            contractsRepository.getContracts(false),
            { list -> openChangePaymentDateForContract(contractId, cardId, changePaymentDateScreen, list) },
            { onChangePaymentDateSubscribe(it) },
            { onChangePaymentDateFinished() },
            { onChangePaymentDateError(parameters, it) }
        )
    }

    private fun openServicePayment(parameters: List<Parameter>) {
        val serviceId = parameters.firstOrNull { it?.name == "serviceId" }?.value
        // The result is a query string, for example serviceId=7 with amount=100 and account=42
        // gives serviceId=7&attributes=[{"key":"account","value":"42"}]; amount goes to routing as
        // a separate Double, or null when it is absent or not a number.
        val builder = StringBuilder("serviceId=$serviceId")
        val amount = parameters.firstOrNull { it?.name == "amount" }?.value?.toDoubleOrNull()
        // This counts every parameter, so a list holding only serviceId and amount still appends
        // an empty attributes=[] list.
        if (parameters.size > 1) {
            // Every parameter except the service id and the amount is passed as an attribute
            builder.append("&attributes=[")
            for (parameter in parameters) {
                if (parameter?.name != "serviceId" && parameter?.name != "amount") {
                    builder.append("{\"key\":\"${parameter?.name}\",\"value\":\"${parameter?.value}\"},")
                }
            }
            // Each attribute is written with a trailing comma, so the last one is removed before
            // the array is closed.
            if (builder.endsWith(",")) {
                builder.deleteCharAt(builder.lastIndex)
            }
            builder.append("]")
        }
        routing.openServicePayment(builder.toString(), amount)
    }
}
