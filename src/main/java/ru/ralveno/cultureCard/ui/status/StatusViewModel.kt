/*
 * Drives the culture card status screen by turning status actions into navigation or view states
 * and, for a given card id, picking a mobile wallet to offer for tokenizing. The application path
 * checks the client type, loads the card details and validates them. It then opens the form, or an
 * error screen whose retry restarts the load. The card path finds the card's contract and sets its
 * payment flags. It then publishes a tokenize button state on viewData, which the screen passes
 * back to openDetails.
 */
package ru.ralveno.cultureCard.ui.status

import io.reactivex.functions.Consumer
import ru.ralveno.data.mappers.ContainersMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.MobilePayServicesModel
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.postbankdbo.model.cultureCard.ActionsEnum
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.pushkin.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class StatusViewModel(
    private val cultureCardRepository: CultureCardRepository,
    private val userRepository: UserRepository,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Backing state for viewData. The tokenize path writes it with value and the retry-photo
     * action with postValue.
     */
    private val _viewData = MutableLiveData<StatusViewState>()
    val viewData: LiveData<StatusViewState>
        get() = _viewData

    fun openDashboard() {
        routing.openMain()
    }

    /**
     * Only FULL clients may load the application; any other client type is sent to the upgrade
     * flow.
     */
    private fun checkClientType() {
        if (userRepository.getClientType() == ClientType.FULL) {
            loadApplication()
        } else {
            routing.openClientUpgrade()
        }
    }

    private fun loadCardContract(cardId: String) {
        // Reloads deposits and converts them to containers to find the one card this screen shows.
        // The true flag is passed to the repository as is.
        contractsRepository.observeDeposits(true).map { ContainersMapper(contractsRepository).toContainers(it) }.subscribeLoading(Consumer { contracts ->
            contracts.mapNotNull {
                // Only BaseContractContainer entries carry cardDbo2Model, so other container kinds
                // are dropped before matching by cardId; with no match nothing is published.
                if (it is BaseContractContainer<*>) it else null
            }.firstOrNull { it.cardDbo2Model?.cardId == cardId }?.let {
                // Inside run, it still refers to the container, so productId and paymentSystem are
                // read from the matched contract while the assignments go to its card model.
                it.cardDbo2Model?.run {
                    availableMobilePayment =
                        mobilePaymentsRepository
                            .mapPayStatus(
                                configRepository.getMobilePayServices().getStatus(
                                    it.productId, it.cardDbo2Model?.paymentSystem
                                )
                            )

                    // Every reload resets the activated wallet to NONE, whatever it held before.
                    activatedMobilePayment = MobilePayServicesModel.Status.NONE
                }
                // Runs after the flags are set, once for each emission that contains the card.
                updateTokenizeButton(it)
            }
        })
    }

    private fun loadApplication() {
        // Success and failure go to separate handlers, and both retry callbacks come back here, so
        // a retry repeats the whole fetch.
        subscribeLoadingSingleSource(
            cultureCardRepository.getCardDetails(),
            ::onApplicationLoaded,
            ::onApplicationLoadError
        )
    }

    private fun onApplicationLoadError(e: Throwable) {
        routing.genericError(onRetryAction = ::retryAfterLoadError)
    }

    private fun retryAfterLoadError() {
        loadApplication()
    }

    private fun onApplicationLoaded(item: CultureCardApplicationModel) {
        // Incomplete data is handled like a load failure: the error screen is shown, and its retry
        // fetches again instead of opening a half-filled form.
        if (isApplicationDataComplete(item)) {
            routing.openApplicationForm(null, docShortInfo = item, isFromStatus = true)
        } else {
            routing.genericError(onRetryAction = ::retryAfterIncompleteData)
        }
    }

    private fun retryAfterIncompleteData() {
        loadApplication()
    }

    /**
     * Picks at most one wallet from the configured services list. When several are enabled for the
     * contract, the last one listed wins, because each match overwrites the icon and name. For
     * example, androidPay followed by mirPay, both enabled, gives the MIR icon and name.
     */
    private fun updateTokenizeButton(contract: BaseContractContainer<*>) {
        val servicesModel =
            configRepository.getMobilePayServices().items
        // Zero means no wallet matched, and nothing is published in that case.
        var payIcon: Int = 0
        var payName = ""

        // A null services list leaves payIcon at zero, so no button state is emitted.
        servicesModel?.forEach {
            when {
                it.name == "androidPay" && contract.isCanGpayEnable -> {
                    payIcon = R.drawable.c
                    payName = "Google"
                }

                it.name == "samsungPay" && contract.isCanSpayEnable -> {
                    payIcon = R.drawable.e
                    payName = "Samsung"
                }

                it.name == "mirPay" && contract.isCanMpayEnable -> {
                    payIcon = R.drawable.d
                    payName = "MIR"
                }
            }
        }


        // A contract without a card model emits nothing even when a wallet matched.
        contract.cardDbo2Model?.let { c ->
            if (payIcon != 0) {
                c.apply {
                    _viewData.value = SetTokenizeButton(
                        payIcon,
                        payName,
                        this
                    )
                }
            }
        }
    }

    /**
     * True only when all thirteen personal and passport fields are non-null and non-empty; one
     * blank field, such as an empty middleName, makes it false.
     */
    private fun isApplicationDataComplete(docShortInfo: CultureCardApplicationModel): Boolean {
        val item = docShortInfo
        return item.lastName.isNullOrEmpty().not() &&
                item.firstName.isNullOrEmpty().not() &&
                item.middleName.isNullOrEmpty().not() &&
                item.gender.isNullOrEmpty().not() &&
                item.birthDate.isNullOrEmpty().not() &&
                item.birthPlace.isNullOrEmpty().not() &&
                item.citizenship.isNullOrEmpty().not() &&
                item.mobile.isNullOrEmpty().not() &&
                item.passport.series.isNullOrEmpty().not() &&
                item.passport.number.isNullOrEmpty().not() &&
                item.passport.issueId.isNullOrEmpty().not() &&
                item.passport.issueDate.isNullOrEmpty().not() &&
                item.passport.issuedBy.isNullOrEmpty().not()
    }

    /**
     * Called with the provider name and card model from the published tokenize button state; the
     * card number passed on is read from that model.
     */
    fun openDetails(
        bankCardProvider: String,
        cardDbo2Model: CardDbo2Model,
    ) {
        routing.tokenizeCard(
            cardNumber = cardDbo2Model.number,
            walletProvider = bankCardProvider,
            cardDbo2Model = cardDbo2Model,
        )
    }

    /**
     * RETRY_PHOTO is the only action that changes view state instead of navigating; a null action
     * is ignored.
     */
    fun handleStatusAction(status: CultureCardStatus) {
        when (status.action) {
            ActionsEnum.MAP -> routing.openMap()
            ActionsEnum.DASHBOARD -> routing.openMain()
            ActionsEnum.RETRY_PHOTO -> _viewData.postValue(StatusRetry)
            ActionsEnum.PROMO -> routing.openCultureCard()
            ActionsEnum.APPLICATION -> checkClientType()
            null -> Unit
        }
    }

    /**
     * A null cardId skips loading, so no tokenize button is published.
     */
    fun loadCardStatus(cardId: String?) {
        cardId?.let {
            loadCardContract(cardId = it)
        }
    }
}
