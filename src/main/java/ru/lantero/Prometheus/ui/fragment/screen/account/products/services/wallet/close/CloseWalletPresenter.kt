/*
 * Drives a screen that either closes a virtual card or reissues it: a non-null close model selects
 * closing, otherwise reissue. The init block copies the passed models, loads the contract
 * container by key and fills a WalletState with title, texts, commission and button settings.
 * attachView registers the listener and renders that state. User taps arrive through the listener
 * object and lead to a document, a recharge screen or a close or reissue request. Each request is
 * a Completable retried with a fresh token on auth error and kept in subscriptions; on success the
 * state switches to its final form and is rendered again.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.wallet.close

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.products.wallet.CloseWalletModel
import ru.ralveno.data.models.products.wallet.ReissueWalletModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeCompletableOnAuthError

/**
 * Presenter экрана закрытия/перевыпуска карты
 */
class CloseWalletPresenter(
    key: AccountKey?,
    closeWalletModel: CloseWalletModel?,
    reissueWalletModel: ReissueWalletModel?
) : RxPresenter<ICloseWalletView>(), ICloseWalletPresenter, KoinComponent {

    /**
     * Данные контейнера
     */
    private val contractsRepository: ContractsRepository by inject()
    /**
     * Данные User
     */
    private val userRepository: UserRepository by inject()
    /**
     * Роутинг
     */
    private val routing: Routing by inject()
    /**
     * Used only by logButtonTap to record button taps.
     */
    private val appLogger: IAppLogger by inject()

    /**
     * Set only in init; every branch between close and reissue (title, screen setup, confirm
     * handling, button enabling) tests this for null.
     */
    var closeModel: CloseWalletModel? = null
        private set
    var reissueModel: ReissueWalletModel? = null
        private set
    /**
     * Shortfall computed in setupReissueState and read by showRechargeScreen; it stays 0 unless a
     * recharge is required.
     */
    private var amountDifference: Long = 0
    /**
     * Created in init before setupTitle, which dereferences it with !!, as do several later
     * methods.
     */
    private var walletState: WalletState? = null
    /**
     * Looked up once in init, and only when a key is given.
     */
    private var contractContainer: BaseContractContainer<*>? = null

    /**
     * Resolved from the view on every read, so it needs an attached view at that moment.
     */
    private val dialogManager: DialogFragmentManager
        get() {
            return getView()?.fetchDialogManager()!!
        }

    /**
     * True only when reissue was refused and the refusal reason is an invalid card balance; with
     * no reissue model the reason is null and this is false.
     */
    private val isReissueBlocked: Boolean
        get() {
            return reissueModel?.isResult != true
                    && reissueModel?.getDenyReason() == ReissueWalletModel.ReissuePvkReason.INVALID_CARD_BALANCE
        }

    /**
     * Комиссия за перевыпуск превышает остаток на карте
     */
    private val isRechargeRequired: Boolean
        get() {
            // The commission is turned into minor units and compared with the deposit balance,
            // with a missing balance counted as 0. Example: commSumm 150.5 gives 15050, which
            // exceeds a balance of 10000, so a recharge is required.
            reissueModel?.let { model ->
                val amount = (model.commSumm * 100).toLong()
                val depositBalance = contractContainer?.contractDbo2Model?.depositAmount?.amount ?: 0L
                return amount > depositBalance
            }
            return false
        }

    /**
     * Registered with the view in attachView and removed in detachView.
     */
    private val viewCallBack = object : ICloseWalletView.Listener {

        override fun onOtpResult(isSuccess: Boolean, code: Int) {
            // The confirmation code is not checked. Only a successful confirmation moves the
            // screen to its final state.
            if (isSuccess) {
                applyFinalState()
            }
        }

        // Checks run in a fixed order: a finished operation closes the screen, a close model sends
        // the close request, a balance shortfall opens recharge, and otherwise a reissue request
        // is sent.
        override fun onConfirmClick() {
            //для подтвержденной операции кнопка "Готово"
            walletState?.let {
                if (it.isCloseOrReissueSuccess) {
                    finishScreen()
                    return
                }
            }
            if (closeModel != null) {
                logButtonTap("btnCloseVirtualCard")
                closeWallet()
                return
            }
            // Both must hold: if reissue is blocked by balance but the balance covers the
            // commission, the tap falls through to a reissue request.
            if (isReissueBlocked && isRechargeRequired) {
                logButtonTap("btnRechargeCard")
                showRechargeScreen()
                return
            }
            sendReissueRequest()
        }

        // The passed flag is ignored; updateSaveButton reads the checkbox again through
        // isTermsChecked.
        override fun onCheckboxChanged(isCheckboxEnabled: Boolean) {
            walletState?.let {
                updateSaveButton()
                renderWalletState()
            }
        }

        // The operation type stored in walletState picks both the document URL and its title; the
        // titles need the view's context resources.
        override fun onActionClick() {
            walletState?.let {
                val isCloseWalletOperation = it.ismIsCloseWalletOperation()
                val documentUrl = if (isCloseWalletOperation) {
                    closeModel?.docUrl
                } else {
                    reissueModel?.docUrl
                }
                val documentTitle = if (isCloseWalletOperation) {
                    getView()?.provideContext()?.resources!!.getString(R.string.close_wallet_document_title)
                } else {
                    getView()?.provideContext()?.resources!!.getString(R.string.reissue_wallet_document_title)
                }
                openDocument(documentUrl, documentTitle)
            }
        }

        override fun onFirstMenuItemClick() {
            getView()?.openServiceWeb(contractContainer?.contractId)
        }
    }

    /**
     * Models are assigned before setupTitle and setupScreen because both branch on closeModel.
     */
    init {
        closeWalletModel?.let { closeModel = it }
        reissueWalletModel?.let { reissueModel = it }
        if (walletState == null) {
            walletState = WalletState(true)
        }
        key?.let {
            contractContainer = contractsRepository.getContractContainer(key)
        }
        setupTitle()
        setupScreen()
    }

    /**
     * A null or empty URL does nothing. A URL ending in ".pdf", compared in lower case (so
     * "Terms.PDF" matches), is downloaded under a progress dialog and its Uri is passed to the
     * view; any other URL opens in the browser.
     */
    private fun openDocument(documentUrl: String?, documentTitle: String) {
        if (documentUrl.isNullOrEmpty()) return
        if (documentUrl.lowercase(Locale.getDefault()).endsWith(".pdf")) {
            subscriptions.add(contractsRepository.downloadByUrl(documentUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { dialogManager.showProgressDialog() }
                .subscribe({ forward: Uri ->
                    dialogManager.dismissDialog()
                    getView()?.handleFileUri(forward)
                }, { throwable: Throwable ->
                    dialogManager.dismissDialog()
                    showError(null)
                }))
        } else {
            getView()?.openBrowser(documentUrl, documentTitle)
        }
    }

    /**
     * The phone number gets a leading 7 when it lacks one, so "9001112233" becomes "79001112233".
     */
    private fun sendReissueRequest() {
        //номер телефона
        val phoneNumber = userRepository.getPhoneNumber().let { phone ->
            if (phone.startsWith("7")) {
                phone
            } else {
                "7$phone"
            }
        }
        // The first call passes a null token, and the lambda itself is handed to
        // resumeCompletableOnAuthError so a retry can build a new request.
        val reissueRequest: (String?) -> Completable = { authToken ->
            contractsRepository.reissueWallet(
                authToken,
                contractContainer!!.cardId,
                contractContainer!!.contractId,
                phoneNumber
            )
        }
        getView()?.showProgress()
        // при ошибке авторизации запрос повторяется с новым токеном
        val closeObservable: Completable = reissueRequest(null).resumeCompletableOnAuthError(
            subscriptions, routing,
            reissueRequest,
            { getView()?.hideProgress() },
            null
        )
        // Progress is hidden on both paths, since the auth-error handler only hides it in its own
        // case.
        subscriptions.add(closeObservable.subscribe(Action {
            getView()?.hideProgress()
            applyFinalState()
        }, Consumer { throwable: Throwable ->
            getView()?.hideProgress()
            val requestError = throwable.extractRequestError()
            // An HTTP 400 shows the error view with no error details; every other failure passes
            // the extracted request error.
            if (requestError?.cause is HttpException) {
                val httpException = requestError?.cause as HttpException?
                if (httpException?.statusCode == 400) {
                    showError(null)
                    return@Consumer
                }
            }
            showError(requestError)
        }))
    }

    private fun showError(error: RequestError?) {
        getView()?.showError(error)
    }

    private fun setupTitle() {
        walletState!!.title = if (closeModel != null) R.string.close_wallet_title else R.string.reissue_wallet_title
    }

    /**
     * When a close model is present the reissue model is not used for setup.
     */
    private fun setupScreen() {
        closeModel?.let {
            setupCloseState()
            return
        }
        setupReissueState()
    }

    /**
     * Three cases: an approved close with a document adds the attention text and terms checkbox; a
     * refusal for invalid balance shows the available limit and a carousel; anything else shows
     * the plain description. An approved close with an empty document URL falls into the later
     * branches.
     */
    private fun setupCloseState() {
        if (closeModel?.isResult == true && !closeModel?.docUrl.isNullOrEmpty()) {
            walletState?.isHasAttentionText = true
            walletState?.isHasTermsCheckbox = true
            walletState?.walletInfoText = R.string.close_wallet_success_description
        } else if (closeModel?.getDenyReason() == CloseWalletModel.ClosePvkReason.INVALID_CARD_BALANCE) {
            walletState?.walletInfoText = R.string.close_wallet_balance_error_description
            // The available limit is shown only when the contract reports a deposit amount.
            if (contractContainer?.contractDbo2Model!!.depositAmount != null) {
                walletState?.closeCardMoneyModel = contractContainer?.availableLimitAmount
            }
            walletState?.isHasCarousel = true
        } else {
            walletState?.walletInfoText = R.string.close_wallet_description
        }
        walletState?.saveButtonText = R.string.delete_wallet_button_text
        walletState?.backButtonDrawable = R.drawable.bg_button_transparent
        updateSaveButton()
    }

    /**
     * A commission equal to -1.0 is not shown. In the balance-refusal case, a confirm text naming
     * the top-up amount is set only when there is a commission and the balance is below it.
     */
    private fun setupReissueState() {
        walletState!!.saveButtonText = R.string.reissue_wallet_reopen_wallet_text
        if (reissueModel?.isResult == true) {
            walletState?.isHasAttentionText = true
            walletState?.isHasTermsCheckbox = true
            walletState?.walletInfoText = R.string.wallet_reissue_description
            if (reissueModel?.commSumm != -1.0) {
                walletState?.setmReissueComm(MoneyModel(reissueModel?.commSumm ?: 0.0, "RUB"))
            }
        } else if (reissueModel?.getDenyReason() == ReissueWalletModel.ReissuePvkReason.INVALID_CARD_BALANCE) {
            walletState?.isHasAttentionText = true
            walletState?.walletInfoText = R.string.wallet_reissue_description
            var reissueComm: MoneyModel? = null
            if (reissueModel?.commSumm != -1.0) {
                reissueComm = MoneyModel(reissueModel?.commSumm ?: 0.0, "RUB")
            }
            val contractDepositAmount = contractContainer!!.contractDbo2Model!!.depositAmount
            if (reissueComm != null && isRechargeRequired) {
                walletState?.setmReissueBalance(contractDepositAmount)
                // The difference between the commission and the deposit amount is kept for
                // showRechargeScreen and formatted from minor units for the confirm text.
                amountDifference = reissueComm.amount - contractDepositAmount.amount
                val moneyDifference = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromMinor(amountDifference)
                    .setCurrencyCode("RUB")
                    .build()
                    .toString()
                val confirmText = "Пополнить на $moneyDifference"
                walletState?.setmCustomConfirmText(confirmText)
            }
            if (reissueComm != null) {
                walletState?.setmReissueComm(reissueComm)
            }
        } else {
            walletState?.walletInfoText = R.string.wallet_reissue_unavailable_description
        }
        walletState?.backButtonDrawable = R.drawable.bg_button_transparent
        updateSaveButton()
    }

    /**
     * Renders only while a view is attached.
     */
    private fun renderWalletState() {
        getView()?.let {
            getView()?.renderState(walletState)
        }
    }

    /**
     * Runs after a successful confirmation or request; the next confirm tap reaches
     * isCloseOrReissueSuccess first and closes the screen.
     */
    private fun applyFinalState() {
        walletState?.setFinalState()
        walletState?.title = if (closeModel != null) R.string.close_wallet_title else R.string.reissue_wallet_success_title
        walletState?.walletInfoText = if (closeModel != null) R.string.close_wallet_successfully_closed else R.string.confirm_operation_success_text_pay_off_card
        walletState?.backButtonDrawable = R.drawable.ic_round_clear
        walletState?.saveButtonText = R.string.close_wallet_ready
        updateSaveButton()
        renderWalletState()
    }

    /**
     * Because && binds tighter than ||, the button is enabled when the operation was approved and
     * the terms are checked, or after success. For reissue it is also enabled while blocked by
     * balance, so the recharge path stays reachable.
     */
    private fun updateSaveButton() {
        closeModel?.let {
            walletState!!.setSaveButtonEnabled(
                getView() != null && closeModel!!.isResult && getView()?.isTermsChecked()!!
                        || walletState!!.isCloseOrReissueSuccess
            )
            return
        }
        walletState!!.setSaveButtonEnabled(
            getView() != null && reissueModel?.isResult == true && getView()?.isTermsChecked()!!
                    || walletState!!.isCloseOrReissueSuccess
                    || isReissueBlocked
        )
    }

    /**
     * The request is sent only when both card and contract ids are present; otherwise only the
     * progress is hidden.
     */
    private fun closeWallet() {
        if (contractContainer?.cardId != null && contractContainer?.contractId != null) {
            val closeRequest: (String?) -> Completable = { authToken ->
                contractsRepository.closeWallet(authToken, contractContainer!!.cardId, contractContainer!!.contractId)
            }
            getView()?.showProgress()
            val closeObservable = closeRequest(null).resumeCompletableOnAuthError(
                subscriptions,
                routing,
                closeRequest,
                { getView()?.hideProgress() },
                null)
            subscriptions.add(closeObservable.subscribe(
                Action {
                    getView()?.hideProgress()
                    applyFinalState() },
                Consumer { throwable: Throwable ->
                getView()?.hideProgress()
                showError(throwable.extractRequestError())
            }))
            return
        }
        getView()?.hideProgress()
    }

    private fun finishScreen() {
        if (getView() != null) {
            getView()?.close()
        }
    }

    private fun showRechargeScreen() {
        getView()?.let {
            // The shortfall in minor units is converted with its kopecks. For example, a shortfall
            // of 15050 opens the recharge screen with 150.5.
            getView()?.openP2pTransfer(contractContainer!!.contractId, amountDifference / 100.0)
        }
    }

    /**
     * Renders the state built in init as soon as the listener is set.
     */
    override fun attachView() {
        getView()?.setListener(viewCallBack)
        renderWalletState()
    }

    /**
     * The listener is cleared before the base class detaches the view.
     */
    override fun detachView() {
        getView()?.setListener(null)
        super.detachView()
    }

    /**
     * The log entry carries the operation name from getOperationName, the user id and the tapped
     * element id.
     */
    override fun logButtonTap(element: String) {
        appLogger.log(UserLogMessageBuilder(getOperationName(), null)
            .setUserId(userRepository.getUserId())
            .setElementType(ElementType.BUTTON)
            .setAction(ru.ralveno.applogger.api.model.Action.TAP)
            .setElementId(element)
            .build())
    }

    /**
     * Chosen from the operation flag in walletState; a missing state counts as reissue.
     */
    private fun getOperationName(): String {
        return if (walletState?.ismIsCloseWalletOperation() == true) {
            "CloseVirtualCard"
        } else {
            "ReissueVirtualCard"
        }
    }

    companion object
}
