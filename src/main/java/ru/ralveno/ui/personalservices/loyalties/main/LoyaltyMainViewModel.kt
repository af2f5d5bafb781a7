/*
 * Drives the main screen for one loyalty program, described by the EnterLoyalty given at
 * construction. It builds the screen content once in init and turns user actions into navigation
 * events. Item clicks enter through onActionClicked, which sends each kind of action to menu
 * handling, card connection, the program button or the shop. Paths that need the server go through
 * subscribeLoadingSingleSource with the interactor and post either a route or an error route.
 * Screen content is published on stateLiveData and navigation on routeState, so the two are
 * observed separately.
 */
package ru.ralveno.ui.personalservices.loyalties.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.personalservices.LoyaltyMainMenuParameters
import ru.ralveno.data.models.personalservices.LoyaltyMenuType
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.personalservices.allservices.service.ServicesViewModel
import ru.ralveno.ui.personalservices.loyalties.main.adapter.HeaderItem
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.LoyaltyMainActions
import ru.ralveno.utils.AppMetricUtils

/**
 * Every decision reads the enterLoyalty passed in. It is a private val, so the content built in
 * init stays fixed for the life of the view model.
 */
class LoyaltyMainViewModel(
    private val enterLoyalty: EnterLoyalty,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Written only by updateState, which runs once from init.
     */
    private val state = MutableLiveData<LoyaltyMainState>()
    val stateLiveData: LiveData<LoyaltyMainState>
        get() = state
    /**
     * Holds navigation targets and error screens; screen content is never posted here.
     */
    private val _routeState = SingleLiveEvent<LoyaltyMainRouteState>()
    val routeState: LiveData<LoyaltyMainRouteState>
        get() = _routeState

    /**
     * Runs before any observer attaches; LiveData keeps the value and delivers it when the screen
     * starts observing.
     */
    init {
        updateState()
    }

    /**
     * Returns true when any menu parameter has an action page entry of type FOR_GOLD. A null
     * actionPageMenu gives null, and the "== true" check counts that as false.
     */
    private fun hasForGoldConversion(enterLoyalty: EnterLoyalty): Boolean {
        return enterLoyalty.loyaltyMainMenuParameters.any { parameters ->
            parameters.actionPageMenu?.any { it.conversionType == LoyaltyConversionType.FOR_GOLD } == true
        }
    }

    fun onActionClicked(item: LoyaltyMainActions) {
        when (item) {
            is LoyaltyMainActions.LoyaltyItemAction -> {
                // Only menu item clicks are logged, and the event is logged before the action is
                // handled.
                AppMetricUtils.logEvent("main_multibonus_action")
                handleMenuAction(item.parameter)
            }
            is LoyaltyMainActions.CardItemAction -> {
                connectLoyaltyCard(item.card.contractId)
            }
            is LoyaltyMainActions.ProgramButton -> {
                handleProgramButton()
            }
            is LoyaltyMainActions.MultiBonusShop -> {
                openShop()
            }
            is LoyaltyMainActions.Action -> {}
        }
    }

    /**
     * Maps the program code to a request code. Any other code returns at once, with no request and
     * no route.
     */
    fun connectLoyaltyCard(contractId: String?) {
        val code = when (enterLoyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> ServicesViewModel.LoyaltyRequestCodes.MULTIBONUS.code
            LoyaltyCode.TS5 -> ServicesViewModel.LoyaltyRequestCodes.PYATEROCHKA.code
            LoyaltyCode.MAGNIT -> ServicesViewModel.LoyaltyRequestCodes.MAGNIT.code
            LoyaltyCode.GT -> ServicesViewModel.LoyaltyRequestCodes.ZELENIY_MIR.code
            else -> return
        }
        subscribeLoadingSingleSource(
            loyaltyInteractor.cancelLoyalty(code, contractId),
            { loyalties ->
                when {
                    // Success needs a non-empty list whose first entry is not ERROR. An empty list
                    // or an ERROR status leads to the same route as a failed request.
                    loyalties.loyalties.isNotEmpty() && loyalties.loyalties.first().status != LoyaltyStatus.ERROR -> {
                        val loyalty = loyalties.loyalties.first()
                        // Blank ids are passed on as null. For example, "  " becomes null and
                        // "123" stays "123".
                        val bonusValue = if (contractId.isNullOrBlank()) null else contractId
                        _routeState.value = LoyaltyMainRouteState.OpenPromo(loyalty, bonusValue)
                    }
                    else -> {
                        _routeState.value = LoyaltyMainRouteState.ErrorConnectingCardToProgram(
                            enterLoyalty,
                            contractId
                        )
                    }
                }
            },
            {
                // A failed request also carries the caller's contractId as given, which may be
                // null.
                _routeState.value = LoyaltyMainRouteState.ErrorConnectingCardToProgram(enterLoyalty, contractId)
            }
        )
    }

    /**
     * Uses the first parameter marked as a conversion; if there is none, nothing happens. Entries
     * it already has are shown directly, and an empty or null list triggers a server load.
     */
    fun openConversion() {
        enterLoyalty.loyaltyMainMenuParameters
            .find { it.action.isConvertation }
            ?.let { parameters ->
                val list = parameters.actionPageMenu
                if (!list.isNullOrEmpty()) {
                    _routeState.value = LoyaltyMainRouteState.OpenMultiBonusConversion(list)
                } else {
                    loadConversionInfo()
                }
            }
    }

    private fun loadConversionInfo() {
        // The request is always for multibonus with FOR_RUBLE. Any failure routes to
        // OpenConvertError without details.
        subscribeLoadingSingleSource(
            loyaltyInteractor.convertLoyalty("multibonus", LoyaltyConversionType.FOR_RUBLE),
            { info ->
                _routeState.value = LoyaltyMainRouteState.OpenMultiBonusConversionToRuble(info)
            },
            {
                _routeState.value = LoyaltyMainRouteState.OpenConvertError
            }
        )
    }

    /**
     * The shop button uses the default "shop", and the high-cashback menu item passes
     * "highCashback". The title comes from the first go-to-shop parameter's header, or is empty.
     */
    private fun openShop(shopValue: String = "shop") {
        val header = enterLoyalty.loyaltyMainMenuParameters.firstOrNull { it.action.isGotoShop }?.header ?: ""
        // On failure, the error code is read only when the cause is a RequestResponseError. Code
        // "103" opens the landing and "101" opens the waiting screen. Any other code, or any other
        // cause, shows the generic loading error.
        subscribeLoadingSingleSource(
            loyaltyInteractor.linkVtbLoyalty("multibonus", shopValue),
            { url -> _routeState.value = LoyaltyMainRouteState.OpenShop(url.url, header) },
            { e ->
                when ((e.cause as? RequestResponseError)?.errorCode) {
                    "103" -> _routeState.value = LoyaltyMainRouteState.OpenShopLanding("multibonus")
                    "101" -> _routeState.value = LoyaltyMainRouteState.OpenShopWaiting("multibonus")
                    else -> _loadingViewState.value = LoadingViewState.LoadingError(null)
                }
            }
        )
    }

    /**
     * Branches are checked in order and the first match wins; a combination that matches none does
     * nothing. For example, PAGE with "historyMB" opens the timeline, while PAGE with any other
     * value except "cashbackInformation" is ignored.
     */
    private fun handleMenuAction(parameter: LoyaltyMainMenuParameters) {
        when {
            // URL actions open whatever actionValue holds, and a null header becomes an empty
            // title.
            parameter.action.menuActionType == LoyaltyMenuType.URL -> {
                _routeState.value = LoyaltyMainRouteState.OpenWeb(
                    parameter.action.actionValue,
                    parameter.header ?: ""
                )
            }
            (parameter.action.menuActionType == LoyaltyMenuType.MULTIBONUS && parameter.action.actionValue == "vtbRedirect=highCashback") -> {
                openShop("highCashback")
            }
            (parameter.action.menuActionType == LoyaltyMenuType.PAGE && parameter.action.actionValue == "historyMB") -> {
                _routeState.value = LoyaltyMainRouteState.OpenTimeline("multibonus")
            }
            parameter.action.menuActionType == LoyaltyMenuType.OPEN_MODAL -> {
                _routeState.value = LoyaltyMainRouteState.OpenPromoModal(enterLoyalty, parameter.header)
            }
            (parameter.action.menuActionType == LoyaltyMenuType.PAGE && parameter.action.actionValue == "cashbackInformation") -> {
                _routeState.value = LoyaltyMainRouteState.OpenCashBack(enterLoyalty)
            }
        }
    }

    /**
     * For TS5, only the presence of an open-app parameter matters; its value is not used, and a
     * fixed address is opened. For MAGNIT, the parameter's actionValue is the target, and a null
     * value does nothing. Other codes ignore the button.
     */
    private fun handleProgramButton() {
        when (enterLoyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> openConversion()
            LoyaltyCode.TS5 -> {
                enterLoyalty.loyaltyMainMenuParameters
                    .find { it.action.isOpenApp }
                    ?.let {
                        _routeState.value = LoyaltyMainRouteState.OpenWebInBrowser(
                            "https://id.x5.ru"
                        )
                    }
            }
            LoyaltyCode.MAGNIT -> {
                enterLoyalty.loyaltyMainMenuParameters
                    .find { it.action.isOpenApp }
                    ?.action
                    ?.actionValue
                    ?.let { _routeState.value = LoyaltyMainRouteState.OpenApp(it) }
            }
            else -> {}
        }
    }

    private fun updateState() {
        // A missing commonParameters, or a missing name or description, is shown as an empty
        // string.
        val headerItem = HeaderItem(
            enterLoyalty.commonParameters?.loyaltyName ?: "",
            enterLoyalty.commonParameters?.loyaltyDescription ?: ""
        )
        when (enterLoyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> {
                // The flag is true only when the settings report this tutorial as shown and a
                // FOR_GOLD conversion exists. Other programs get about-items and leave out the
                // flag argument.
                val tutorial = settingsRepository.isTutorialShown(TutorialId.MULTIBONUS_CONVERSION) &&
                        hasForGoldConversion(enterLoyalty)
                state.value = LoyaltyMainState.Data(
                    headerItem,
                    LoyaltyItemsMapper.createMainItems(enterLoyalty),
                    tutorial
                )
            }
            else -> {
                state.value = LoyaltyMainState.Data(
                    headerItem,
                    LoyaltyItemsMapper.createAboutItems(enterLoyalty)
                )
            }
        }
    }

    companion object
}
