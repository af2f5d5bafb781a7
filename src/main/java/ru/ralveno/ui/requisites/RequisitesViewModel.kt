/*
 * Prepares what the requisites screen shows for an account or card and posts it through viewData,
 * either as a requisites view state or as a timer tick. loadRequisites fetches the full card model
 * and hands it to updateViewState. updateViewState checks the model, starts a countdown and builds
 * the state from the contract container, the dashboard and the bank requisites map. When the
 * countdown ends or fails, it calls updateViewState with no model, which drops back to the masked
 * card view; hideCardData does the same at once.
 */
package ru.ralveno.ui.requisites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import io.reactivex.Single
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.card.NewRequisitesModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

class RequisitesViewModel(
    private val routing: Routing,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val accountKey: AccountKey,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    /**
     * Handle to the running countdown, kept apart from subscriptions so that hideCardData and
     * startCountdown can cancel just the timer.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Typed as Any because it carries both the requisites view states and TimerStatus ticks.
     */
    private val viewData = MutableLiveData<Any>()
    fun getViewData(): LiveData<Any> = viewData

    private val inaccessibilityMessage = MutableLiveData<CharSequence>()
    fun getInaccessibilityMessage(): LiveData<CharSequence> = inaccessibilityMessage

    /**
     * Read from the repository when the view model is created and may be null; in that case
     * updateViewState loads it before building any state.
     */
    private var container: BaseContractContainer<*>? = contractsRepository.getContainer(accountKey)

    /**
     * Stops the countdown and redraws with no model, so the CVV falls back to the placeholder and
     * the card number and expiry come from the container.
     */
    fun hideCardData() {
        timerDisposable?.dispose()
        timerDisposable = null

        updateViewState()
    }

    /**
     * Builds and posts one state from the optional full card model; callers pass no model to get
     * the masked card view or the product view.
     */
    fun updateViewState(requisitesModel: NewRequisitesModel? = null) {
        requisitesModel?.also {

            // A model whose CVV, expiry or PAN is null or blank posts ShowFailRequisites and
            // returns before any countdown starts or any state is built.
            if (it.cvv.isNullOrBlank()) {
                viewData.postValue(ShowFailRequisites)
                return
            }
            if (it.expDate.isNullOrBlank()) {
                viewData.postValue(ShowFailRequisites)
                return
            }

            if (it.pan.isNullOrBlank()) {
                viewData.postValue(ShowFailRequisites)
                return
            }

            // Runs before the container check, so the rerun after a container fetch starts it
            // again; startCountdown disposes the earlier timer, so one countdown remains.
            startCountdown()
        }

        // Fetch errors are swallowed, so the view keeps its previous state. On success the method
        // reruns with the same model.
        if (container == null) {
            contractsRepository.getContainerByKey(accountKey)
                .subscribe(Consumer {
                    container = (it as Optional<*>).value as BaseContractContainer<*>?
                    updateViewState(requisitesModel)
                }, Consumer {
                    // errors are ignored
                }).also { addToSubscription(it) }
            return
        }

        // Local snapshot of the mutable property, used for the rest of the build.
        val container = container

        val dashboard = contractsRepository.getDashboardModel()
        // The requisites map is looked up with RUB spelled RUR, so "RUB" is searched as "RUR"; a
        // null currency looks up the empty key.
        val requisites = contractsRepository.getContractsByKey()[container?.currency?.replace("RUB", "RUR") ?: ""]
        val toolbarTitle = container?.displayName.orEmpty()
        // The PAN is cut into groups of four joined by two tab characters, so 12345678 becomes
        // 1234, two tabs, 5678; without a model the container's number is used as it is.
        val cardNumberRaw = requisitesModel?.pan?.chunked(4)
            ?.joinToString(separator = "\t\t") ?: container?.cardNumberForRequisites.orEmpty()

        val cardDbo2Model = container?.cardDbo2Model
        // The cardholder name is shown only for plastic cards; for other cards it is null even
        // when the model carries one.
        val cardholderName =
            if (cardDbo2Model?.isPlasticCard == true)
                requisitesModel?.cardHolderFullName
                    ?: container?.cardHolderFullNameForRequisites.orEmpty()
            else null

        // The model's expiry is parsed and reformatted as MM/yy, so May 2027 gives 05/27; a parse
        // failure or missing value falls back to the container's expiry date.
        val cardExpiry = try {
            requisitesModel?.expDate?.let {
                DateUtils.Format.formatWithPattern(
                    "MM/yy",
                    DateUtils.Parse.parseAny(it)
                )
            }
        } catch (e: Exception) {
            null
        } ?: container?.expireDateForCard.orEmpty()

        // Without a model the CVV is shown as a mask placeholder.
        val cardCvv = requisitesModel?.cvv ?: "●●●"

        val accountNo = container?.accountNo.orEmpty()
        // Falls back to the user's phone number when the dashboard has no user name.
        val clientName = dashboard?.userModel?.name ?: userRepository.getPhoneNumber()
        val contractNo = container?.contractId.orEmpty()
        val bankName = requisites?.bankName.orEmpty()
        val bankBic = requisites?.bic.orEmpty()
        val bankInn = requisites?.inn.orEmpty()
        val bankKpp = requisites?.kpp.orEmpty()
        val replenishmentAccount = requisites?.correspondingAccount.orEmpty()
        val commentDescription = "Перевод в пополнение счета, договор №$contractNo"

        val iban = container?.contractDbo2Model?.iban

        // Insertion-ordered map keyed by string resource id, so the rows keep the order in which
        // they are added below.
        val infoHashMap = linkedMapOf<Int, String>()

        // A null modelType, like any type other than the two currency ones, takes the else branch
        // with the full bank requisites.
        when (container?.modelType) {
            ContainerType.CURRENCY_ACCOUNT -> {
                infoHashMap[R.string.f6] =
                    resourceRepository.getString(R.string.d6)
                infoHashMap[R.string.h6] =
                    resourceRepository.getString(R.string.g6)
                infoHashMap[R.string.x6] = accountNo
                // The IBAN row is added only when the contract model has one; the same holds in
                // every branch.
                iban?.let { infoHashMap[R.string.q6] = it }
                infoHashMap[R.string.w6] =
                    resourceRepository.getString(R.string.u6)
            }
            ContainerType.CURRENCY_ACCOUNT_CARD -> {
                // The client name row is added only when the name contains at least one Latin
                // letter, so a phone-number fallback is left out.
                if (Regex("[a-zA-Z]").containsMatchIn(clientName)) {
                    infoHashMap[R.string.A6] = clientName
                }
                infoHashMap[R.string.f6] =
                    resourceRepository.getString(R.string.d6)
                infoHashMap[R.string.h6] =
                    resourceRepository.getString(R.string.g6)
                infoHashMap[R.string.x6] = accountNo
                iban?.let { infoHashMap[R.string.q6] = it }
                infoHashMap[R.string.w6] =
                    resourceRepository.getString(R.string.u6)
            }
            else -> {
                infoHashMap[R.string.z6] = clientName
                infoHashMap[R.string.k6] = contractNo
                infoHashMap[R.string.e6] = bankName
                infoHashMap[R.string.i6] = bankBic
                infoHashMap[R.string.r6] = bankInn
                infoHashMap[R.string.s6] = bankKpp
                infoHashMap[R.string.c6] = accountNo
                iban?.let { infoHashMap[R.string.q6] = it }
                infoHashMap[R.string.l6] = replenishmentAccount
                infoHashMap[R.string.v6] = commentDescription
            }
        }


        // A blank cardId gives product data only; a loaded model gives the full card data;
        // otherwise the masked card view with its info rows is posted.
        if (accountKey.cardId.isBlank()) {
            viewData.postValue(
                ShowProductData(
                    toolbarTitle = toolbarTitle,
                    infoHashMap = infoHashMap,
                    accountType = accountKey.type
                )
            )
        } else if (requisitesModel != null) {
            viewData.postValue(
                ShowFullCardData(
                    cardNumberRaw,
                    cardExpiry,
                    cardCvv,
                    cardholderName
                )
            )
        } else {
            //вывод инфы о карте
            viewData.postValue(
                ShowCardData(
                    toolbarTitle,
                    cardNumberRaw,
                    cardExpiry,
                    cardCvv,
                    cardholderName,
                    infoHashMap,
                    accountKey.type
                )
            )
        }
    }

    /**
     * On success the view state is rebuilt and a non-empty inaccessibility message is published;
     * on failure ShowFailRequisites is posted.
     */
    fun loadRequisites() {
        fun fetchRequisitesSingle(code: String?) =
            contractsRepository.getCardByCode(code, accountKey.cardId) as Single<NewRequisitesModel>

        // The first request is sent with no code. The auth-error wrapper gets the same fetcher,
        // which takes a code, and a callback that posts LoadingViewState.Done.
        subscribeLoadingSingleSource(
            fetchRequisitesSingle(null)
                .resumeSingleOnAuthError(
                    subscriptions,
                    routing,
                    ::fetchRequisitesSingle,
                    { _loadingViewState.postValue(LoadingViewState.Done) },
                    null
                ),
            { requisites ->
                updateViewState(requisites)
                val message = requisites.inaccessibilityMessage
                if (message != null && message.length > 0) {
                    // Set with value rather than postValue, so this callback needs to run on the
                    // main thread; a null or empty message leaves the previous one in place.
                    inaccessibilityMessage.value = requisites.inaccessibilityMessage
                }
            },
            { viewData.postValue(ShowFailRequisites) }
        )
    }

    private fun startCountdown() {
        // Display time in seconds from the post configuration, or 180 when it is absent.
        val timeout = configRepository.getPostConfiguration()?.cardholderDataDisplayTimeout
            ?: 180

        timerDisposable?.dispose()

        // interval emits 0, 1, 2… one second apart; take stops after timeout ticks, and map turns
        // each tick into seconds left. With 180, the ticks read 180 down to 1, and completion
        // follows the last one. Each value is shown as minutes:seconds after the prefix, so 75
        // gives 01:15.
        timerDisposable =
            Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .take(timeout.toLong())
                .map { timeout - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { seconds ->
                    viewData.postValue(
                        TimerStatus(
                            "скрыть - " + String.format(
                                "%02d:%02d",
                                TimeUnit.SECONDS.toMinutes(seconds),
                                TimeUnit.SECONDS.toSeconds(seconds) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
                            )
                        )
                    )
                }, Consumer {
                    // An error in the timer hides the card data, just as the end of the countdown
                    // does.
                    updateViewState()
                }, Action {
                    // Countdown finished: redraw without a model, which returns to the masked card
                    // view.
                    updateViewState()
                })
                .also { subscriptions.add(it) }
    }

    companion object
}
