/*
 * Drives the requisites screen for one account. When the view attaches, it looks up the contract
 * container in the repository, or loads it asynchronously by key if it is not cached. It then
 * pushes card visuals, requisites and a contract QR code to the view. loadCardImage fetches the
 * card image bytes from the card service, retrying through the auth-error helper. On success it
 * starts a countdown that, when finished, hides the requisites and shows the error state. The
 * container and cyberCard fields are shared state: attachView and fillRequisites set them, and
 * loadCardImage reads them.
 */
package ru.ralveno.ui.contract.requisites

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.api.CardServiceApi
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeObservableOnAuthError

class RequisitesPresenter(private val accountKey: AccountKey?) :
    RxPresenter<RequisitesView>(), KoinComponent {
    private val contractsRepository: ContractsRepository by inject()
    private val userRepository: UserRepository by inject()
    private val endpointRepository: EndpointRepository by inject()
    private val configRepository: ConfigRepository by inject()
    private val routing: Routing by inject()
    private val cardServiceApi: CardServiceApi by inject()

    /**
     * Stays null until attachView resolves it; while null, fillRequisites and showContractId send
     * nothing to the view.
     */
    private var container: BaseContractContainer<*>? = null
    /**
     * Derived from the container in fillRequisites. It selects the cyber image URL, the "cyber" or
     * "mb30" image kind and the flag passed to showCyberMode.
     */
    private var cyberCard = false

    /**
     * Held apart from the presenter's disposables so that release can stop only the countdown.
     */
    private var timerSubscription: Disposable? = null

    private fun fillRequisites() {
        cyberCard = container?.isCyberCard ?: false

        if (cyberCard) {
            view?.showCyberCardBanner()
        }

        val contractsByKey = contractsRepository.getContractsByKey()
        val dashboardModel = contractsRepository.getDashboardModel()

        // Prefers the name from the dashboard model and falls back to the user repository.
        val userName = dashboardModel?.userModel?.name ?: userRepository.getUserName()

        container?.let {
            val isVirtualCard = it.isVirtual
                // Normalises the code before the contractsByKey lookup, so "RUB" becomes "RUR" and
                // other codes pass unchanged.
                val currency = it.currency?.replace("RUB", "RUR")
                // Both wallet contracts and cyber cards are treated as CPM requisites.
                val isCpmRequisite = it.contractDbo2Model?.type == ContractType.WALLET || cyberCard

                if (isVirtualCard) {
                    // Any other payment system yields null, so the view gets no logo.
                    val paymentSystemImageRes = when (it.cardPaymentSystem) {
                        "mastercard" -> R.drawable.ic_main_mastercard_logo
                        "mir" -> R.drawable.ic_main_mir_logo
                        "visa" -> R.drawable.ic_main_visa_logo
                        else -> null
                    }
                    if (cyberCard) {
                        // A missing image name becomes an empty string, and a URL is still built
                        // from it.
                        val cardId = it.cardDbo2Model?.imageName ?: ""
                        // The path is appended directly to the base URL; base B with image name
                        // abc gives B + "pfService/file/static/cybercard/abc_virtual.jpg".
                        val cardImageUrl =
                            String.format(
                                "%spfService/file/static/cybercard/%s_virtual.jpg",
                                endpointRepository.getConfigBaseUrl(),
                                cardId
                            )
                        view?.showCardImage(cardImageUrl, paymentSystemImageRes)
                    } else {
                        val cardNumber = it.cardNumber
                        // Nothing is shown when the card number is null.
                        cardNumber?.let { number -> view?.showCardNumber(number, it.expireDateForCard, paymentSystemImageRes) }
                    }
                    view?.showVirtualCard()
                } else {
                    view?.showPhysicalCard()
                }

                // Spare wallets get neither a KPP nor an agreement number; other types take the
                // KPP from the requisites for their currency.
                val kpp = when {
                    it.modelType != ContainerType.SPARE_WALLET ->
                        contractsByKey[currency]?.kpp
                    else -> null
                }

                val agreementNo = when {
                    it.modelType != ContainerType.SPARE_WALLET ->
                        it.contractId
                    else -> null
                }

                view?.showRequisites(isVirtualCard,
                    it.accountNo, userName, contractsByKey[currency], isCpmRequisite, kpp,
                    agreementNo, it.contractId)

            showContractId()
        }
    }

    /**
     * Shared by countdown completion and release, so both leave the screen with the requisites
     * hidden and the error state shown.
     */
    private fun resetView() {
        view?.hideRequisites()
        view?.showVirtualCard()
        view?.showErrorState()
    }

    private fun startCountdown() {
        view?.showCountdownStart()

        // Countdown length in seconds from the post configuration, 180 if absent.
        val period: Long = (configRepository.getPostConfiguration()?.cardholderDataDisplayTimeout ?: 180).toLong()

        // take(period) emits 0 to period-1, one per second, starting after the first second; the
        // map turns these into period down to 1, so 180 shows "03:00" first and "00:01" last
        // before completion.
        val observable = Observable.interval(1, TimeUnit.SECONDS).take(period)

        timerSubscription = observable
            .map { period - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val minutes = TimeUnit.SECONDS.toMinutes(it)
                // Remainder after whole minutes: 125 gives 2 minutes and 5 seconds, shown as
                // "02:05".
                val seconds = TimeUnit.SECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(minutes)
                view?.showTimer(String.format("%02d:%02d", minutes, seconds))
            }, { /* error */ }, {
                resetView()
            })
    }

    /**
     * Skips pairs whose value is null and writes each remaining pair as a "label: value" line;
     * [("A",1),("B",null)] gives "A: 1\n".
     */
    fun displayRequisites(data: List<Pair<Any, Any?>>) {
        val out = StringBuilder()
        data.filter { it.second != null }.forEach {
            out.append("${it.first}: ${it.second}\n")
        }
        view?.showRequisitesText(out.toString())
    }

    fun release() {
        timerSubscription?.dispose()
        resetView()
    }

    override fun attachView(view: RequisitesView) {
        super.attachView(view)
        // Tries the cached container first; with a null accountKey nothing is fetched and the
        // screen stays empty.
        container = accountKey?.let { contractsRepository.getContainer(it) }
        if (container == null) {
            accountKey?.let {
                addDisposable(
                    contractsRepository.getContainerByKey(it)
                        .subscribe({
                            // Unwraps the Optional; an empty value leaves the container null, so
                            // fillRequisites shows nothing.
                            container = (it as Optional<*>).value as BaseContractContainer<*>?
                            fillRequisites()
                        }, { view?.showErrorState() })
                )
            }

        } else {
            fillRequisites()
        }
    }

    fun showContractId() {
        container?.contractId?.let { view?.showContractQr(it) }
    }

    fun loadCardImage() {
        // Returns early only when a container exists without a card; a null container still
        // requests an image with a null card id.
        if (container?.hasCard() == false) {
            return
        }

        // Builds the request from an optional token. It is used once with null and also passed as
        // the factory to resumeObservableOnAuthError, so the request can be rebuilt.
        val retryFunc: ((String?) -> Observable<ByteArray>) = { jwt ->
            cardServiceApi.getCardImage(jwt, container?.cardId,
                if (cyberCard) "cyber" else "mb30")
                .map{ result: ResponseBody  ->
                    result.bytes()
                }
        }
        val response: Observable<ByteArray> = retryFunc(null)

        val originResponse = response.resumeObservableOnAuthError(
            subscriptions,
            routing,
            observableFactory = retryFunc,
            dismissListener = {view?.hideProgress()},
            title = null
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // On success the image is shown, the countdown begins and cyber mode is applied; any
        // failure shows the image error.
        addDisposable(originResponse.subscribe({
            view?.showCyberCardImage(cyberCard, it)
            startCountdown()
            view?.showCyberMode(cyberCard)
        }, {
            view?.showImageError()
        }))
    }

    companion object
}
