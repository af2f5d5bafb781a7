package ru.ralveno.ui.navcontroller

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.lantero.Prometheus.app.Config
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingCompletable
import ru.ralveno.utils.subscribeLoadingSingle

class AppNavController(
    private val routing: Routing,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val contractsRepository: ContractsRepository,
    private val statementRepository: StatementRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val chatRepository: ChatRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val mobilePaymentsInteractor: MobilePaymentsInteractor,
    private val showCaseInteractor: ShowCaseInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val userRepository: UserRepository,
    private val userSessionInteractor: UserSessionInteractor,
    private val depositRepository: DepositRepository,
    private val storiesInteractor: StoriesInteractor
) : NavController {

    companion object {
        private val DATE_FORMAT = "yyyy-MM-dd"
    }

    /**
     * Парсинг даты из строки. В случае ошибки парсинга дата считается некорректной.
     * Если после форматирования date не совпадет с датой в строке, значит parse разобрал
     * только часть строки, так что дата не может быть корректной
     */
    private fun isValidDate(dateString: String?): Boolean {
        // A missing date counts as invalid, so a missing plan close or payment due date fails the
        // loan check.
        if (dateString == null) return false
        var isValid: Date? = null
        try {
            // A new formatter is built per call because SimpleDateFormat keeps mutable state and
            // is not thread-safe.
            val sdf = SimpleDateFormat(DATE_FORMAT, Config.russianLocale)
            val date = sdf.parse(dateString)
            // SimpleDateFormat is lenient by default, so a day 30 in February parses and rolls
            // over into March. Formatting it back gives a different string, and the comparison
            // rejects it.
            if (dateString == date?.let { sdf.format(it) }) {
                isValid = date
            }
        } catch (e: ParseException) {
        }
        return isValid != null
    }

    private fun isValidLoanAgreement(params: LoanAgreementServicesParams?): Boolean {
        if (params == null) return false

        // A missing commission is accepted; only a commission whose amount is exactly -1 fails the
        // check.
        val commission = params.commission
        return isValidDate(params.planCloseDate) && isValidDate(params.paymentDueDate)
                && (commission == null || commission.amount != -1L)
    }

    private fun checkCloseCard(list: List<Parameter?>) {
        // Missing parameters become empty strings, so the limits request is still sent with blank
        // ids.
        val cardContract = list.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val card = list.firstOrNull { it?.name == "cardId" }?.value ?: ""
        val observable = contractsRepository.observeDeposits(withCash = false)
        val observableClose = contractsRepository.getCardLimits(cardContract, card).toObservable()
        Observable
            .t1(observable, observableClose) { containerListResponse, checkCloseCardResponse ->
                containerListResponse to checkCloseCardResponse
            }
            .doOnSubscribe { onCheckCloseCardSubscribed(it) }
            .subscribeLoading(
                { pair -> onCloseCardChecked(cardContract, card, pair) },
                { onCheckCloseCardStarted(it) },
                { onCheckCloseCardFinished() }
            ) { message ->
                onCheckCloseCardError(list, message)
            }
    }

    private fun closeWallet(list: List<Parameter?>) {
        val contractId = list.firstOrNull { it?.name == "contractId" }?.value ?: ""
        val cardId = list.firstOrNull { it?.name == "cardId" }?.value ?: ""

        // Containers are matched on a uuid made by joining contractId and cardId with no
        // separator. If several match, the last one wins. If none match, the chain completes with
        // no change and onWalletClosed still runs.
        contractsRepository.observeDeposits(withCash = false)
            .flatMapCompletable { list ->
                list.filterIsInstance<BaseContractContainer>()
                    .lastOrNull { it.uuid == "$contractId$cardId" }
                    ?.let { container ->
                        when (container.modelType) {
                            ContainerType.DEPOSIT -> contractsRepository.saveContainer(container)
                            ContainerType.STOCK, ContainerType.STOCK_AFTER_CLOSE,
                            ContainerType.FUND, ContainerType.ETF, ContainerType.OFZ -> {
                                container as BaseInvestmentContainer
                                // This passes the inverse of the current hidden flag, so each call
                                // toggles the investment's visibility.
                                investmentsRepository.setInvestmentHidden(
                                    !container.isHidden,
                                    container.model as BaseFundModel
                                )
                            }
                            else -> contractsRepository.updateContainer(container)
                        }
                    } ?: Completable.complete()
            }
            .subscribeLoadingCompletable(
                { onWalletClosed() },
                { onCloseWalletStarted() },
                { onCloseWalletFinished() }
            ) { message ->
                onCloseWalletError(list, message)
            }
    }

    private fun handleCardContract(list: List<Parameter?>) {
        // Without a contractId the method returns before any loading starts. A missing carduid
        // leaves the uuid equal to the contract id alone.
        val cardContract = list.firstOrNull { it?.name == "contractId" }?.value ?: return
        val card = list.firstOrNull { it?.name == "carduid" }?.value ?: ""
        loadContractsSingle()
            .map { containers ->
                val container = containers.lastOrNull {
                    // This cast assumes every loaded container is a BaseContractContainer. Hidden
                    // contracts are never opened.
                    val contract = it as BaseContractContainer
                    contract.uuid == "$cardContract$card" && !contract.isHidden
                }
                // A null container is wrapped here and then dropped by the hasValue filter, so
                // nothing opens when no contract matches.
                Optional(container)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { routing.showLoading() }
            .i {
                onCardContractFinished()
            }
            .filter { hasValue(it) }
            .k()
            .n {
                openCardContract(it)
            }
    }

    /**
     * There are three outcomes: null when no contract has this uuid, an empty Optional when the
     * match is not a loan, and a filled Optional for a loan.
     */
    private fun findLoanContainer(uuid: String, response: List<*>): Optional<LoanContainer>? {
        val container = response.filterIsInstance<BaseContractContainer>()
            .lastOrNull { it.uuid == uuid } ?: return null
        return Optional(container as? LoanContainer)
    }

    private fun loadLoanContainer(container: Optional<LoanContainer>): ObservableSource<Optional<LoanContainer>>? {
        // A loan that has no accountKey yields null instead of a source. An empty Optional yields
        // a placeholder from createEmptyContainer.
        if (container.value != null) {
            val accountKey = container.value?.accountKey ?: return null
            return contractsRepository.getContainerByAccountKey(accountKey)
                .map { Optional(it.value as? LoanContainer) }
                .toObservable()
        }
        return Observable.fromCallable { createEmptyContainer() }
    }

    private fun openShopper(list: List<Parameter?>) {
        return openReference(ReferenceType.SHOPPER, list)
    }

    private fun openHideBalance(list: List<Parameter?>) {
        return openReference(ReferenceType.HIDE_SHOW_BALANCE, list)
    }

    private fun openCatalogue(list: List<Parameter?>) {
        return openReference(ReferenceType.CATALOGUE, list)
    }

    /**
     * The message is ignored. The dialog shows its default text, and retrying reruns the whole
     * open.
     */
    private fun showHideBalanceError(list: List<Parameter?>, message: String) {
        routing.showErrorDialog(tryAgainAction = { openHideBalance(list) })
    }

    private fun showCatalogueError(list: List<Parameter?>, e: Throwable) {
        // Only the catalogue error is recorded and shows the server's message when one can be
        // extracted.
        CrashlyticUtil.recordThrowable(e)
        routing.showErrorDialog(
            message = e.extractRequestError()?.message,
            tryAgainAction = { openCatalogue(list) }
        )
    }

    private fun showShopperError(list: List<Parameter?>, message: String) {
        routing.showErrorDialog(tryAgainAction = { openShopper(list) })
    }

    private fun openChatRoom(list: List<Parameter?>) {
        // "0" means no room was requested.
        val externalId = list.firstOrNull { it?.name == "externalId" }?.value ?: "0"
        chatRepository.loadChatInfo()
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLoadingSingle(
                {
                    // && binds tighter than ||. A room matches on its externalId, or, when no id
                    // was given, any CHAT room does. If nothing matches, no chat opens.
                    it.lastOrNull { it.externalId == externalId || it.type == ChatRoomType.CHAT && externalId == "0" }
                        ?.let { chatRoom -> routing.openChat(chatRoom = chatRoom) }
                },
                { routing.showLoading() },
                { onChatRoomFinished() }
            ) { e ->
                onChatRoomError(list, e)
            }
    }

    private fun handleReferenceStubs(list: List<Parameter?>, referenceType: ReferenceType) {
        val serviceId = list.firstOrNull { it?.name == "pollId" }?.value
        val providerId = list.firstOrNull { it?.name == "contactId" }?.value
        val serviceName = list.firstOrNull { it?.name == "referenceValue" }?.value
        // The poll opens only when both ids are present; the service name may be null. Otherwise
        // the retry goes through openReference.
        if (serviceId != null && providerId != null) {
            routing.openPoll(serviceId, providerId, serviceName)
        } else {
            fun navigate() {
                return openReference(referenceType, list)
            }

            routing.showErrorDialog(tryAgainAction = { navigate() })
        }
    }

}
